/*
 * Pairs a key gesture with the earbuds' connection status. Both fields are final and set in the
 * constructor, so a listener reads the status as it was when the event was built, even if the
 * connection changes later.
 */
package com.zensatix.smart.bean;

/**
 * Bus event of a custom-key change: which gesture changed and the earbuds' connection status at
 * that moment (CustomKeyAcitivity recolours that gesture's labels from it).
 */
public class HeadSetKeyChangeEvent {

    private final HeadsetConnectStatus connectStatus;
    private final HeadsetKeyClickEnum clickType;

    public HeadSetKeyChangeEvent(HeadsetConnectStatus connectStatus, HeadsetKeyClickEnum clickType) {
        this.connectStatus = connectStatus;
        this.clickType = clickType;
    }

    public HeadsetConnectStatus getConnectStatus() {
        return connectStatus;
    }

    public HeadsetKeyClickEnum getClickType() {
        return clickType;
    }
}
