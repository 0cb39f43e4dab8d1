/*
 * Holds one Oe10OtaManager for FirmwareDownloadCallback, which reaches its listener and otaStarted
 * through it.
 */
package com.zensatix.smart.utils;

public final class UpgradeControllerHolder {
    public final Oe10OtaManager controller;

    public UpgradeControllerHolder(Oe10OtaManager oe10OtaManager) {
        this.controller = oe10OtaManager;
    }
}
