/*
 * Binds the login screen's views for ButterKnife. The constructor looks up each id in the given
 * root view, casts the view to the field's type and stores it in the target activity, and unbind
 * clears those fields again. findRequiredView throws when an id is missing from the layout, and
 * castView throws when a view has a different type, so layout and field types must agree.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

/**
 * Holds the activity only until unbind; a null target marks a binding that has already been
 * released.
 */
public class PwdLoginActivity_ViewBinding implements Unbinder {
  public PwdLoginActivity target;

  /**
   * Must run after the layout is inflated, because every lookup is required; source is the root
   * that is searched. Fields are filled in declaration order, so the first missing id leaves the
   * later fields unassigned.
   */
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target, View source) {
    this.target = target;

    target.tvWelcome = Utils.castView(Utils.findRequiredView(source, R.id.tv_welcome, "field 'tvWelcome'"), R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etAccount = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_pwd, "field 'etPassword'"), R.id.et_pwd, "field 'etPassword'", EditText.class);
    target.tvForgetPwd = Utils.castView(Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'"), R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvAuthCodeLogin = Utils.castView(Utils.findRequiredView(source, R.id.tv_authcode_login, "field 'tvAuthCodeLogin'"), R.id.tv_authcode_login, "field 'tvAuthCodeLogin'", TextView.class);
    target.cbPwdStatus = Utils.castView(Utils.findRequiredView(source, R.id.cb_pwd_status, "field 'cbPwdStatus'"), R.id.cb_pwd_status, "field 'cbPwdStatus'", CheckBox.class);
    target.cbAgree = Utils.castView(Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.btnLogin = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'", LoadingButton.class);
    target.ivWeixin = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_weixin, "field 'ivWeixin'"), R.id.iv_login_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivWeibo = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_weibo, "field 'ivWeibo'"), R.id.iv_login_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivFacebook = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_facebook, "field 'ivFacebook'"), R.id.iv_login_facebook, "field 'ivFacebook'", ImageView.class);
    target.tvAgreeAgreement = Utils.castView(Utils.findRequiredView(source, R.id.tv_agree_agreement, "field 'tvAgreeAgreement'"), R.id.tv_agree_agreement, "field 'tvAgreeAgreement'", TextView.class);
    target.tvLocation = Utils.castView(Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.login3thChina = Utils.castView(Utils.findRequiredView(source, R.id.login_3th_china, "field 'login3thChina'"), R.id.login_3th_china, "field 'login3thChina'", RelativeLayout.class);
    target.ivLoginGoogle = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_google, "field 'ivLoginGoogle'"), R.id.iv_login_google, "field 'ivLoginGoogle'", ImageView.class);
    target.login3thOverseas = Utils.castView(Utils.findRequiredView(source, R.id.login_3th_overseas, "field 'login3thOverseas'"), R.id.login_3th_overseas, "field 'login3thOverseas'", RelativeLayout.class);
  }

  /**
   * target is nulled before the fields, so a second call fails on the check above instead of
   * running again. Clearing the view fields lets the views be collected while the activity object
   * still exists.
   */
  @Override
  public final void unbind() {
    PwdLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // This list mirrors the constructor; a field added there must also be nulled here.
    target.tvWelcome = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvForgetPwd = null;
    target.tvAuthCodeLogin = null;
    target.cbPwdStatus = null;
    target.cbAgree = null;
    target.btnLogin = null;
    target.ivWeixin = null;
    target.ivWeibo = null;
    target.ivFacebook = null;
    target.tvAgreeAgreement = null;
    target.tvLocation = null;
    target.login3thChina = null;
    target.ivLoginGoogle = null;
    target.login3thOverseas = null;
  }
}
