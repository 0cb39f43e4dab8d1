/*
 * Records whether the left and right sides are connected as two independent flags. It is
 * Serializable so it can be written to an object stream.
 */
package com.zensatix.smart.bean;

import java.io.Serializable;

public class HeadsetConnectStatus implements Serializable {

    private boolean isLeftConnected;
    private boolean isRightConnected;

    /**
     * Both flags start false, meaning neither side is connected.
     */
    public HeadsetConnectStatus() {
    }

    public boolean isLeftConnected() {
        return isLeftConnected;
    }

    public boolean isRightConnected() {
        return isRightConnected;
    }

    public void setLeftConnected(boolean leftConnected) {
        isLeftConnected = leftConnected;
    }

    public void setRightConnected(boolean rightConnected) {
        isRightConnected = rightConnected;
    }

    public HeadsetConnectStatus(boolean isLeftConnected, boolean isRightConnected) {
        this.isLeftConnected = isLeftConnected;
        this.isRightConnected = isRightConnected;
    }
}
