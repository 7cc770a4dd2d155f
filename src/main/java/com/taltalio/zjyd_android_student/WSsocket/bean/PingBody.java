/*
 * Data holder for a ping message that carries only a token.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class PingBody implements Serializable {
    public String token;
}
