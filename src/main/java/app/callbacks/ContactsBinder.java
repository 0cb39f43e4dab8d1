/*
 * Reacts to a bottom select dialog item according to mode. Every branch schedules work on the
 * dialog through the application's runDelayed with a 1000 ms delay. Only mode 1 touches the dialog
 * view, swapping in the sync-failed icon and text before its delayed task runs.
 */
package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.ContactsActivity;
import com.zensatix.smart.ui.activity.watch.SelectSosContactActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

public final class ContactsBinder implements BottomSelectDialog.OnItemSelectListener {
  public final int mode;

  public ContactsBinder(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
    // Mode 0 schedules an n_2 task built with 5, mode 1 a DismissDialogTask built with 1, and any
    // other value a DismissFragmentTask built with 1; each task receives the dialog.
    switch (mode) {
      case 0:
        int i = ContactsActivity.REQUEST_CODE;
                AppApplication.appInstance.runDelayed(new androidx.activity.n_2(5, dialog), 1000L);
        break;
      case 1:
        int i2 = SelectSosContactActivity.DEFAULT_FLAG;
        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(R.mipmap.icon_sync_contact_fail);
        ((TextView) holder.findView(R.id.tv_desc)).setText(R.string.sync_fail);
                AppApplication.appInstance.runDelayed(new DismissDialogTask(dialog, 1), 1000L);
        break;
      default:
        String[] strArr = WatchSettingActivity.PERMISSIONS_PHONE_CALL;
                AppApplication.appInstance.runDelayed(new DismissFragmentTask(dialog, 1), 1000L);
        break;
    }
  }
}
