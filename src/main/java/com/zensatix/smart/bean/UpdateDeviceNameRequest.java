/*
 * Immutable rename body: the constructor fixes the new name and the bind record id, and neither is
 * checked for null or empty.
 */
package com.zensatix.smart.bean;

/**
 * Body of renaming a bound device: the new name and the bind record id.
 */
public class UpdateDeviceNameRequest {
    private String deviceName;
    private String id;

    public UpdateDeviceNameRequest(String deviceName, String id) {
        this.deviceName = deviceName;
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }
}
