/*
 * Static, stateless helpers that act only on an activity's window or on the root of its content
 * view.
 */
package app.misc;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zensatix.smart.utils.StatusBarUtils;

/**
 * Window style of the watch setting screens, applied right after setContentView: a white status
 * bar with dark icons (initWindow), and the layout kept below the status bar (initLayout).
 */
public final class ActivityWindowHelper {

    private ActivityWindowHelper() {
    }

    public static void initWindow(Activity activity) {
        StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
    }

    public static void initLayout(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout root; with no content set yet, the
        // checks leave everything untouched.
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(true);
            // Asking for insets again makes the new fitsSystemWindows value take effect on a view
            // that is already attached.
            root.requestApplyInsets();
        }
    }
}
