/*
 * Second step of changing the bound account: the user types a new phone or email, requests a
 * verification code, then submits both. The code request works as on the bind screen: onClick
 * checks the account and disables the code link, onFailed fills in or announces the code and
 * starts a countdown, and onRetry undoes the disabled and loading states. submitChange sends a
 * ChangeNewPhoneRequest through the presenter. onPhoneChanged stores the returned tokens, account
 * id and msisdn in AccountSession and PreferenceHelper, reports RESULT_OK, swaps btnSure's
 * listener and schedules a delayed task.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.CommonUtils;
import app.base.BasePresenterFragment;
import app.contract.AccountChangeBindView;
import app.log.StorageManager;
import app.util.ToolUtils;
import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ChangeNewPhoneRequest;
import com.zensatix.smart.bean.ChangeNewPhoneResponse;
import com.zensatix.smart.mvp.model.AccountChangeBindModel;
import com.zensatix.smart.mvp.presenter.AccountChangeBindPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.AuthCodeCountDownTimer;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import java.util.Map;

/**
 * 变更绑定账号 账号绑定
 * 新的手机或邮箱账号填写
 *
 */
public class AccountChangeBindNextActivity extends BasePresenterFragment<AccountChangeBindPresenter,AccountChangeBindModel> implements AccountChangeBindView,View.OnClickListener{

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
    @BindView(R.id.btn_sure)
    LoadingButton btnSure;
    public AuthCodeCountDownTimer authCodeTimer;
    /**
     * Checked by performSureClick, which clicks btnSure only while this is false.
     */
    public boolean submitted = false;

    /**
     * 校验新账号后提交变更绑定请求
     */
    public static void submitChange(AccountChangeBindNextActivity activity) {
        // While StorageManager.isRapidCallDefault() returns true, the submission is dropped
        // without any message.
        if (!StorageManager.isRapidCallDefault()) {
            String accountName = activity.etAccount.getText().toString();
            // Only the code is passed through CommonUtils.normalizeInput, and the account is sent
            // as typed. Here only the account is validated, not the code.
            String authCode = CommonUtils.normalizeInput(activity.etAuthcode.getText().toString());
            // An account that is neither a valid phone nor a valid email shows a toast and leaves
            // btnSure idle, so no request is made.
            if (!ToolUtils.isValidPhone(accountName) && !ToolUtils.isValidEmail(accountName)) {
                ToastUtils.showToastById(R.string.input_correct_account);
            } else {
                // Loading starts before the request. onRetry stops it on failure, and
                // onPhoneChanged stops it on success.
                activity.btnSure.startLoading();
                // The constructor takes the code first, then the account.
                ChangeNewPhoneRequest request = new ChangeNewPhoneRequest(authCode, accountName);
                activity.presenter.changeBindPhone(request);
            }
        }
    }

    /**
     * 尚未提交时触发确认按钮
     */
    public static void performSureClick(AccountChangeBindNextActivity activity) {
        if (!activity.submitted) {
            // performClick runs whatever listener btnSure holds at that moment: the submitChange
            // lambda before success, MultiActionClickListener after.
            activity.btnSure.performClick();
        }
    }

    /**
     * Same rule as the bind screen: btnSure is enabled only when the account passes
     * CommonUtils.isNotEmpty and the code passes CommonUtils.isValidPassword. setEnabled runs only
     * when the state changes. An empty account with a valid code, for example, disables the
     * button.
     */
    public static void updateButtonState(AccountChangeBindNextActivity activity) {
        String accountName = activity.etAccount.getText().toString();
        String authCode = activity.etAuthcode.getText().toString();

        if (!CommonUtils.isNotEmpty(accountName) || !CommonUtils.isValidPassword(authCode)) {
            if (activity.btnSure.isEnabled()) {
                activity.btnSure.setEnabled(false);
            }
        } else {
            if (!activity.btnSure.isEnabled()) {
                activity.btnSure.setEnabled(true);
            }
        }
    }

    /**
     * 请求失败：恢复获取验证码按钮并结束加载状态
     */
    @Override
    public void onRetry() {
        if (!tvGetAuthCode.isEnabled()) {
            tvGetAuthCode.setEnabled(true);
        }
        if (btnSure.loading) {
            btnSure.stopLoading();
        }
    }

    @Override
    public void onPostCreate() {
        // Each watcher receives this activity. Only back and the code link use this activity's
        // onClick, because btnSure is wired in setupViews.
        etAccount.addTextChangedListener(new AccountBindInputWatcher2(this));
        etAuthcode.addTextChangedListener(new AccountNameInputWatcher(this));
        ivBack.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        tvTitle.setText(getString(R.string.account_change_bind));
        // The listener is a lambda, not this activity, so taps on btnSure never reach onClick.
        btnSure.setOnClickListener(v -> submitChange(this));

        // The hint offers phone or email when isChinaServer is true, otherwise email only.
        if (AccountSession.isChinaServer()) {
            etAccount.setHint(R.string.please_enter_the_phone_number_email_to_be_bound);
        } else {
            etAccount.setHint(R.string.please_enter_a_new_bind_email);
        }
    }

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_change_bind_next;
    }

    @Override
    public void initView() {
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public void onFailed(BaseResponse response) {
        // A String payload is placed in etAuthcode as the code, and a Map payload only shows the
        // code-sent toast. The countdown starts in every case.
        Object data = response.getData();
        if (data instanceof String) {
            String authCode = (String) data;
            etAuthcode.setText(authCode);
        } else if (data instanceof Map) {
            ToastUtils.showToastById(R.string.auth_code_sended);
        }
        authCodeTimer = new AuthCodeCountDownTimer(tvGetAuthCode);
        authCodeTimer.start();
    }

    @Override
    public void onClick(View v) {
        // Ignores every tap, back included, while isRapidCallDefault() returns true.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_get_auth_code) {
            String phoneNum = etAccount.getText().toString();
            // Invalid accounts show a toast and return before the link is disabled, so the link
            // stays usable.
            if (!ToolUtils.isValidPhone(phoneNum) && !ToolUtils.isValidEmail(phoneNum)) {
                ToastUtils.showToastById(R.string.input_correct_account);
                return;
            }

            // Disabled before the request to block repeated taps. onRetry re-enables it.
            tvGetAuthCode.setEnabled(false);

            presenter.verifyCode(DeviceCaptchaUtils.buildCaptchaToken(),phoneNum);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before super.onDestroy so it does not outlive the screen.
        if (null != authCodeTimer) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPhoneChanged(BaseResponse<ChangeNewPhoneResponse> response) {
        // The tokens and the account id go to both AccountSession and preferences, except the
        // refresh token, which is stored only in preferences.
        String accessToken = response.getData().getAccessToken();
        AccountSession.accessToken = accessToken;
        PreferenceHelper.putValue(AppApplication.instance, "access_token", accessToken);
        String refreshToken = response.getData().getRefreshToken();
        PreferenceHelper.putValue(AppApplication.instance, "refresh_token", refreshToken);
        String accountId = response.getData().getAccountId();
        AccountSession.accountId = accountId;
        PreferenceHelper.putValue(AppApplication.instance, "accountId", accountId);

        // The returned msisdn becomes the account name under both account_name and
        // input_account_name.
        String msisdn = response.getData().getMsisdn();
        AccountSession.accountName = msisdn;
        PreferenceHelper.putValue(AppApplication.instance, "account_name", msisdn);
        AccountSession.inputAccountName = msisdn;
        PreferenceHelper.putValue(AppApplication.instance, "input_account_name", msisdn);

        btnSure.stopLoading();
        ToastUtils.showToastById(R.string.account_changed_successfully);
        // RESULT_OK is set here, but this method itself does not call finish.
        setResult(Activity.RESULT_OK);
        btnSure.setText(getString(R.string.complete));
        // After success btnSure gets a new listener, so a further tap no longer submits
        // the change.
        btnSure.setOnClickListener(new MultiActionClickListener(0,this));

        // Runs an l_2 instance built with 4 and this activity on btnSure's message queue after
        // 1500 ms.
        btnSure.postDelayed(new androidx.activity.l_2(4,this), 1500);
    }
}
