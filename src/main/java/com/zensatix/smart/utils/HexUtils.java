/*
 * Turns bytes into two-digit hex text. bytesToHex appends lowercase pairs, with printSpace
 * choosing which helper joins them; it gives "" for an empty array and "null" for null. byteToHex
 * returns one uppercase pair.
 */
package com.zensatix.smart.utils;

import app.callbacks.WatchFaceHelper;

import java.util.Locale;

public final class HexUtils {
    public static String bytesToHex(boolean printSpace, byte[] bytes) {
        String hexString = "";
        if (bytes == null) {
            return "null";
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 keeps a negative byte positive: (byte) -1 gives "ff", not
            // "ffffffff". The value 10 gives "a", which is padded to "0a".
            String ret = Integer.toHexString((bytes[i] & 255));
            if (ret.length() == 1) {
                ret = "0" + ret;
            }
            if (printSpace) {
                hexString = androidx.activity.a0_2.b(hexString, " ", ret);
            } else {
                hexString = WatchFaceHelper.concat(hexString, ret);
            }
        }
        return hexString;
    }

    public static String byteToHex(byte b) {
        String ret = Integer.toHexString((b & 255));
        if (ret.length() == 1) {
            ret = "0" + ret;
        }
        return ret.toUpperCase(Locale.getDefault());
    }
}
