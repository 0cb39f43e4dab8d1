package dfucore;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu, not served): the SDK core, with the
// registry of task listeners.

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DfuCore {
    public static DfuCore instance;
    public static final Notifier notifier = new Notifier();

    public final Context context;

    private DfuCore(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DfuCore(context);
        }
    }

    /** Task listeners by task id. */
    public static final class Notifier {
        private final Map<Integer, Object> listeners = new HashMap<>();

        public synchronized void register(int taskId, Object listener) {
            listeners.put(taskId, listener);
        }

        public synchronized void unregister(int taskId, Object listener) {
            if (listeners.get(taskId) == listener) {
                listeners.remove(taskId);
            }
        }

        public synchronized Object get(int taskId) {
            return listeners.get(taskId);
        }
    }
}
