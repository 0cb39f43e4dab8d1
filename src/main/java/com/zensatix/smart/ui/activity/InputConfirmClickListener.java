/*
 * Confirms a dialog that has a text field, choosing by actionType what the text sets. Type 0 saves
 * a quick-dial number for SetCustomKeyActivity, type 1 saves one for SetOE10KeyActivity, and any
 * other value renames a device from MyDeviceFragment. The caller must pass target and data in
 * matching pairs, each activity with a FunctionTypeBean and the fragment with a MyDeviceBean.
 * Invalid input shows a toast and returns with the dialog still open; each path that completes
 * dismisses it.
 */
package com.zensatix.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.FunctionTypeBean;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;
import com.zensatix.smart.mvp.presenter.MyDevicePresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.base.AppDialog;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class InputConfirmClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final EditText input;
    public final Object data;
    public final AppDialog dialog;

    public InputConfirmClickListener(Object target, EditText input, Object data, AppDialog dialog, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.input = input;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                SetCustomKeyActivity activity = (SetCustomKeyActivity) target;
                FunctionTypeBean bean = (FunctionTypeBean) data;
                // operateType 0 or 1 requires the left earbud to be connected, and 2 or 3 the
                // right one. Other values skip both checks.
                int i = activity.operateType;
                if ((i == 0 || i == 1) && !activity.headsetStatus.isLeftConnected()) {
                    ToastUtils.showToast(activity.getString(R.string.left_ear_not_connect));
                } else if ((i == 2 || i == 3) && !activity.headsetStatus.isRightConnected()) {
                    ToastUtils.showToast(activity.getString(R.string.right_eare_not_connect));
                } else {
                    // The text is not trimmed here. An empty value is accepted and saved as an
                    // empty number, while one or two characters are rejected. For example, "12"
                    // shows the hint and "123" is saved.
                    String trim = input.getText().toString();
                    if (!TextUtils.isEmpty(trim) && trim.length() < 3) {
                        ToastUtils.showToastById(R.string.set_quick_number_hint);
                        return;
                    }
                    PreferenceHelper.putValue(activity.activity, "quick_dial_number", trim);
                    // Keeps a single selection: every entry is cleared, then the chosen bean is
                    // marked and the adapter redrawn.
                    Iterator<FunctionTypeBean> it = activity.functionList.iterator();
                    while (it.hasNext()) {
                        it.next().setSelect(false);
                    }
                    bean.setSelect(true);
                    activity.keyAdapter.notifyDataSetChanged();
                    // functionType is assigned and the dialog dismissed before saveKeySetting is
                    // called.
                    activity.functionType = bean.getIndex();
                    dialog.dismiss();
                    activity.saveKeySetting();
                }
                return;
            case 1:
                SetOE10KeyActivity activity2 = (SetOE10KeyActivity) target;
                FunctionTypeBean bean2 = (FunctionTypeBean) data;
                String trim2 = input.getText().toString();
                if (!TextUtils.isEmpty(trim2) && trim2.length() < 3) {
                    ToastUtils.showToastById(R.string.set_quick_number_hint);
                    return;
                }
                // The number is stored under its own preference key, separate from the custom-key
                // screen's number.
                PreferenceHelper.putValue(activity2.activity, "oe10_quick_dial_number", trim2);
                Iterator<FunctionTypeBean> it2 = activity2.functionList.iterator();
                while (it2.hasNext()) {
                    it2.next().setSelect(false);
                }
                bean2.setSelect(true);
                activity2.functionAdapter.notifyDataSetChanged();
                activity2.functionType = bean2.getIndex();
                dialog.dismiss();
                activity2.submitFunction();
                return;
            default:
                MyDeviceFragment myDeviceFragment = (MyDeviceFragment) target;
                MyDeviceBean bean3 = (MyDeviceBean) data;
                // The name is trimmed first, so a name made only of spaces counts as empty.
                String trim3 = input.getText().toString().trim();
                if (TextUtils.isEmpty(trim3)) {
                    ToastUtils.showToastById(R.string.input_device_name);
                    return;
                }
                // Allowed characters are ASCII letters and digits, CJK ideographs from U+4E00 to
                // U+9FA5, whitespace and the listed ASCII punctuation. An emoji or an accented
                // letter fails the match.
                if (!Pattern.compile("^[a-z0-9A-Z\\u4e00-\\u9fa5\\s`\\-=\\[\\]\\\\;',./~!@#$%^&*()_+{}|:\"<>?]+$").matcher(trim3).matches()) {
                    ToastUtils.showToastById(R.string.input_content_invaild);
                    return;
                }
                try {
                    // The limit counts UTF-8 bytes, not characters. 36 ASCII letters pass, but 13
                    // CJK ideographs take 3 bytes each, 39 in all, and are rejected.
                    if (trim3.getBytes("UTF-8").length > 36) {
                        ToastUtils.showToastById(R.string.input_name_too_long);
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run. If it did, the size check would be skipped and the rename would still
                    // go ahead.
                    e.printStackTrace();
                }
                ((MyDevicePresenter) myDeviceFragment.presenter).updateDeviceName(new UpdateDeviceNameRequest(trim3, bean3.getId()), bean3, trim3);
                dialog.dismiss();
                return;
        }
    }
}
