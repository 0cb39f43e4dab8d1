/*
 * A screen for resetting a forgotten password, driven by a PasswordPresenter whose view and model
 * are set in initView. Three text watchers keep the submit button enabled only while account, auth
 * code and new password all pass their c0_2 checks. Tapping the get-code label checks the account
 * and asks the presenter to send a code. Tapping submit encodes the code and password and asks the
 * presenter to reset the password. The presenter answers through onError, onSuccess or onRetry,
 * which fill the code, start the countdown, log out and open the password login screen, or restore
 * the controls.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.c0_2;

import butterknife.BindView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.contract.PasswordView;
import app.log.StorageManager;
import app.util.ToolUtils;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ResetPasswordRequest;
import com.zensatix.smart.mvp.contract.PasswordContract$Model;
import com.zensatix.smart.mvp.model.PasswordModel;
import com.zensatix.smart.mvp.presenter.PasswordPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.AuthCodeCountDownTimer;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.util.Map;

public class ForgetPasswordActivity extends BasePresenterFragment<PasswordPresenter,PasswordModel> implements PasswordView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_sure)
    LoadingButton btnSure;
    /**
     * Replaced by a new timer each time onError runs; onDestroy cancels the current one.
     */
    public AuthCodeCountDownTimer authCodeTimer;

    /**
     * Points the presenter at this view and model. This must run before any presenter call.
     */
    @Override
    public final void initView() {
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public final void onSuccess() {//重置密码接口成功回调
        btnSure.stopLoading();
        ToastUtils.showToastById(R.string.set_password_success);
        SessionUtils.getInstance().clear();
        startActivity(new Intent(activity, PwdLoginActivity.class));
    }

    @Override
    public final void onError(BaseResponse response) {//验证码接口成功回调
        // The type of data picks the action: a String is written into the code field, and a Map
        // only shows a toast. Null or any other type does neither, but the countdown below still
        // starts.
        Object data = response.getData();
        if (data instanceof String){//自动填充验证码
            etAuthcode.setText((String) data);
        }else if (data instanceof Map){//提示收取验证码
            ToastUtils.showToastById(R.string.auth_code_sended);
        }
        // The timer is handed tvGetAuthCode, the same label that onClick disabled before the
        // request.
        authCodeTimer = new AuthCodeCountDownTimer(tvGetAuthCode);
        authCodeTimer.start();
    }

    @Override
    public final void onRetry() {
        // Undoes the two states onClick sets before a request, the disabled get-code label and the
        // loading submit button, so the user can try again; each is only changed when it is in
        // that state.
        if (!tvGetAuthCode.isEnabled()){
            tvGetAuthCode.setEnabled(true);
        }
        if (btnSure.loading){
            btnSure.stopLoading();
        }
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.forget_password));
        // The account hint depends on AccountSession.isChinaServer(), which chooses between the
        // contact-way hint and the email hint.
        if (AccountSession.isChinaServer()){
            etAccount.setHint(R.string.contact_way_input_hint);
        }else {
            etAccount.setHint(R.string.input_email_hint);
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public final void onPreCreate() {
        // Prefills the account from AccountSession.getInputAccountName(), so the watchers added
        // later in onPostCreate do not run for this initial text.
        etAccount.setText(AccountSession.getInputAccountName());
        ivBack.setImageResource(R.mipmap.icon_cancel);
    }

    @Override
    public final void onPostCreate() {
        // All three watchers call the same check after every edit, so the button state always
        // reflects all three fields at once.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(ForgetPasswordActivity.this);
            }
        });
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(ForgetPasswordActivity.this);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(ForgetPasswordActivity.this);
            }
        });
        ivBack.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * Static and given the activity, so the anonymous watchers can call it. The button is enabled
     * only when c0_2.M accepts the account, c0_2.N the code and c0_2.O the password; setEnabled
     * runs only when the state actually changes.
     */
    public static void updateSubmitButton(ForgetPasswordActivity activity) {
        String account = activity.etAccount.getText().toString();
        String authcode = activity.etAuthcode.getText().toString();
        String password = activity.etPassword.getText().toString();
        if (c0_2.M(account) && c0_2.N(authcode) && c0_2.O(password)) {
            if (!activity.btnSure.isEnabled()){
                activity.btnSure.setEnabled(true);
            }
        }else {
            if (activity.btnSure.isEnabled()){
                activity.btnSure.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, back included, is dropped while StorageManager.isRapidCallDefault() returns
        // true.
        if (StorageManager.isRapidCallDefault()){
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.tv_get_auth_code){
            hideSoftInput();
            String account = etAccount.getText().toString();
            // The account must pass either the phone check or the email check; otherwise a toast
            // is shown and the label stays enabled.
            if (!ToolUtils.isValidPhone(account) && !ToolUtils.isValidEmail(account)){
                ToastUtils.showToastById(R.string.input_correct_account);
                return;
            }
            // Disabled before the request; onRetry is the path in this class that re-enables it.
            tvGetAuthCode.setEnabled(false);
            // The captcha token is built fresh for each request.
            presenter.sendForgetPasswordCode(DeviceCaptchaUtils.buildCaptchaToken(),account);
        }else if (id == R.id.btn_sure){
            hideSoftInput();
            String account = etAccount.getText().toString();
            String authcode = etAuthcode.getText().toString();
            String password = etPassword.getText().toString();
            // The code and the password go through c0_2.W before the request is built; the account
            // is sent as typed.
            String encodedAuthCode = c0_2.W(authcode);
            String encodedPassword = c0_2.W(password);
            if (!ToolUtils.isValidPhone(account) && !ToolUtils.isValidEmail(account)){
                ToastUtils.showToastById(R.string.input_correct_account);
                return;
            }
            // A password that fails isValidPassword ends the click with no request and no loading
            // state.
            if (ToolUtils.isValidPassword(password)) {
                ResetPasswordRequest request = new ResetPasswordRequest(encodedAuthCode, account, encodedPassword);
                btnSure.startLoading();
                // Loading starts before the call; onSuccess or onRetry stops it.
                presenter.resetPassword2("forgetPassword",request);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels a running countdown and drops the reference before the base class tears the
        // screen down.
        if (authCodeTimer != null){
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
        super.onDestroy();
    }
}
