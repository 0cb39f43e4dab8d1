/*
 * Manages log files in a files directory that sits beside the external cache directory.
 * getFilesDir and ensureDirExists build and create directories. getCrashLogPath returns
 * LogData/crash.txt, starting the file afresh once it holds 50,000,000 bytes or more. writeLogLine
 * appends a line either to a named file or, for uploads, to a per-type file under upload that is
 * reused within the local day. I/O failures are printed, not rethrown, and lastUploadFileName is
 * static state that writeLogLine resets and then fills on each call.
 */
package app.logging;

import android.text.TextUtils;

import androidx.constraintlayout.widget.i_2;

import app.callbacks.WatchFaceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;

public final class CrashLogWriter {

    /**
     * Name of the upload file that the latest writeLogLine call reused, or empty when it made a
     * new one.
     */
    public static String lastUploadFileName = "";

    public static String getCrashLogPath() {
        String str = getFilesDir();
        ensureDirExists(str);
        String path = str + "LogData/";
        ensureDirExists(path);
        File finalPath = new File(WatchFaceHelper.concat(path, "crash.txt"));
        if (!finalPath.exists()) {
            try {
                finalPath.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return WatchFaceHelper.concat(path, "crash.txt");
        } else {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(finalPath);
                long length = fileInputStream.available();
                fileInputStream.close();
                // The size check uses the byte count that available() reports. At 50,000,000 or
                // more the file is deleted and recreated empty, and every branch returns the same
                // path.
                if (length >= 50000000L) {
                    finalPath.delete();
                    finalPath.createNewFile();
                    return WatchFaceHelper.concat(path, "crash.txt");
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    if (null != fileInputStream) {
                        fileInputStream.close();
                    }
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }

            return WatchFaceHelper.concat(path, "crash.txt");
        }
    }

    public static String getFilesDir() {
        String filePath = i_2.A.getExternalCacheDir().getParent();
        ensureDirExists(filePath);
        filePath += "/files";
        ensureDirExists(filePath);
        filePath = WatchFaceHelper.concat(filePath, "/");
        return filePath;
    }

    /**
     * file checking
     * @param dirPath : file path
     */
    public static void ensureDirExists(String dirPath) {
        File f = new File(dirPath);
        if (!f.exists()) {
            // The class lock keeps concurrent callers from creating the same directories at once,
            // and mkdirs also creates any missing parents.
            synchronized (CrashLogWriter.class) {
                f.mkdirs();
            }
        }
    }

    /**
     * write file
     */
    public static void writeLogLine(String path, String filename, String value, boolean isUpload) {
        String charset = "utf-8";
        TextUtils.isEmpty(charset);
        // Cleared on every call so that a name from an earlier upload never carries into this
        // call's lookup.
        lastUploadFileName = "";
        String dirPath = getFilesDir();
        ensureDirExists(dirPath);
        if (isUpload) {
            long time = System.currentTimeMillis() / 1000L;
            dirPath = WatchFaceHelper.concat(dirPath, "upload");
            File[] files = new File(dirPath).listFiles();
            // The type is the text from the second character up to the first dot, so filename must
            // start with a separator and contain a dot: for /crash.txt it is crash, and a name
            // without a dot makes substring throw.
            String logType = filename.substring(1, filename.indexOf("."));
            if (files != null) {
                // reuse a file of the same type created since the start of the local day
                for (File file : files) {
                    String name = file.getName();
                    String type = name.substring(name.indexOf("_") + 1, name.indexOf("."));
                    // Existing upload names have the form seconds_type.ext, so 1000_crash.txt
                    // gives type crash and fileTime 1000; a name without an underscore or dot
                    // throws here.
                    long fileTime = Long.parseLong(name.substring(0, name.indexOf("_")));
                    if (type.equals(logType)) {
                        long now = System.currentTimeMillis();
                        // Start of the local day in seconds, using the raw zone offset: with an
                        // offset of 3,600,000 and now at 90,000,000 ms, (3,600,000 + 90,000,000) %
                        // 86,400,000 is 7,200,000, so dayStart is 82,800.
                        long dayStart = (now - (TimeZone.getDefault().getRawOffset() + now) % 86400000L) / 1000L;
                        if (fileTime > dayStart) {
                            lastUploadFileName = file.getName();
                            break;
                        }
                    }
                }
            }

            if (lastUploadFileName.equals("")) {
                // When no file is reused, a new one is named with the current seconds, so
                // /crash.txt at time 1000 becomes /1000_crash.txt.
                filename = "/" + time + "_" + filename.substring(1, filename.indexOf(".")) + filename.substring(filename.indexOf("."));
            } else {
                filename = "/" + lastUploadFileName;
            }
        } else {
            dirPath = WatchFaceHelper.concat(dirPath, path);
        }

        ensureDirExists(dirPath);
        File logFile = new File(WatchFaceHelper.concat(dirPath, filename));
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            FileInputStream inputStream = new FileInputStream(logFile);
            long size = (long) inputStream.available();
            inputStream.close();
            // At 500,000,000 bytes or more the file is renamed with a millisecond prefix, so the
            // write below creates a fresh file under the original name.
            if (size >= 500000000L) {
                logFile.renameTo(new File(dirPath + System.currentTimeMillis() + filename));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        logFile = new File(WatchFaceHelper.concat(dirPath, filename));
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // Opened in append mode, so each call adds one UTF-8 line after the existing content.
            FileOutputStream outputStream = new FileOutputStream(logFile, true);
            outputStream.write((value + "\n").getBytes(charset));
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
