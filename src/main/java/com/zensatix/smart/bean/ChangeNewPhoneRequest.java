/*
 * Builds the phone-change query as an insertion-ordered map, so the code entry and the msisdn
 * entry go out in that order. The two getters read them back under the same keys.
 */
package com.zensatix.smart.bean;

import java.util.LinkedHashMap;

/**
 * Query of the phone change ({@code @QueryMap}): the code sent to the new account and the account.
 */
public class ChangeNewPhoneRequest extends LinkedHashMap<String, String> {

    public ChangeNewPhoneRequest(String code, String msisdn) {
        put("code", code);
        put("msisdn", msisdn);
    }

    public String getCode() {
        return get("code");
    }

    public String getMsisdn() {
        return get("msisdn");
    }
}
