/*
 * Holds the tokens, account id and number returned after a phone change. There are no setters and
 * no constructor arguments, so the fields are filled from outside by deserialization, and any
 * field missing from the reply reads null.
 */
package com.zensatix.smart.bean;

/**
 * Reply of the phone change: new tokens for the account and its new number.
 */
public class ChangeNewPhoneResponse {
    private String accessToken;
    private String refreshToken;
    private String accountId;
    private String msisdn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
