package com.telrolia.module_login.api.bean;

/**
 * Request body of the password and code logins: the app, the encoded phone, and either the
 * encrypted password (pwd, pwdType) or the SMS code (code, action).
 */
public class LoginBody {
    /**
     * Fields a login does not fill stay null, and pwdType stays 0.
     */
    public String appId;
    public String phone;
    public String pwd;
    public int pwdType;
    public String code;
    public String action;
}
