/*
 * Returns the language code of the default locale, such as "zh" or "en", without any region.
 */
package com.zensatix.smart.utils;

import java.util.Locale;

/**
 * The phone's language as sent to the server: "zh" for Chinese, else the language code.
 */
public class LanguageUtils {

    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }
}
