/*
 * Cuts a string to a width budget counted per code point and appends "..." when the text goes past
 * the limit.
 */
package com.zensatix.smart.utils;

/**
 * Shortens labels for narrow tabs and tags: a character outside ASCII (Chinese and the like) takes
 * two units, an ASCII one one unit; text longer than the limit is cut and ends in "...".
 */
public class Utf8TruncateUtils {

    public static String truncateUtf8(int maxUnits, String text) {
        if (text == null) {
            return "";
        }
        int units = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            // With maxUnits 6, "abc中文" reaches 3, then 5, then 7 at "文", so the result is
            // "abc中...". The appended "..." is not counted against the limit.
            units += codePoint < 0x80 ? 1 : 2;
            if (units > maxUnits) {
                return text.substring(0, i) + "...";
            }
            // Steps by code point, so a character outside the BMP is never split.
            i += Character.charCount(codePoint);
        }
        return text;
    }
}
