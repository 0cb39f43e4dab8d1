package app.dialog;

import android.content.DialogInterface;

import app.base.AppDialog;

/**
 * Passes item selection and dismissal to optional listeners. Either listener may be left null.
 */
public class BottomSelectDialog extends AppDialog {

    public interface OnItemSelectListener {
        void onItemSelected(DialogViewHolder helper, AppDialog dialog);
    }

    public OnItemSelectListener selectListener;
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public final void notifySelected(DialogViewHolder helper, AppDialog dialog) {
        if (selectListener != null) {
            selectListener.onItemSelected(helper, dialog);
        }
    }

    @Override
    public final int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the external listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
