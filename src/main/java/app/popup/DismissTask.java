/*
 * Runnable posted with a delay to close a DialSyncProgressDialog, dismissing it only if it is
 * still showing when the task runs.
 */
package app.popup;

public final class DismissTask implements Runnable {

    public final DialSyncProgressDialog dialog;

    public DismissTask(DialSyncProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialSyncProgressDialog owner = dialog;

        if (owner.isShowing()) {
            owner.dismiss();
        }
    }
}
