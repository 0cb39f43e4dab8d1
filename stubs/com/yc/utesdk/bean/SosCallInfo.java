/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: an SOS contact sent to the watch.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class SosCallInfo {
    private String name;
    private String number;

    public SosCallInfo() {
    }

    public SosCallInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
