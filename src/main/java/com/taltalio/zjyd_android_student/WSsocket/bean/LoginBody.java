/*
 * Data holder for a login message: a token plus a client type.
 */
package com.taltalio.zjyd_android_student.WSsocket.bean;

import java.io.Serializable;

public class LoginBody implements Serializable {
    public String token;
    public String clientType;
}
