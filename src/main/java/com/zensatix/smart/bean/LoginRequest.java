/*
 * Plain holder filled through its setters. The password field must already hold the MD5 text,
 * because nothing here hashes it.
 */
package com.zensatix.smart.bean;

/**
 * Body of the password login: the account and the MD5 of the password.
 */
public class LoginRequest {
    private String msisdn;
    private String password;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
