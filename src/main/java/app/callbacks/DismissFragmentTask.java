/*
 * Runnable that closes the given AppDialog whenever it is run, with kind choosing the dismiss
 * call.
 */
package app.callbacks;

import app.base.AppDialog;

public final class DismissFragmentTask implements Runnable {
    public final int kind;
    public final AppDialog fragment;

    public DismissFragmentTask(AppDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A kind of 0 goes to dismissAllowingStateLoss, and every other value, for example 1, goes
        // to plain dismiss.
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
