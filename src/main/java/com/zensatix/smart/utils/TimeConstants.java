/*
 * Holds DEFAULT_VALUE, which is zero; loading the class also constructs one SimpleDateFormat.
 */
package com.zensatix.smart.utils;

import java.text.SimpleDateFormat;

public final class TimeConstants {
    public static final int DEFAULT_VALUE = 0 ;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

}
