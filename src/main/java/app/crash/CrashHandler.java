/*
 * Handles an uncaught exception by collecting app version data and the value of every static field
 * of android.os.Build into the shared deviceInfo map. That map and the exception's stack traces
 * are then turned into one text report. The report is appended through LogFormatter to a crash
 * file, and readLogFile then echoes the file at CrashLogWriter's path to logcat. After a non-null
 * throwable the process is always killed after a short pause.
 */
package app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.logging.CrashLogWriter;
import app.logging.LogFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Holds the key=value strings for the report and lives as long as the handler, so a later
     * crash overwrites the same keys rather than starting from empty.
     */
    public final HashMap deviceInfo = new HashMap();

    public CrashHandler() {
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
    }

    /**
     * Copies a text file to logcat one line at a time at info level, decoding it as UTF-8; a
     * missing file returns at once, and read errors are printed and end the loop.
     */
    public static void readLogFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        BufferedReader bufferedReader = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else {
                    Log.i("info", readLine);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean handled;
        // A separate thread running its own message loop is started before any report work; it is
        // not joined and keeps looping until the process is killed below.
        new LooperThread().start();
        if (throwable != null) {
            throwable.printStackTrace();
            Context context = this.context;
            HashMap hashMap = this.deviceInfo;
            // Stays the text "null" when the package reports no versionName, so the map never gets
            // a null value for that key.
            String versionName = "null";
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
                if (packageInfo != null) {
                    String name = packageInfo.versionName;
                    if (name != null) {
                        versionName = name;
                    }
                    String versionCode = packageInfo.versionCode + "";
                    hashMap.put("versionName", versionName);
                    hashMap.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashExceptionHandler", "an error occured when collect package info", e);
            }
            // Reads each static field of Build by reflection, where get(null) needs no instance; a
            // field whose value is null throws on toString, and the catch logs it and moves on to
            // the next field.
            for (Field field : Build.class.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    hashMap.put(field.getName(), obj.toString());
                    Log.d("CrashExceptionHandler", field.getName() + " : " + obj);
                } catch (Exception e) {
                    Log.e("CrashExceptionHandler", "an error occured when collect crash info", e);
                }
            }
            // Each map entry becomes one key=value line; HashMap gives no fixed order, so the line
            // order can differ between runs.
            StringBuffer stringBuffer = new StringBuffer();
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                stringBuffer.append(((String) entry.getKey()) + "=" + ((String) entry.getValue()) + "\n");
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            // After the top-level trace, the trace of each cause is written in turn, walking
            // getCause until it returns null.
            for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(printWriter);
            }
            printWriter.close();
            // The report is the device lines followed by the traces, e.g.
            // "versionName=1.2\nversionCode=5\n..." and then the exception text.
            String report = stringBuffer.toString() + stringWriter.toString();
            try {
                System.currentTimeMillis();
                // Any failure while writing or echoing the log is logged and swallowed, so the
                // handler still reaches the kill step.
                LogFormatter.writeLog("LogData/" + "crash.txt", LogFormatter.formatLogLine("CrashExceptionHandler", report), true);
                readLogFile(CrashLogWriter.getCrashLogPath());
            } catch (Exception e) {
                Log.e("CrashExceptionHandler", "an error occured while writing file...", e);
            }
            handled = true;
        } else {
            handled = false;
        }
        // handled is true for every non-null throwable, so the default handler runs only when the
        // throwable is null and one was set; every other case sleeps 250 ms, kills the process and
        // exits with status 1.
        if (!handled && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                Thread.sleep(250L);
            } catch (InterruptedException e) {
                Log.e("CrashExceptionHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
