/*
 * Downloads firmware files into the app's cache directory, named after the last path segment of
 * their key. The public listener-and-key pairs are the state the OSS tasks leave for
 * downloadFirmware and downloadWithVersionKeys, which fall back to a plain HTTP fetch. Every plain
 * fetch ends in saveToFile, which reports progress and then onSuccess or onFailure on the worker
 * thread, not the main thread.
 */
package com.zensatix.smart.utils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.VersionResponse;

import app.net.RetrofitProvider;

import environment.AppComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads firmware packages into the cache folder: from the OSS bucket named by the credit
 * (OssDownloadFallbackTask, OssDownloadTask), or, without a credit or when OSS refuses, straight
 * from the package's URL, a relative one being resolved against the server's base URL.
 */
public final class FirmwareDownloader {
    private static final FirmwareDownloader INSTANCE = new FirmwareDownloader();

    /** Listener and object key of the OSS download with the fallback task. */
    public DownloadListener listener;
    public String fileName;
    /** Listener and object key of the OSS download with the fast progress task. */
    public DownloadListener fallbackListener;
    public String subVersion;
    public OSSAsyncTask downloadTask;

    public interface DownloadListener {
        void onStart();

        /** speedKb: kilobytes per second lately (or bytes so far), percent: 0 to 100. */
        void onProgress(long speedKb, float percent);

        void onSuccess(File file);

        void onFailure();
    }

    public static FirmwareDownloader getInstance() {
        return INSTANCE;
    }

    /** Downloads the object key of the bucket the credit names (plain URL download without one). */
    public void download(VersionResponse.CreditInfo creditInfo, DownloadListener listener, String objectKey) {
        // onStart runs on the calling thread before the worker exists.
        listener.onStart();
        new Thread(new OssDownloadFallbackTask(this, listener, objectKey, creditInfo)).start();
    }

    /** Downloads the package at url, saving it under the last part of fileName. */
    public void download(String url, DownloadListener listener, String fileName) {
        listener.onStart();
        // A null fileName names the file after the url's last segment instead.
        new Thread(() -> fetch(url, cacheFile(fileName != null ? fileName : String.valueOf(url)), listener)).start();
    }

    /** The fallback of the OSS download with listener and fileName. */
    public void downloadFirmware() {
        // Runs on the caller's thread and blocks until the file is written or has failed.
        fetch(fileName, cacheFile(fileName), listener);
    }

    /** The fallback of the OSS download with fallbackListener and subVersion. */
    public void downloadWithVersionKeys() {
        fetch(subVersion, cacheFile(subVersion), fallbackListener);
    }

    private static File cacheFile(String key) {
        File dir = AppApplication.instance.getCacheDir();
        // Keeps only the part after the last slash: "fw/v2/pkg.bin" becomes pkg.bin in the cache
        // directory.
        int slash = key.lastIndexOf('/');
        return new File(dir, slash >= 0 ? key.substring(slash + 1) : key);
    }

    private static void fetch(String url, File file, DownloadListener listener) {
        if (url == null) {
            listener.onFailure();
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Stripping leading slashes makes "/files/a.bin" and "files/a.bin" both resolve to the
            // base URL plus files/a.bin.
            url = AppComponent.getInstance().getConfig().getBaseUrl() + url.replaceFirst("^/+", "");
        }
        try {
            ResponseBody body = RetrofitProvider.getService().download("true", url).blockingSingle();
            saveToFile(file, body.byteStream(), body.contentLength(), listener);
        } catch (RuntimeException e) {
            listener.onFailure();
        }
    }

    /** Writes the stream to file, reporting speed and percentage, then success or failure. */
    public static void saveToFile(File file, InputStream in, long contentLength, DownloadListener listener) {
        long start = System.currentTimeMillis();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Elapsed time is floored to whole seconds and is at least 1, so in the first
                // second speedKb is the kilobytes so far. 3,072,000 bytes after 4 s gives 3000 / 4
                // = 750.
                long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
                if (listener != null) {
                    // Reported after every read of up to 8 KB, with no throttling.
                    listener.onProgress(done / 1024 / seconds, contentLength > 0 ? done * 100f / contentLength : 0f);
                }
            }
        } catch (IOException e) {
            file.delete();
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // Reached only when writing and closing both succeeded.
        if (listener != null) {
            listener.onSuccess(file);
        }
    }
}
