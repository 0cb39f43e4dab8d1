/*
 * Formats a log entry with the time, device build details and log type, then passes it to
 * CrashLogWriter, splitting the path into a directory and a file name.
 */
package app.logging;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.constraintlayout.widget.i_2;

@SuppressLint("NewApi")
public final class LogFormatter {

    public static String formatLogLine(String logType, String logText) {
        return String.format("%s\t< %s SDK = %s BRAND = %s MODEL = %s VERSION = %s >< %s >\t%s\n", DateFormat.format("yyyy-MM-dd HH:mm:ss:sss", System.currentTimeMillis()), i_2.B, Build.VERSION.SDK_INT, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, logType, logText);
    }

    public static void logToFile(String logType, String logText, String buildLogPath) {
        writeLog(buildLogPath, formatLogLine(logType, logText), false);
    }

    public static void writeLog(String logPath, String logContent, boolean isUpload) {
        if (!TextUtils.isEmpty(logPath)) {
            // The path is split at the last slash, so Logs/app.txt gives directory Logs and file
            // /app.txt. A bare name goes to LogData/, and an empty or null path writes nothing.
            if (logPath.contains("/")) {
                CrashLogWriter.writeLogLine(logPath.substring(0, logPath.lastIndexOf("/")), logPath.substring(logPath.lastIndexOf("/")), logContent, isUpload);
            } else {
                CrashLogWriter.writeLogLine("LogData/", logPath, logContent, isUpload);
            }
        }
    }



}
