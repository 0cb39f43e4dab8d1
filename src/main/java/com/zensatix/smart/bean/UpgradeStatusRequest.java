/*
 * Reports an upgrade result as four strings: the version before the upgrade, the current version,
 * the device id and a status. Values come either from the four-argument constructor, whose
 * parameters follow that order, or from the no-argument constructor followed by setters. Any field
 * left unset stays null.
 */
package com.zensatix.smart.bean;

public class UpgradeStatusRequest {
    public UpgradeStatusRequest() {
    }

    public UpgradeStatusRequest(String beforeVersion, String currentVersion, String deviceId, String status) {
        this.beforeVersion = beforeVersion;
        this.currentVersion = currentVersion;
        this.deviceId = deviceId;
        this.status = status;
    }

    private String beforeVersion;
    private String currentVersion;
    private String deviceId;
    private String status;

    public String getBeforeVersion() {
        return beforeVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setBeforeVersion(String beforeVersion) {
        this.beforeVersion = beforeVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
