/*
 * Links a PermissionUtils permission result to ContactsActivity. A grant opens the contact
 * selector, and a denial does nothing.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.ContactsActivity;
import com.zensatix.smart.utils.PermissionUtils;

public final class ContactsPermissionListener implements PermissionUtils.PermissionCallback {
    public final ContactsActivity activity;

    public ContactsPermissionListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied() {}

    @Override
    public final void onGranted() {
        // This runs only from onGranted, so the selector opens only after permission is given.
        activity.openContactSelector();
    }
}
