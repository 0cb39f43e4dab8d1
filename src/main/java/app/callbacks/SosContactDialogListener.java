package app.callbacks;

import com.zensatix.smart.ui.activity.watch.SosContactActivity;
import com.zensatix.smart.utils.PermissionUtils;

/**
 * Permission callback for the SOS contact screen: once permission is granted it opens the contact
 * picker, and a denial does nothing.
 */
public final class SosContactDialogListener implements PermissionUtils.PermissionCallback {

    public final SosContactActivity activity;

    public SosContactDialogListener(SosContactActivity activity) {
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
