/*
 * Serialises GAIA client work on one daemon thread through a scheduled executor, and tracks
 * delayed tasks by their Runnable so they can be cancelled; main-thread calls go through the main
 * looper.
 */
package app.gaia;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The GAIA client's task manager: runs client work (parsing, timeouts) on one background thread,
 * in order, and hands listener calls to the main thread.
 */
public final class TaskManager {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GaiaTaskManager");
        // A daemon thread does not keep the process alive on its own.
        thread.setDaemon(true);
        return thread;
    });
    public final Map<Runnable, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

    /** Runs the task on the background thread, after the tasks already posted. */
    public void post(Runnable task) {
        executor.execute(task);
    }

    /** Runs the task on the background thread after delayMillis, unless cancel is called first. */
    public void schedule(Runnable task, long delayMillis) {
        // The wrapper drops the map entry before running, so a cancel after the run finds nothing
        // and does nothing.
        ScheduledFuture<?> future = executor.schedule(() -> {
            scheduled.remove(task);
            task.run();
        }, delayMillis, TimeUnit.MILLISECONDS);
        scheduled.put(task, future);
    }

    /** Cancels a task given to schedule; does nothing when it already ran. */
    public void cancel(Runnable task) {
        ScheduledFuture<?> future = scheduled.remove(task);
        if (future != null) {
            // false lets a task that has already started finish.
            future.cancel(false);
        }
    }

    /** Runs the task on the main thread: listeners update views. */
    public void runOnMain(Runnable task) {
        Looper main = Looper.getMainLooper();
        // With no main looper, or when already on it, the task runs inline; otherwise a new
        // Handler queues it.
        if (main == null || main.getThread() == Thread.currentThread()) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }
}
