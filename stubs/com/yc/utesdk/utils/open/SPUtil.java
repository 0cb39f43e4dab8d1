/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the SDK's stored state
 * of the connected watch (firmware version, screen size, watch-face configuration, reminder type,
 * displayed languages and body parameters), filled by the simulated watch when it connects and
 * by the commands the app sends.
 */
package com.yc.utesdk.utils.open;

public final class SPUtil {
    private static SPUtil instance;

    private String deviceFirmwareVersion = "";
    private int resolutionWidth;
    private int resolutionHeight;
    private boolean watchFaceConfigurationSuccess;
    private int remindMessageType;
    private final int[] bandLanguageDisplay = new int[6];
    private int bodyHeight = 170;
    private float bodyWeight = 65f;

    public static synchronized SPUtil getInstance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    public String getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(String version) {
        deviceFirmwareVersion = version;
    }

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    public void setResolution(int width, int height) {
        resolutionWidth = width;
        resolutionHeight = height;
    }

    public boolean getWatchFaceConfigurationSuccess() {
        return watchFaceConfigurationSuccess;
    }

    public void setWatchFaceConfigurationSuccess(boolean success) {
        watchFaceConfigurationSuccess = success;
    }

    /** 0 = call, 3 = SMS, any other = the app type of the last reminder sent. */
    public int getRemindMessageType() {
        return remindMessageType;
    }

    public void setRemindMessageType(int type) {
        remindMessageType = type;
    }

    public int getBandLanguageDisplay1() {
        return bandLanguageDisplay[1];
    }

    public int getBandLanguageDisplay2() {
        return bandLanguageDisplay[2];
    }

    public int getBandLanguageDisplay3() {
        return bandLanguageDisplay[3];
    }

    public int getBandLanguageDisplay4() {
        return bandLanguageDisplay[4];
    }

    public int getBandLanguageDisplay5() {
        return bandLanguageDisplay[5];
    }

    public void setBandLanguageDisplay(int group, int bits) {
        bandLanguageDisplay[group] = bits;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public float getBodyWeight() {
        return bodyWeight;
    }

    public void setBody(int height, float weight) {
        if (height > 0) {
            bodyHeight = height;
        }
        if (weight > 0) {
            bodyWeight = weight;
        }
    }
}
