/*
 * Decides when an upgrade dialog may go ahead and then finishes the activity that hosts it.
 * isExcludedActivity matches the foreground activity name against two class lists from shared
 * settings. scheduleUpgradeCheck uses that result and a background test to either repost the same
 * work on the main thread after delayMillis or proceed. Three static maps keyed by the dialog's
 * hashCode hold the reposted runnables, so a repeated call cancels and reposts one runnable
 * instead of stacking copies. Both synchronized methods lock on the class.
 */
package beta.ui;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.c0_2;

import app.util.ToolUtils;

import com.tencent.bugly.beta.ui.BetaActivity;


import com.tencent.bugly.beta.global.d;
import com.tencent.bugly.beta.ui.BaseFrag;
import com.tencent.bugly.beta.ui.UpgradeDialog;
import com.tencent.bugly.crashreport.common.info.a;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class BetaUpgradeHelper {
    /**
     * Only handed to the task that runs once the host activity is finished.
     */
    public static final ConcurrentHashMap activityTasks = new ConcurrentHashMap<>();
    /**
     * Retry runnables for dialogs whose foreground activity did not qualify.
     */
    public static final ConcurrentHashMap pendingTasks = new ConcurrentHashMap<>();
    /**
     * Retry runnables for dialogs deferred because the background test in scheduleUpgradeCheck
     * failed.
     */
    public static final ConcurrentHashMap delayedTasks = new ConcurrentHashMap<>();
    /**
     * Holds at most one follow-up runnable, because each UpgradeDialog call cancels the previous
     * one before it may post a new one.
     */
    public static d currentTask;

    public static synchronized boolean isExcludedActivity() {
        String topActivityName = getTopActivityName();
        // Like null, the names background and unknown make the method return false.
        if (topActivityName != null && !topActivityName.equals("background") && !topActivityName.equals("unknown")) {
            Class<?> cls;
            try {
                cls = Class.forName(topActivityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // A name that cannot be loaded can still match by exact class name; only the
                // subclass test needs cls.
                cls = null;
            }
            com.tencent.bugly.beta.global.e settings = com.tencent.bugly.beta.global.e.b;
            // A non-empty show list takes precedence over the hide list; with neither set, every activity qualifies.
            if (!settings.p.isEmpty()) {
                for (Class listed : settings.p) {
                    if (TextUtils.equals(listed.getName(), topActivityName) || (cls != null && listed.isAssignableFrom(cls))) {
                        return true;
                    }
                }
                // Example: if the show list holds only MainActivity, a top activity named
                // SettingsActivity that is not a subclass of it returns false here.
                return false;
            }
            if (!settings.q.isEmpty()) {
                for (Class listed : settings.q) {
                    if (TextUtils.equals(listed.getName(), topActivityName) || (cls != null && listed.isAssignableFrom(cls))) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public static String getTopActivityName() {
        try {
            return a.n().W;
        } catch (SecurityException e) {
            // The message, in Chinese, asks the app to declare android.permission.GET_TASKS in
            // AndroidManifest.xml; a null name then makes isExcludedActivity return false.
            c0_2.crashReportLog(3, "无法获取Activity信息，请在AndroidManifest.xml中添加GET_TASKS权限：\n<uses-permission android:name=\"android.permission.GET_TASKS\" />\n");
            return null;
        } catch (Exception e) {
            if (!c0_2.crashReportLogThrowable(3, e)) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static synchronized void scheduleUpgradeCheck(BaseFrag upgradeTask, boolean ignoreActivity, boolean ignoreBackground, long delayMillis) {
        if (upgradeTask != null) {
            boolean closed;
            synchronized (upgradeTask) {
                // Read under the dialog's own lock; nothing is done while it reports showing.
                closed = upgradeTask.isShowing();
            }
            if (!closed) {
                // Each dialog instance gets its own entries in the three maps.
                int hashCode = upgradeTask.hashCode();
                if (upgradeTask instanceof UpgradeDialog) {
                    ToolUtils.cancelMainThread(currentTask);
                    // When strategyDetail.l equals 2, a new currentTask is built from the same
                    // arguments and posted 3000 ms later.
                    if (((UpgradeDialog) upgradeTask).strategyDetail.l == 2) {
                        currentTask = new d(15, upgradeTask, ignoreActivity, ignoreBackground, delayMillis);
                        ToolUtils.runOnMainThreadDelayed(currentTask, 3000);
                    }
                    // Unless the activity check is skipped, a foreground activity that does not
                    // qualify reposts this dialog's pending runnable after delayMillis and stops;
                    // cancelling it first keeps a single copy queued.
                    if (!ignoreActivity && !isExcludedActivity()) {
                        d pending = (d) pendingTasks.get(hashCode);
                        if (pending == null) {
                            pending = new d(11, upgradeTask, ignoreActivity, ignoreBackground, delayMillis);
                            pendingTasks.put(hashCode, pending);
                        }
                        ToolUtils.cancelMainThread(pending);
                        ToolUtils.runOnMainThreadDelayed(pending, delayMillis);
                        return;
                    }
                    // Once the activity qualifies, any queued activity retry for this dialog is
                    // dropped.
                    ToolUtils.cancelMainThread((Runnable) pendingTasks.remove(Integer.valueOf(hashCode)));
                }
                // ignoreBackground bypasses the a.n().E() test; if neither holds, the work is
                // reposted through delayedTasks.
                if (ignoreBackground || a.n().E()) {
                    ToolUtils.cancelMainThread((Runnable) delayedTasks.remove(Integer.valueOf(hashCode)));
                    d task = new d(17, activityTasks, hashCode, upgradeTask);
                    Activity activity = upgradeTask.getActivity();
                    if (activity != null) {
                        // BetaActivity runs the task from its onDestroyRunnable, while other
                        // activities get it 400 ms after finish is requested.
                        if (activity instanceof BetaActivity) {
                            ((BetaActivity) activity).onDestroyRunnable = task;
                        } else {
                            ToolUtils.runOnMainThreadDelayed(task, 400);
                        }
                        activity.finish();
                    } else {
                        // With no host activity, the task runs at once on the calling thread.
                        task.run();
                    }
                } else {
                    // Same cancel-then-repost pattern as pendingTasks, so that repeated calls keep
                    // one queued runnable per dialog.
                    d pending = (d) delayedTasks.get(hashCode);
                    if (pending == null) {
                        pending = new d(11, upgradeTask, ignoreActivity, ignoreBackground, delayMillis);
                        delayedTasks.put(hashCode, pending);
                    }
                    ToolUtils.cancelMainThread(pending);
                    ToolUtils.runOnMainThreadDelayed(pending, delayMillis);
                }
            }
        }
    }
}
