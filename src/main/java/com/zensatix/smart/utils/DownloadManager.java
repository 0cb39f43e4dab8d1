/*
 * Runs file downloads on a three-thread pool, keyed by id in tasks so that one id never runs twice
 * at once. Each worker streams the response into path + ".download", renames it to path when done
 * and removes its id. Every event goes through post(), which replays it on the main thread to all
 * registered listeners. cancelAll interrupts the workers, which notice between reads and drop
 * their partial files.
 */
package com.zensatix.smart.utils;

import android.os.Handler;
import android.os.Looper;

import app.net.RetrofitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.ResponseBody;

/**
 * Downloads files (songs, watch faces) by URL into a given path through the API's streaming call,
 * one task per id, and tells the listeners about start, progress, completion, failure and
 * cancellation on the main thread. A file is written under a temporary name and renamed when
 * complete, so a cached file is always whole.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * At most three downloads run at once; more wait inside the executor and are still counted in
     * tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners may add or remove themselves inside a callback without breaking
     * delivery.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Maps each id to its running or queued task; the worker removes its entry on every exit path,
     * and cancelAll clears them all.
     */
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    /**
     * Events of the downloads. The screens name the same event differently; each name passes the
     * event on to the next one, so a listener overrides whichever name it uses.
     */
    public interface DownloadListener {
        default void onDownloadStart() {
            onDownloadStarted();
        }

        default void onDownloadStarted() {
            onStart();
        }

        default void onStart() {
        }

        default void onDownloadProgress(int progress, String id) {
            onProgress(progress, id);
        }

        default void onProgress(int progress, String id) {
        }

        default void onDownloadComplete(String id) {
            onDownloadFinished(id);
        }

        default void onDownloadFinished(String id) {
        }

        default void onError(int errorCode, String errorMsg) {
            // The code and message are dropped when the event is passed on; this class always
            // sends -1.
            onDownloadError();
        }

        default void onDownloadError() {
            onDownloadFailed();
        }

        default void onDownloadFailed() {
        }

        default void onDownloadCancel() {
        }

        default void onFileChanged(String filePath) {
        }

        default void onClear() {
        }
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DownloadListener listener) {
        // The same listener is never held twice, so it gets each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void addDownloadListener(DownloadListener listener) {
        addListener(listener);
    }

    public void removeDownloadListener(DownloadListener listener) {
        removeListener(listener);
    }

    /** Starts downloading url to path unless a download of that id is running. */
    public void download(String url, String path, String id) {
        // A null url is ignored; a null id makes the ConcurrentHashMap lookup throw.
        if (url == null || tasks.containsKey(id)) {
            return;
        }
        tasks.put(id, executor.submit(() -> run(url, path, id)));
    }

    /** Cancels every running download; their partial files are deleted. */
    public static void cancelAll() {
        for (Future<?> task : INSTANCE.tasks.values()) {
            // true interrupts running workers; tasks still queued never start.
            task.cancel(true);
        }
        INSTANCE.tasks.clear();
        // Sent once to every listener, even when nothing was running.
        INSTANCE.post(l -> {
            l.onDownloadCancel();
            l.onClear();
        });
    }

    private void run(String url, String path, String id) {
        File target = new File(path);
        // Writing to a side file means path is either absent or complete.
        File partial = new File(path + ".download");
        post(DownloadListener::onDownloadStart);
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Blocks this pool thread until the response arrives; a failure lands in the generic
            // catch.
            ResponseBody body = RetrofitProvider.getService().download("true", url).blockingSingle();
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // contentLength is -1 when unknown, which keeps progress at 0; otherwise
                    // 30,000 of 2,000,000 bytes gives 1.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only whole-percent changes, so there are at most 101 progress events
                    // per file.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(l -> l.onDownloadProgress(progress, id));
                    }
                }
            }
            if (!partial.renameTo(target)) {
                throw new java.io.IOException("cannot write " + target);
            }
            tasks.remove(id);
            post(l -> {
                l.onDownloadComplete(id);
                l.onFileChanged(path);
            });
        } catch (InterruptedException e) {
            partial.delete();
            tasks.remove(id);
        } catch (Exception e) {
            partial.delete();
            tasks.remove(id);
            // String.valueOf turns a null message into the text null.
            post(l -> l.onError(-1, String.valueOf(e.getMessage())));
        }
    }

    private interface Event {
        void fire(DownloadListener listener);
    }

    /**
     * The listener list is read when the main thread runs the event, not when the event was
     * posted.
     */
    private void post(Event event) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                event.fire(listener);
            }
        });
    }
}
