/*
 * Updates a bottom select dialog according to mode and schedules a follow-up on the dialog 1000 ms
 * later. Mode 0 shows the sync-failed icon and text, then dismisses the dialog.
 */
package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

public final class ContactSyncDialogBinder implements BottomSelectDialog.OnItemSelectListener {
  public final int mode;

  public ContactSyncDialogBinder(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
    // Every value other than 0, negatives included, takes the default branch. That branch only
    // changes the text and passes the dialog to a k_2 task built with 4.
    switch (mode) {
      case 0:
        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(R.mipmap.icon_sync_contact_fail);
        ((TextView) holder.findView(R.id.tv_desc)).setText(R.string.sync_fail);
                AppApplication.appInstance.runDelayed(dialog::dismiss, 1000L);
        break;
      default:
        ((TextView) holder.findView(R.id.tv_desc)).setText(R.string.already_delete);
                AppApplication.appInstance.runDelayed(new androidx.activity.k_2(4, dialog), 1000L);
        break;
    }
  }
}
