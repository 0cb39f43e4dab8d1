/*
 * Holds firmware state in static fields shared by the whole process; the class is not used as a
 * screen. Each check method passes a device kind, the matching product code and a setter lambda to
 * FirmwareUpgradeManager.checkVersion. The lambda writes the reply into the matching version
 * field, and onSuccess and onFailure are handed on unchanged.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;

import com.zensatix.smart.bean.VersionResponse;

/**
 * Firmware state of the connected devices: the version each one reported, and the newer firmware
 * the server offers for it (null when it has the newest). Earbuds: earbudProductCode (left and
 * right: fallbackProductCode, fallbackDeviceTag) and currentVersion; OE10 headset:
 * headsetProductCode and headsetVersion; watch: speakerProductCode and speakerVersion; soundbar:
 * HeadsetProductCode and HeadsetVersion.
 */
public final class DeviceUpgradeActivity {
    public static String earbudProductCode;
    public static String fallbackProductCode;
    public static String fallbackDeviceTag;
    public static VersionResponse currentVersion;

    public static String headsetProductCode;
    public static VersionResponse headsetVersion;

    public static String speakerProductCode;
    public static VersionResponse speakerVersion;

    public static String HeadsetProductCode;
    public static VersionResponse HeadsetVersion;

    /** The running upgrade of a session; cleared at logout. */
    public static Object upgradeDevice;
    /**
     * These fields are typed as Object, so whoever reads them must cast back to the type that was
     * stored.
     */
    public static Object upgradeFile;
    public static Object upgradeVersion;
    public static Object upgradeInfo;
    public static Object upgradeTask;
    public static Object upgradeCallback;
    public static Object upgradeHandler;
    public static Object upgradeListener;

    /** Checks the earbud firmware; onSuccess runs once the answer is in, onFailure without one. */
    public static void checkEarbudVersion(Runnable onSuccess, Runnable onFailure, Activity activity) {
        // The product code is read at call time, so earbudProductCode must be set before this is
        // called; a null code is passed on as it is.
        com.zensatix.smart.utils.FirmwareUpgradeManager.checkVersion("earbud", earbudProductCode,
                version -> currentVersion = version, onSuccess, onFailure);
    }

    public static void checkHeadsetVersion(Runnable onSuccess, Runnable onFailure, Activity activity) {
        com.zensatix.smart.utils.FirmwareUpgradeManager.checkVersion("headset", headsetProductCode,
                version -> headsetVersion = version, onSuccess, onFailure);
    }

    public static void checkSpeakerVersion(Runnable onSuccess, Runnable onFailure, Activity activity) {
        // Sent under the kind "watch" and stored in speakerVersion, so the watch's firmware lives
        // in the speaker fields.
        com.zensatix.smart.utils.FirmwareUpgradeManager.checkVersion("watch", speakerProductCode,
                version -> speakerVersion = version, onSuccess, onFailure);
    }
}
