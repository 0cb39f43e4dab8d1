/*
 * Describes one device bound to a user account. It holds a numeric deviceId, a String id,
 * Bluetooth and MAC addresses (box, left and right), version strings, location, product category
 * and type ids, and audit fields for who created or updated the record and when. It also holds two
 * boolean flags, isEdit and isConnected, with get/set accessors named getIsEdit and
 * getIsConnected. The class is Serializable with a fixed serialVersionUID, and QueryDeviceResponse
 * carries a page of these records. toString prints every field, which helps in logs.
 */
package com.zensatix.smart.bean;

import java.io.Serializable;

public class MyDeviceBean implements Serializable {
    /**
     * Pins the serialization id at 1000, so serialized instances stay compatible after changes to
     * the class, as long as field types stay readable. Change this value only when old serialized
     * data should be rejected.
     */
    private static final long serialVersionUID = 1000L;
    /**
     * Boxed Long, so it can be null and getDeviceId may return null; unboxing it into a long
     * throws NullPointerException in that case.
     */
    private Long deviceId;
    /**
     * A String id kept apart from deviceId; both are stored and neither is derived from the other.
     */
    private String id;
    private String bluetooth;
    private String boxMac;
    private String city;
    private String country;
    private String createBy;
    private String createTime;
    private String deviceBoxVersion;
    private String deviceName;
    private String deviceType;
    private String deviceVersion;
    private String ip;
    /**
     * leftMac and rightMac are kept as two separate addresses next to boxMac, and all three are
     * plain Strings with no format check.
     */
    private String leftMac;
    private String productCategoryId;
    private String productTypeId;
    private String province;
    private String rightMac;
    private String updateBy;
    private String updateTime;
    private String userId;
    private String userType;
    /**
     * Defaults to false in the no-arg constructor, like isConnected.
     */
    private boolean isEdit;
    private boolean isConnected;

    /**
     * Takes twenty-four positional arguments, most of them Strings in field declaration order, so
     * a swapped pair compiles silently. The two booleans come last, isEdit before isConnected.
     */
    public MyDeviceBean(Long deviceId, String id, String bluetooth, String boxMac, String city, String country, String createBy, String createTime, String deviceBoxVersion, String deviceName, String deviceType, String deviceVersion, String ip, String leftMac, String productCategoryId, String productTypeId, String province, String rightMac, String updateBy, String updateTime, String userId, String userType, boolean isEdit, boolean isConnected) {
        this.deviceId = deviceId;
        this.id = id;
        this.bluetooth = bluetooth;
        this.boxMac = boxMac;
        this.city = city;
        this.country = country;
        this.createBy = createBy;
        this.createTime = createTime;
        this.deviceBoxVersion = deviceBoxVersion;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.ip = ip;
        this.leftMac = leftMac;
        this.productCategoryId = productCategoryId;
        this.productTypeId = productTypeId;
        this.province = province;
        this.rightMac = rightMac;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.userId = userId;
        this.userType = userType;
        this.isEdit = isEdit;
        this.isConnected = isConnected;
    }

    public String getBluetooth() {
        return this.bluetooth;
    }

    public String getBoxMac() {
        return this.boxMac;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeviceBoxVersion() {
        return this.deviceBoxVersion;
    }

    public Long getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceVersion() {
        return this.deviceVersion;
    }

    public String getId() {
        return this.id;
    }

    public String getIp() {
        return this.ip;
    }

    /**
     * Named getIsConnected instead of isConnected, so tools that follow JavaBean naming see a
     * property called "isConnected" rather than "connected".
     */
    public boolean getIsConnected() {
        return this.isConnected;
    }

    /**
     * Uses the same getIs naming as getIsConnected, giving a property named "isEdit".
     */
    public boolean getIsEdit() {
        return this.isEdit;
    }

    public String getLeftMac() {
        return this.leftMac;
    }

    public String getProductCategoryId() {
        return this.productCategoryId;
    }

    public String getProductTypeId() {
        return this.productTypeId;
    }

    public String getProvince() {
        return this.province;
    }

    public String getRightMac() {
        return this.rightMac;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setBoxMac(String boxMac) {
        this.boxMac = boxMac;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceBoxVersion(String deviceBoxVersion) {
        this.deviceBoxVersion = deviceBoxVersion;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Paired with getIsConnected, so the property reads and writes under the same name
     * "isConnected".
     */
    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setLeftMac(String leftMac) {
        this.leftMac = leftMac;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRightMac(String rightMac) {
        this.rightMac = rightMac;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // Quotes every String field in single quotes and leaves deviceId and the two booleans
        // unquoted. A null String prints as 'null' with the quotes, so a null field can't be told
        // apart from the text "null". Example: deviceId 7 with a null city gives deviceId=7,
        // city='null'.
        return "MyDeviceBean{" +
                "deviceId=" + deviceId +
                ", id='" + id + '\'' +
                ", bluetooth='" + bluetooth + '\'' +
                ", boxMac='" + boxMac + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deviceBoxVersion='" + deviceBoxVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", ip='" + ip + '\'' +
                ", leftMac='" + leftMac + '\'' +
                ", productCategoryId='" + productCategoryId + '\'' +
                ", productTypeId='" + productTypeId + '\'' +
                ", province='" + province + '\'' +
                ", rightMac='" + rightMac + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userType='" + userType + '\'' +
                ", isEdit=" + isEdit +
                ", isConnected=" + isConnected +
                '}';
    }

    /**
     * The no-arg constructor leaves every reference field null and both flags false.
     */
    public MyDeviceBean() {
    }
}
