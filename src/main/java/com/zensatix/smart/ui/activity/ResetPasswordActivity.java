/*
 * Password-reset screen: the user requests a verification code, enters it with a new password, and
 * both are sent to PasswordPresenter as MD5 digests. Requesting a code disables the code button
 * and sends a captcha token. The presenter's reply comes back through onError, which fills in or
 * announces the code and starts a countdown on that button. Submitting calls resetPassword2,
 * onSuccess shows a confirmation dialog that cannot be cancelled, onRetry re-enables what a
 * pending request disabled, and onDestroy stops the countdown.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.CommonUtils;

import app.base.BasePresenterFragment;
import app.ime.MultiCallback;
import app.log.StorageManager;
import app.contract.PasswordView;
import app.dialog.BottomSelectDialog;
import app.util.ToolUtils;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ResetPasswordRequest;
import com.zensatix.smart.mvp.model.PasswordModel;
import com.zensatix.smart.mvp.presenter.PasswordPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.AuthCodeCountDownTimer;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.util.Map;

public class ResetPasswordActivity extends BasePresenterFragment<PasswordPresenter, PasswordModel> implements PasswordView, View.OnClickListener {
  public final static int DEFAULT_REQUEST_CODE = 0;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_account)
  EditText etAccount;
  @BindView(R.id.tv_get_auth_code)
  TextView tvGetAuthCode;
  @BindView(R.id.et_authcode)
  EditText etAuthcode;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.btn_sure)
  LoadingButton btnSure;
  public AuthCodeCountDownTimer countDownTimer;

  /**
   * Undoes the two in-flight states, the disabled code button and the submit spinner; each is
   * checked, so nothing changes when neither is active.
   */
  @Override
  public final void onRetry() {
    if (!tvGetAuthCode.isEnabled()) {
      tvGetAuthCode.setEnabled(true);
    }
    if (btnSure.loading) {
      btnSure.stopLoading();
    }
  }

  @Override
  public final void onPreCreate() {
    // Set before onPostCreate attaches the watchers, so this prefill does not trigger them.
    etAccount.setText(AccountSession.getMaskedAccountName());
  }

  @Override
  public final void onPostCreate() {
    etAccount.addTextChangedListener(new ResetPasswordInputWatcher(this));
    etAuthcode.addTextChangedListener(new ResetPasswordWatcher(this));
    etPassword.addTextChangedListener(new ResetPasswordTextWatcher(this));
    ivBack.setOnClickListener(this);
    tvGetAuthCode.setOnClickListener(this);
    btnSure.setOnClickListener(this);
  }

  @Override
  public final void setupViews() {
    tvTitle.setText(getString(R.string.set_repair_password));
  }

  @Override
  public final boolean isConnectHelpPage() {
    return true;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_reset_password;
  }

  @Override
  public final void initView() {
    presenter.view = this;
    presenter.model = model;
  }

  /**
   * Reached after a code request. A String payload is written straight into the code field, a Map
   * payload only shows the code-sent toast, and in every case a new countdown starts on the code
   * button.
   */
  @Override
  public final void onError(BaseResponse response) {
    Object data = response.getData();
    if (data instanceof String) {
      String code = (String) data;
      etAuthcode.setText(code);
    } else if (data instanceof Map) {
      ToastUtils.showToastById(R.string.auth_code_sended);
    }
    // The timer is kept in a field so onDestroy can cancel it.
    countDownTimer = new AuthCodeCountDownTimer(this.tvGetAuthCode);
    countDownTimer.start();
  }

  /**
   * Stops the spinner and shows a confirmation dialog that is marked not cancelable and uses
   * MultiCallback(6, this) as its listener, so what happens after the reset is handled there.
   */
  @Override
  public final void onSuccess() {
    btnSure.stopLoading();
    BottomSelectDialog resetWeatherDialog=new BottomSelectDialog();
    resetWeatherDialog.layoutId = R.layout.dialog_comfrim;
    resetWeatherDialog.selectListener = new MultiCallback(6, this);
    resetWeatherDialog.margin = 50;
    resetWeatherDialog.cancelable = false;
    resetWeatherDialog.show(getSupportFragmentManager());
  }

  @Override
  public void onClick(View v) {
    if (StorageManager.isRapidCallDefault()) {
      return;
    }
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_get_auth_code:
        hideSoftInput();
        // The button is disabled before the request so repeated taps send only one request;
        // onRetry turns it back on.
        tvGetAuthCode.setEnabled(false);
        String captchaToken = DeviceCaptchaUtils.buildCaptchaToken();
        presenter.sendResetPasswordCode(captchaToken);
        break;
      case R.id.btn_sure:
        hideSoftInput();
        String authCode = etAuthcode.getText().toString();
        String authCodeMd5 = CommonUtils.md5(authCode);
        String password = etPassword.getText().toString();
        String passwordMd5 = CommonUtils.md5(password);
        // Only the raw password is validated, and the code is hashed exactly as typed. An invalid
        // password leaves the button idle, with no message from this method.
        if (ToolUtils.isValidPassword(password)) {
          btnSure.startLoading();
          ResetPasswordRequest resetPwdeRequest = new ResetPasswordRequest();
          resetPwdeRequest.setCode(authCodeMd5);
          resetPwdeRequest.setPassword(passwordMd5);
          presenter.resetPassword2("resetPassword", resetPwdeRequest);
        }
        break;
    }
  }

  /**
   * Cancels the countdown before the activity is torn down so it stops updating tvGetAuthCode.
   */
  @Override
  public final void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  /**
   * Submit is enabled only when the account is non-empty, the code passes
   * CommonUtils.isValidPassword and the password has text. setEnabled is called only when the
   * state changes.
   */
  public static void refreshSubmitButtonState(ResetPasswordActivity activity) {
    String account = activity.etAccount.getText().toString();
    String authCode = activity.etAuthcode.getText().toString();
    String password = activity.etPassword.getText().toString();
    if (CommonUtils.isNotEmpty(account) && CommonUtils.isValidPassword(authCode) && CommonUtils.hasText(password)) {
      if (!activity.btnSure.isEnabled()) {
        activity.btnSure.setEnabled(true);
      }
    } else if (activity.btnSure.isEnabled()) {
      activity.btnSure.setEnabled(false);
    }
  }
}
