/*
 * Connects the fifteen @BindView fields of AuthCodeLoginActivity to the views of the login layout
 * and releases them again. The constructor fills all the fields in one pass, and unbind nulls the
 * same fields so that the activity no longer holds the view tree.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

/**
 * target is both the object being filled and the marker of whether unbind has already run.
 */
public class AuthCodeLoginActivity_ViewBinding implements Unbinder {
  public AuthCodeLoginActivity target;

  public AuthCodeLoginActivity_ViewBinding(AuthCodeLoginActivity target, View source) {
    this.target = target;

    target.tvWelcome = Utils.castView(Utils.findRequiredView(source, R.id.tv_welcome, "field 'tvWelcome'"), R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etAccount = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.etAuthCode = Utils.castView(Utils.findRequiredView(source, R.id.et_authcode, "field 'etAuthCode'"), R.id.et_authcode, "field 'etAuthCode'", EditText.class);
    target.tvGetCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetCode'"), R.id.tv_get_auth_code, "field 'tvGetCode'", TextView.class);
    target.tvPwdLogin = Utils.castView(Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin'"), R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    // btnLogin is cast to LoadingButton, whose loading flag and start and stop methods the
    // activity's login flow uses.
    target.btnLogin = Utils.castView(Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'"), R.id.btn_login, "field 'btnLogin'", LoadingButton.class);
    target.ivWeixin = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_weixin, "field 'ivWeixin'"), R.id.iv_login_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivWeibo = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_weibo, "field 'ivWeibo'"), R.id.iv_login_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivFacebook = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_facebook, "field 'ivFacebook'"), R.id.iv_login_facebook, "field 'ivFacebook'", ImageView.class);
    target.tvLocation = Utils.castView(Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLoginGoogle = Utils.castView(Utils.findRequiredView(source, R.id.iv_login_google, "field 'ivLoginGoogle'"), R.id.iv_login_google, "field 'ivLoginGoogle'", ImageView.class);
    target.login3thChina = Utils.castView(Utils.findRequiredView(source, R.id.login_3th_china, "field 'login3thChina'"), R.id.login_3th_china, "field 'login3thChina'", RelativeLayout.class);
    target.login3thOverseas = Utils.castView(Utils.findRequiredView(source, R.id.login_3th_overseas, "field 'login3thOverseas'"), R.id.login_3th_overseas, "field 'login3thOverseas'", RelativeLayout.class);
    target.tvAgreeAgreement = Utils.castView(Utils.findRequiredView(source, R.id.tv_agree_agreement, "field 'tvAgreeAgreement'"), R.id.tv_agree_agreement, "field 'tvAgreeAgreement'", TextView.class);
    target.cbAgree = Utils.castView(Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    AuthCodeLoginActivity target = this.target;
    // unbind works once per binding; after the target has been cleared, a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that runs later and reads one of these fields sees null.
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
