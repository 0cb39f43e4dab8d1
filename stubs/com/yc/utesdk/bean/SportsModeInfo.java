/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: one sports mode of the watch list (passed through by the app).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class SportsModeInfo {
    private int sportsMode;
    private int displayStatus;

    public SportsModeInfo() {
    }

    public int getSportsMode() {
        return sportsMode;
    }

    public void setSportsMode(int sportsMode) {
        this.sportsMode = sportsMode;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }
}
