/*
 * Serves as an immutable request body; the constructor stores the code as given, so the caller
 * must hash it before building the request.
 */
package com.zensatix.smart.bean;

/**
 * Body of the phone binding: the MD5 of the SMS code and the phone number to bind.
 */
public class AccountBindRequest {
    private String code;
    private String msisdn;

    public AccountBindRequest(String code, String msisdn) {
        this.code = code;
        this.msisdn = msisdn;
    }

    public String getCode() {
        return code;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
