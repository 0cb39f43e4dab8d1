/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the watch's classic (BT3, calling) link: name and address.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class DeviceBt3StateInfo {
    private String deviceNameBt3;
    private String deviceAddressBt3;

    public DeviceBt3StateInfo() {
    }

    public DeviceBt3StateInfo(String deviceNameBt3, String deviceAddressBt3) {
        this.deviceNameBt3 = deviceNameBt3;
        this.deviceAddressBt3 = deviceAddressBt3;
    }

    public String getDeviceNameBt3() {
        return deviceNameBt3;
    }

    public void setDeviceNameBt3(String deviceNameBt3) {
        this.deviceNameBt3 = deviceNameBt3;
    }

    public String getDeviceAddressBt3() {
        return deviceAddressBt3;
    }

    public void setDeviceAddressBt3(String deviceAddressBt3) {
        this.deviceAddressBt3 = deviceAddressBt3;
    }
}
