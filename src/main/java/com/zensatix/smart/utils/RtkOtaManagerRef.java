/*
 * Holds a fixed reference to an RtkOtaManager, passed to DownloadCallbackAdapter as its owner.
 */
package com.zensatix.smart.utils;

public final class RtkOtaManagerRef {
    public final RtkOtaManager manager;

    public RtkOtaManagerRef(RtkOtaManager manager) {
        this.manager = manager;
    }
}
