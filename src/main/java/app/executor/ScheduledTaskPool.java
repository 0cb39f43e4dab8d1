/*
 * Keeps a two-thread scheduled executor and a map from each original task to its SelfRemovingTask
 * wrapper. A wrapper that runs while still active drops its own map entry. It then posts the
 * original task to the GaiaClientService task manager rather than running it on the scheduler
 * thread.
 */
package app.executor;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.gaia2.GaiaClientService;

public final class ScheduledTaskPool {
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    public final ConcurrentHashMap<Runnable, SelfRemovingTask> tasks = new ConcurrentHashMap<>();

    public final class SelfRemovingTask implements Runnable {
        public final Runnable task;
        public final AtomicBoolean active = new AtomicBoolean(true);
        /**
         * If this reference has been cleared, run skips the removal but still posts the task.
         */
        public final WeakReference<ConcurrentHashMap<Runnable, SelfRemovingTask>> tasksRef =
                new WeakReference<>(tasks);

        public SelfRemovingTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (!active.get()) {
                return;
            }
            ConcurrentHashMap<Runnable, SelfRemovingTask> map = tasksRef.get();
            if (map != null) {
                map.remove(task);
            }
            GaiaClientService.getTaskManager().post(task);
        }
    }
}
