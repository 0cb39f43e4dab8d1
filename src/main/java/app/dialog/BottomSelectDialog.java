/*
 * Dialog that lets callers decide how its content reacts to taps. notifySelected hands the view
 * holder to selectListener when one is set, or else binds the confirm and cancel buttons around
 * onConfirmListener. Dismissal also reaches an optional dismissListener after the base handling.
 */
package app.dialog;

import android.content.DialogInterface;

import app.base.AppDialog;

import com.zensatix.smart.R;

public class BottomSelectDialog extends AppDialog {

    public interface OnItemSelectListener {
        void onItemSelected(DialogViewHolder helper, AppDialog dialog);
    }

    public OnItemSelectListener selectListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * For a plain confirm/cancel layout with no selectListener: confirm (bt_comfirm) closes the
     * dialog and runs this, cancel (bt_cancel) only closes it.
     */
    public Runnable onConfirmListener;

    @Override
    public final void notifySelected(DialogViewHolder helper, AppDialog dialog) {
        if (selectListener != null) {
            selectListener.onItemSelected(helper, dialog);
        } else if (onConfirmListener != null) {
            // The dialog is dismissed before the confirm action runs. With neither listener set,
            // no click handlers are bound at all.
            helper.setClickListener(R.id.bt_comfirm, v -> {
                dialog.dismiss();
                onConfirmListener.run();
            });
            helper.setClickListener(R.id.bt_cancel, v -> dialog.dismiss());
        }
    }

    @Override
    public final int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
