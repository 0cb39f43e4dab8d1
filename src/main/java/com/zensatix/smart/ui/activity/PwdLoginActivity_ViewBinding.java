package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  public PwdLoginActivity target;

  public PwdLoginActivity_ViewBinding(PwdLoginActivity target, View source) {
    this.target = target;

    target.tvWelcome = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.tv_welcome, source, "field 'tvWelcome'"), R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etAccount = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.et_account, source, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.et_pwd, source, "field 'etPassword'"), R.id.et_pwd, "field 'etPassword'", EditText.class);
    target.tvForgetPwd = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.tv_forget_pwd, source, "field 'tvForgetPwd'"), R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvAuthCodeLogin = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.tv_authcode_login, source, "field 'tvAuthCodeLogin'"), R.id.tv_authcode_login, "field 'tvAuthCodeLogin'", TextView.class);
    target.cbPwdStatus = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.cb_pwd_status, source, "field 'cbPwdStatus'"), R.id.cb_pwd_status, "field 'cbPwdStatus'", CheckBox.class);
    target.cbAgree = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.cb_agree, source, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.btnLogin = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.btn_login, source, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'", LoadingButton.class);
    target.ivWeixin = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.iv_login_weixin, source, "field 'ivWeixin'"), R.id.iv_login_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivWeibo = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.iv_login_weibo, source, "field 'ivWeibo'"), R.id.iv_login_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivFacebook = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.iv_login_facebook, source, "field 'ivFacebook'"), R.id.iv_login_facebook, "field 'ivFacebook'", ImageView.class);
    target.tvAgreeAgreement = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.tv_agree_agreement, source, "field 'tvAgreeAgreement'"), R.id.tv_agree_agreement, "field 'tvAgreeAgreement'", TextView.class);
    target.tvLocation = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.tv_location, source, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.login3thChina = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.login_3th_china, source, "field 'login3thChina'"), R.id.login_3th_china, "field 'login3thChina'", RelativeLayout.class);
    target.ivLoginGoogle = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.iv_login_google, source, "field 'ivLoginGoogle'"), R.id.iv_login_google, "field 'ivLoginGoogle'", ImageView.class);
    target.login3thOverseas = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.login_3th_overseas, source, "field 'login3thOverseas'"), R.id.login_3th_overseas, "field 'login3thOverseas'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    PwdLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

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
