/*
 * Builds a token from the current millisecond time, a dot and the MD5 of ANDROID_ID followed by
 * that same time string, so the plain time and the digest belong together.
 */
package com.zensatix.smart.utils;

import android.provider.Settings;

import androidx.activity.CommonUtils;

import com.zensatix.smart.AppApplication;

/**
 * Builds the "key" header of the SMS code requests: the request time and a digest of this device
 * with that time, so the server can tell requests of one device apart.
 */
public final class DeviceCaptchaUtils {

    public static String buildCaptchaToken() {
        // A null ANDROID_ID is concatenated as the text null.
        String deviceId = Settings.Secure.getString(AppApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        String time = String.valueOf(System.currentTimeMillis());
        return time + "." + CommonUtils.md5(deviceId + time);
    }
}
