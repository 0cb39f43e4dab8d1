package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ViewBindingUtils;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

public class AccountBindActivity_ViewBinding implements Unbinder {
    public AccountBindActivity target;

    public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
        this.target = target;

        // Each lookup passes the id, the source view and a field label, then casts to the field's
        // declared type. The layout view must be of that type.
        target.ivBack = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.iv_back, source, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.tv_title, source, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAccount = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.et_account, source, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
        target.etAuthcode = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.et_authcode, source, "field 'etAuthcode'"), R.id.et_authcode, "field 'etAuthcode'", EditText.class);
        target.tvGetAuthCode = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.tv_get_auth_code, source, "field 'tvGetAuthCode'"), R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
        target.btnSure = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.btn_sure, source, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'", LoadingButton.class);
    }

    @Override
    public void unbind() {
        AccountBindActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so this binding cannot be undone twice. The fields are then
        // nulled so the activity holds no views.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etAccount = null;
        target.etAuthcode = null;
        target.tvGetAuthCode = null;
        target.btnSure = null;
    }
}
