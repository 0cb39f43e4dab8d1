/*
 * Fills the bottom-sheet unbind confirmation for one third-party account. The setting row's title
 * goes into both the question and the warning text. Confirm gets a MultiDialogClickListener that
 * dismisses the dialog and unbinds this BindUser. Cancel gets a DialogCancelClickListener2 of type
 * 0, which only dismisses.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.ui.view.SettingItemView;
import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

/** Populates and wires the unbind confirmation dialog for a third-party account. */
public final class ThirdAccountUnbindDialogBinder implements BottomSelectDialog.OnItemSelectListener {

    public final ThirdAccountBindManageActivity activity;
    public final LoginResonse.BindUser bindUser;
    public final SettingItemView settingItem;

    public ThirdAccountUnbindDialogBinder(ThirdAccountBindManageActivity activity, SettingItemView settingItem, LoginResonse.BindUser bindUser) {
        this.activity = activity;
        this.settingItem = settingItem;
        this.bindUser = bindUser;
    }

    @Override
    public final void onItemSelected(DialogViewHolder holder, AppDialog dialog) {
        int initialValue = ThirdAccountBindManageActivity.initialValue;
        ThirdAccountBindManageActivity activity = this.activity;
        // The title is read when the dialog is bound, so it shows the row's text at that moment.
        String title = settingItem.getTitle();
        holder.setText2(R.id.tv_title, activity.getString(R.string.do_you_want_to_unbind_some_xx, title));
        holder.setText2(R.id.tv_desc, activity.getString(R.string.unable_to_log_in_to_this_account_with_same_xx, title));
        holder.setClickListener(R.id.bt_comfirm, new MultiDialogClickListener(activity, dialog, bindUser));
        holder.setClickListener(R.id.bt_cancel, new DialogCancelClickListener2(dialog, 0));
    }
}
