package app.callbacks;

import com.zensatix.smart.ui.activity.watch.SyncContactHelpActivity;
import com.zensatix.smart.utils.PermissionUtils;

/**
 * Permission callback for the contact sync help screen: once permission is granted it opens the
 * contact picker, and a denial is ignored.
 */
public final class SyncContactHelpDialogListener implements PermissionUtils.PermissionCallback {

    public final SyncContactHelpActivity activity;

    public SyncContactHelpDialogListener(SyncContactHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.openContactPicker();
    }

    @Override
    public void onDenied() {
    }
}
