package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

/**
 * Binds the login layout's fifteen views to AuthCodeLoginActivity fields, and clears them again in
 * unbind.
 */
public class AuthCodeLoginActivity_ViewBinding implements Unbinder {
  public AuthCodeLoginActivity target;

  /**
   * Each id must exist under source and be of the stated class. The quoted field name goes with
   * each lookup so a failed find or cast names its field. The activity uses these fields without
   * null checks, so binding must finish before its view code runs.
   */
  public AuthCodeLoginActivity_ViewBinding(AuthCodeLoginActivity target, View source) {
    this.target = target;

    target.tvWelcome = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_welcome, source, "field 'tvWelcome'"), R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etAccount = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.et_account, source, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.etAuthCode = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.et_authcode, source, "field 'etAuthCode'"), R.id.et_authcode, "field 'etAuthCode'", EditText.class);
    target.tvGetCode = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_get_auth_code, source, "field 'tvGetCode'"), R.id.tv_get_auth_code, "field 'tvGetCode'", TextView.class);
    target.tvPwdLogin = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_pwd_login, source, "field 'tvPwdLogin'"), R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    // Cast to LoadingButton rather than a plain view, since the activity uses its loading methods
    // and its isLoading flag.
    target.btnLogin = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.btn_login, source, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'", LoadingButton.class);
    target.ivWeixin = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_login_weixin, source, "field 'ivWeixin'"), R.id.iv_login_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivWeibo = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_login_weibo, source, "field 'ivWeibo'"), R.id.iv_login_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivFacebook = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_login_facebook, source, "field 'ivFacebook'"), R.id.iv_login_facebook, "field 'ivFacebook'", ImageView.class);
    target.tvLocation = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_location, source, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLoginGoogle = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_login_google, source, "field 'ivLoginGoogle'"), R.id.iv_login_google, "field 'ivLoginGoogle'", ImageView.class);
    target.login3thChina = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.login_3th_china, source, "field 'login3thChina'"), R.id.login_3th_china, "field 'login3thChina'", RelativeLayout.class);
    target.login3thOverseas = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.login_3th_overseas, source, "field 'login3thOverseas'"), R.id.login_3th_overseas, "field 'login3thOverseas'", RelativeLayout.class);
    target.tvAgreeAgreement = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_agree_agreement, source, "field 'tvAgreeAgreement'"), R.id.tv_agree_agreement, "field 'tvAgreeAgreement'", TextView.class);
    target.cbAgree = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.cb_agree, source, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    AuthCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once the layout is unbound.
    // Any use of these fields after this point sees null.
    target.tvWelcome = null;
    target.etAccount = null;
    target.etAuthCode = null;
    target.tvGetCode = null;
    target.tvPwdLogin = null;
    target.btnLogin = null;
    target.ivWeixin = null;
    target.ivWeibo = null;
    target.ivFacebook = null;
    target.tvLocation = null;
    target.ivLoginGoogle = null;
    target.login3thChina = null;
    target.login3thOverseas = null;
    target.tvAgreeAgreement = null;
    target.cbAgree = null;
  }
}
