/*
 * Holds the OtaUpgradeManager that FirmwareDownloadProgressCallback updates; each manager creates
 * one for itself.
 */
package com.zensatix.smart.utils;

public final class UpgradeManagerHolder {
    public final OtaUpgradeManager manager;

    public UpgradeManagerHolder(OtaUpgradeManager otaUpgradeManager) {
        this.manager = otaUpgradeManager;
    }
}
