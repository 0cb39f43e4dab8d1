/*
 * Holds the three strings a password reset sends: a code, an msisdn and the new password. They can
 * be set one by one after the no-argument constructor, or all at once.
 */
package com.zensatix.smart.bean;

public class ResetPasswordRequest {
    private String code;
    private String msisdn;
    private String password;

    public ResetPasswordRequest() {
    }

    public String getCode() {
        return code;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPassword() {
        return password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Assigns in the order code, msisdn, password; all three are Strings, so swapped arguments
     * compile but land in the wrong fields.
     */
    public ResetPasswordRequest(String code, String msisdn, String password) {
        this.code = code;
        this.msisdn = msisdn;
        this.password = password;
    }
}
