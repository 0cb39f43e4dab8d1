/*
 * ButterKnife binding for AccountChangeBindNextActivity. The constructor finds and casts the six
 * views by id: findRequiredView throws for a missing id and castView throws for a wrong type.
 * unbind releases the same six fields.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

public class AccountChangeBindNextActivity_ViewBinding implements Unbinder {
    public AccountChangeBindNextActivity target;

    public AccountChangeBindNextActivity_ViewBinding(AccountChangeBindNextActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAccount = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
        target.etAuthcode = Utils.castView(Utils.findRequiredView(source, R.id.et_authcode, "field 'etAuthcode'"), R.id.et_authcode, "field 'etAuthcode'", EditText.class);
        target.tvGetAuthCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode'"), R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
        // btnSure is cast to LoadingButton, so the view at btn_sure in the layout must be that
        // type or binding fails.
        target.btnSure = Utils.castView(Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'", LoadingButton.class);
    }

    @Override
    public void unbind() {
        AccountChangeBindNextActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is nulled first, so a repeated unbind throws IllegalStateException from the check
        // above and leaves the fields alone.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etAccount = null;
        target.etAuthcode = null;
        target.tvGetAuthCode = null;
        // Every view field is null after this, so activity code that reads them must not run after
        // unbind.
        target.btnSure = null;
    }
}
