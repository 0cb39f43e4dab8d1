/*
 * A device_info record tagged with DbTable that adds a version String, a name, an int battery
 * value and a userId to the BaseDbInfo fields, each reached through a plain getter and setter.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("device_info")
public class DeviceInfo extends BaseDbInfo
{
    private String deviceVersion;
    private String deviceName;
    /**
     * deviceBattery starts at 0 and is stored without any range check.
     */
    private int deviceBattery;
    private String userId;

    public String getDeviceVersion()
    {
        return deviceVersion;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public int getDeviceBattery()
    {
        return deviceBattery;
    }

    public void setDeviceBattery(int deviceBattery)
    {
        this.deviceBattery = deviceBattery;
    }

    public void setDeviceVersion(String deviceVersion)
    {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
