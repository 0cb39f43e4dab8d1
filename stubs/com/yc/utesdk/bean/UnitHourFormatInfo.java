/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the unit system (1 metric) and hour format (1 = 24 h).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class UnitHourFormatInfo {
    private int deviceHourFormat;
    private int deviceUnit;

    public UnitHourFormatInfo() {
    }

    public int getDeviceHourFormat() {
        return deviceHourFormat;
    }

    public void setDeviceHourFormat(int deviceHourFormat) {
        this.deviceHourFormat = deviceHourFormat;
    }

    public int getDeviceUnit() {
        return deviceUnit;
    }

    public void setDeviceUnit(int deviceUnit) {
        this.deviceUnit = deviceUnit;
    }
}
