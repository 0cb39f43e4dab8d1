/*
 * Names the prompts a device raises during an upgrade, each of which needs an answer from the user
 * or the app.
 */
package app.upgrade;

/**
 * The questions the device asks during an upgrade; the user (or the app) answers each.
 */
public enum UpgradeErrorInfo {
    TRANSFER_COMPLETE,
    COMMIT,
    IN_PROGRESS,
    WARNING_FILE_IS_DIFFERENT,
    BATTERY_LOW_ON_DEVICE
}
