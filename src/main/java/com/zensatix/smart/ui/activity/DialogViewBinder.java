/*
 * Fills one of three input dialogs when BottomSelectDialog binds it: type 0 edits the quick-dial
 * number for SetCustomKeyActivity, type 1 does the same for SetOE10KeyActivity under its own
 * preference key, and any other type renames a MyDeviceBean for MyDeviceFragment. host and data
 * are stored as Object and cast in each branch, so the caller must pass the pair that matches the
 * type. Each branch hands confirm to an InputConfirmClickListener and cancel to a
 * DialogCancelClickListener, each with its own index.
 */
package com.zensatix.smart.ui.activity;

import android.text.TextUtils;

import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.PreferenceHelper;

import app.dialog.BottomSelectDialog;

public final class DialogViewBinder implements BottomSelectDialog.OnItemSelectListener {
    /**
     * Selects the branch in onItemSelected and, with it, which classes host and data must be.
     */
    public final int type;
    public final Object host;
    public final Object data;

    public DialogViewBinder(int type, Object host, Object data) {
        this.type = type;
        this.host = host;
        this.data = data;
    }

    @Override
    public void onItemSelected(app.dialog.DialogViewHolder holder, app.base.AppDialog dialog) {
        switch (type) {
            case 0:
                SetCustomKeyActivity activity = (SetCustomKeyActivity) host;
                FunctionTypeBean item = (FunctionTypeBean) data;

                android.widget.Button dialogBtTitle = (android.widget.Button) holder.findView(com.zensatix.smart.R.id.bt_sure);
                android.widget.Button dialogBtTitleCancel = (android.widget.Button) holder.findView(com.zensatix.smart.R.id.bt_cancel);
                android.widget.EditText editText = (android.widget.EditText) holder.findView(com.zensatix.smart.R.id.et_number);
                // Reads the saved number, defaulting to an empty string, so a number saved earlier
                // appears prefilled.
                String savedNumber = (String) PreferenceHelper.getValue(activity.activity, "quick_dial_number", "");
                // The sure button starts enabled only when a saved number was prefilled; after
                // that, each edit of the field goes to ButtonEnableTextWatcher.
                if (!TextUtils.isEmpty(savedNumber)) {
                    editText.setText(savedNumber);
                    dialogBtTitle.setEnabled(true);
                } else {
                    dialogBtTitle.setEnabled(false);
                }
                ButtonEnableTextWatcher watcher = new ButtonEnableTextWatcher(dialogBtTitle);
                editText.addTextChangedListener(watcher);
                // Index 0 on both listeners marks this as the SetCustomKeyActivity case.
                dialogBtTitle.setOnClickListener(new InputConfirmClickListener(activity, editText, item, dialog, 0));
                dialogBtTitleCancel.setOnClickListener(new DialogCancelClickListener(dialog, 0));
                break;

            case 1:
                SetOE10KeyActivity activity2 = (SetOE10KeyActivity) host;
                FunctionTypeBean item2 = (FunctionTypeBean) data;
                int defaultValue = SetOE10KeyActivity.DEFAULT_VALUE;

                android.widget.Button dialogBtTitle2 = (android.widget.Button) holder.findView(com.zensatix.smart.R.id.bt_sure);
                android.widget.Button dialogBtTitleCancel2 = (android.widget.Button) holder.findView(com.zensatix.smart.R.id.bt_cancel);
                android.widget.EditText editText2 = (android.widget.EditText) holder.findView(com.zensatix.smart.R.id.et_number);
                // A separate key keeps the OE10 number apart from the custom-key number.
                String savedNumber2 = (String) PreferenceHelper.getValue(activity2.activity, "oe10_quick_dial_number", "");
                if (!TextUtils.isEmpty(savedNumber2)) {
                    editText2.setText(savedNumber2);
                    dialogBtTitle2.setEnabled(true);
                } else {
                    dialogBtTitle2.setEnabled(false);
                }
                // Same pattern as type 0, but with ButtonEnableWatcher instead of
                // ButtonEnableTextWatcher and listener index 1.
                ButtonEnableWatcher watcher2 = new ButtonEnableWatcher(dialogBtTitle2);
                editText2.addTextChangedListener(watcher2);
                dialogBtTitle2.setOnClickListener(new InputConfirmClickListener(activity2, editText2, item2, dialog, 1));
                dialogBtTitleCancel2.setOnClickListener(new DialogCancelClickListener(dialog, 1));
                break;

            default:
                MyDeviceFragment fragment = (MyDeviceFragment) host;
                MyDeviceBean item3 = (MyDeviceBean) data;
                int flag = MyDeviceFragment.DEFAULT_FLAG;

                android.widget.EditText editText3 = (android.widget.EditText) holder.findView(com.zensatix.smart.R.id.et_name);
                // Prefills the rename field with the current device name; unlike the other
                // branches, this one leaves the confirm button's enabled state untouched.
                editText3.setText(item3.getDeviceName());
                // Confirm index 2 and cancel index 3 mark this as the rename case for the
                // listeners.
                InputConfirmClickListener listener = new InputConfirmClickListener(fragment, editText3, item3, dialog, 2);
                holder.setClickListener(com.zensatix.smart.R.id.bt_sure, listener);
                DialogCancelClickListener cancelListener = new DialogCancelClickListener(dialog, 3);
                holder.setClickListener(com.zensatix.smart.R.id.bt_cancel, cancelListener);
                break;
        }
    }
}
