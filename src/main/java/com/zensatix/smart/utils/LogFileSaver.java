/*
 * Picks the folder for saved logcat text: a "logcat" folder under the app's external files
 * directory, or under internal storage when external is unavailable; the folder itself is not
 * created here.
 */
package com.zensatix.smart.utils;

import android.content.Context;

import java.io.File;

/**
 * Holds the folder where captured logcat text is saved (one file per save).
 */
public class LogFileSaver {

    public static LogFileSaver instance;

    public final File logDir;

    public LogFileSaver(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        logDir = new File(base, "logcat");
    }
}
