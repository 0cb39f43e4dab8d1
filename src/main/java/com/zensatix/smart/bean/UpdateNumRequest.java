/*
 * Carries public id and type strings, set by its only constructor.
 */
package com.zensatix.smart.bean;

public class UpdateNumRequest {
    public UpdateNumRequest(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String id;
    public String type;
}
