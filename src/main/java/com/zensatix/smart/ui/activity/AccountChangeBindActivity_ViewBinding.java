/*
 * ButterKnife binding for AccountChangeBindActivity. The constructor resolves ivBack, tvTitle,
 * accountText and sureButton from the root view, throwing if an id is missing or a view has
 * another type. unbind sets the same four fields back to null.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

public class AccountChangeBindActivity_ViewBinding implements Unbinder {
    public AccountChangeBindActivity target;

    public AccountChangeBindActivity_ViewBinding(AccountChangeBindActivity target, View source) {
        this.target = target;

        // The string argument only labels the field in error messages.
        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.accountText = Utils.castView(Utils.findRequiredView(source, R.id.accountText, "field 'accountText'"), R.id.accountText, "field 'accountText'", TextView.class);
        target.sureButton = Utils.castView(Utils.findRequiredView(source, R.id.sureButton, "field 'sureButton'"), R.id.sureButton, "field 'sureButton'", LoadingButton.class);
    }

    @Override
    public void unbind() {
        AccountChangeBindActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Because target is cleared first, calling unbind twice fails at the null check with
        // IllegalStateException.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.accountText = null;
        target.sureButton = null;
    }
}
