/*
 * Data holder for a logout message that carries only a token.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class LoginOutBody implements Serializable {
    public String token;
}
