/*
 * Collects the fields of one device bind, each filled by its own setter before the object is sent.
 * The class has no getters, so nothing here reads the values back, and any field never set stays
 * null. A caller therefore has to set every field the bind needs; nothing checks that all of them
 * were set.
 */
package com.zensatix.smart.bean;

/**
 * Body of binding a device to the account. A watch sends its one MAC as both left and right.
 */
public class BindDeviceRequest {
    private String deviceName;
    private String deviceVersion;
    private String leftMac;
    private String rightMac;
    private String productCatalogId;
    private String productTypeId;
    private String bluetooth;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLeftMac(String leftMac) {
        this.leftMac = leftMac;
    }

    public void setRightMac(String rightMac) {
        this.rightMac = rightMac;
    }

    public void setProductCatalogId(String productCatalogId) {
        this.productCatalogId = productCatalogId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }
}
