/*
 * Wraps a single adType string as a request object, and the field is package-private with no
 * getter.
 */
package com.zensatix.smart.bean;

public class GetAdListRequest {
    String adType;

    public GetAdListRequest(String adType) {
        this.adType = adType;
    }
}
