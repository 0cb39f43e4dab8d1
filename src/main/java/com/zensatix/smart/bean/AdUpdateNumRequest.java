/*
 * Serves as an immutable report body naming an advert and what happened to it, with the type sent
 * as a string rather than a number.
 */
package com.zensatix.smart.bean;

/**
 * Body of an advert report: the advert id and "1" shown or "2" skipped or clicked.
 */
public class AdUpdateNumRequest {
    private String adId;
    private String type;

    public AdUpdateNumRequest(String adId, String type) {
        this.adId = adId;
        this.type = type;
    }

    public String getAdId() {
        return adId;
    }

    public String getType() {
        return type;
    }
}
