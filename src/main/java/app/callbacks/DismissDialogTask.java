/*
 * Runnable that closes an AppDialog when run, so the close can be posted and done later. The kind
 * field picks how it closes.
 */
package app.callbacks;

import app.base.AppDialog;

public final class DismissDialogTask implements Runnable {
    public final int kind;
    public final AppDialog fragment;

    public DismissDialogTask(AppDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A kind of 0 calls dismissAllowingStateLoss, and any other value, such as 1, calls
        // dismiss.
        switch (this.kind) {
            case 0:
                fragment.dismissAllowingStateLoss();
                break;
            default:
                fragment.dismiss();
                break;
        }
    }
}
