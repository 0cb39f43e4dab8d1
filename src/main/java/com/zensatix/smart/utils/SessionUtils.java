/*
 * Tracks activities in one static stack and closes them all on demand. Screens register themselves
 * with addActivity. Every other static method, whatever its name, calls finishAllActivity, which
 * empties the stack and finishes every listed activity. activityList is the same object as
 * activityStack, so changes through either name are seen through both.
 */
package com.zensatix.smart.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities of the app, so a session change (login, logout, environment switch,
 * restore from saved state) can finish them all.
 */
public final class SessionUtils {
    /**
     * The instance holds no state; all data is static.
     */
    private static final SessionUtils INSTANCE = new SessionUtils();

    public static final Stack<Activity> activityStack = new Stack<>();
    /** The same stack, under the name some screens use. */
    public static final Stack<Activity> activityList = activityStack;

    public static SessionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept, so adding the same activity twice lists it twice.
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void finishAllActivity() {
        // Copies and clears first, so the loop runs over a snapshot and the stack ends empty even
        // if finish() leads to changes in activityStack.
        Stack<Activity> open = new Stack<>();
        open.addAll(activityStack);
        activityStack.clear();
        for (Activity activity : open) {
            // Skips activities that are already finishing; a duplicate entry is finished only
            // once, because the first finish() makes isFinishing true.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishActivities() {
        finishAllActivity();
    }

    public static void clear() {
        finishAllActivity();
    }

    public static void clearSession() {
        finishAllActivity();
    }

    public static void reset() {
        finishAllActivity();
    }

    public static void refreshSession() {
        finishAllActivity();
    }

    public static void restoreSessionInfo() {
        finishAllActivity();
    }

    public static void handleRestoredState() {
        finishAllActivity();
    }

    public static void handleStateRestore() {
        finishAllActivity();
    }

    public static void onSavedStateRestored() {
        finishAllActivity();
    }

    public static void checkSession() {
        finishAllActivity();
    }

    public static void removeAutoSaveFragment() {
        finishAllActivity();
    }
}
