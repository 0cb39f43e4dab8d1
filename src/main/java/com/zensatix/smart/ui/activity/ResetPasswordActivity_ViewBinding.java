/*
 * Connects a ResetPasswordActivity to the views in its layout and later disconnects them,
 * following the Butter Knife Unbinder contract. The constructor looks up each required view under
 * source by id, checks its type and stores it in the matching field of the target. unbind clears
 * those same seven fields and drops the reference to the target. The constructor has to run on an
 * inflated layout, and unbind may be called only once per binding.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity target;

  /**
   * findRequiredView throws an IllegalStateException naming the field if the id is absent from
   * source, and castView throws if the view found is not of the expected class. A layout missing
   * any of these ids therefore fails here, not later with a null field.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAccount = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.etAuthcode = Utils.castView(Utils.findRequiredView(source, R.id.et_authcode, "field 'etAuthcode'"), R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetAuthCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode'"), R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    target.etPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'", EditText.class);
    // btnSure has to be the app's LoadingButton rather than a plain Button, or castView rejects
    // it.
    target.btnSure = Utils.castView(Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'", LoadingButton.class);
  }

  @Override
  public final void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the views below are nulled through the local copy and the
    // binding keeps no reference to the activity afterwards.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etAccount = null;
    target.etAuthcode = null;
    target.tvGetAuthCode = null;
    target.etPassword = null;
    target.btnSure = null;
  }
}
