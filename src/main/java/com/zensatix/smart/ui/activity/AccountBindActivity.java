/*
 * Screen that binds a phone number or email to the current account using a verification code.
 * onClick checks the typed account, disables the code link and asks the presenter for a code.
 * onFailed takes the reply, fills in or announces the code and starts a countdown, while onRetry
 * re-enables the link and stops btnSure's loading. onBindSucceeded copies the returned login data
 * into AccountSession's static fields and PreferenceHelper under fixed keys, then reports
 * RESULT_OK and finishes.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BasePresenterFragment;
import app.contract.AccountBindView;
import app.log.StorageManager;
import app.util.ToolUtils;
import androidx.activity.CommonUtils;
import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.mvp.model.AccountBindModel;
import com.zensatix.smart.mvp.presenter.AccountBindPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.AuthCodeCountDownTimer;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机或邮箱 账号绑定
 *
 */
public class AccountBindActivity extends BasePresenterFragment<AccountBindPresenter,AccountBindModel> implements AccountBindView,View.OnClickListener{

    public static final int DEFAULT_VALUE = 0;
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
    /**
     * Latest countdown started by onFailed, kept so onDestroy can cancel it.
     */
    public AuthCodeCountDownTimer authCodeTimer;
    private Map<String, Object> params = new HashMap<>();

    /**
     * Enables btnSure only when the account text passes CommonUtils.isNotEmpty and the code passes
     * CommonUtils.isValidPassword, and disables it otherwise. For example, a filled account with a
     * code that fails the check leaves the button disabled. setEnabled is called only when the
     * state actually changes.
     */
    public static void updateButtonState(AccountBindActivity activity) {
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
        // Each watcher receives this activity. Only the back icon and the code link use this
        // activity as click listener, because btnSure gets its own listener in setupViews.
        etAccount.addTextChangedListener(new AccountBindTextWatcher(this));
        etAuthcode.addTextChangedListener(new AccountBindInputWatcher(this));
        ivBack.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        btnSure.setOnClickListener(new ActionClickListener(DEFAULT_VALUE,this));

        // When AccountSession.isChinaServer is true the hint and title offer phone or email,
        // otherwise email only.
        if (AccountSession.isChinaServer()) {
            etAccount.setHint(R.string.please_enter_the_phone_number_email_to_be_bound);
            tvTitle.setText(getString(R.string.account_binding_phone_email));
        } else {
            etAccount.setHint(R.string.please_enter_a_new_bind_email);
            tvTitle.setText(getString(R.string.account_binding_email));
        }
    }

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initView() {
        // Hands this screen and the model to the presenter by assigning its public view and model
        // fields.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public void onFailed(BaseResponse response) {
        // A String payload is shown directly as the code in etAuthcode. A Map payload only
        // triggers the code-sent toast, and any other payload does neither.
        Object data = response.getData();
        if (data instanceof String) {
            String authCode = (String) data;
            etAuthcode.setText(authCode);
        } else if (data instanceof Map) {
            ToastUtils.showToastById(R.string.auth_code_sended);
        }
        // The countdown on tvGetAuthCode starts whatever the payload type.
        authCodeTimer = new AuthCodeCountDownTimer(tvGetAuthCode);
        authCodeTimer.start();
    }

    @Override
    public void onClick(View v) {
        // While StorageManager.isRapidCallDefault() returns true, every tap here is ignored, back
        // included.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_get_auth_code) {
            String phoneNum = etAccount.getText().toString();
            // The account passes if it is a valid phone or a valid email. Input that fails both
            // shows a toast, sends nothing and leaves the link enabled.
            if (!ToolUtils.isValidPhone(phoneNum) && !ToolUtils.isValidEmail(phoneNum)) {
                ToastUtils.showToastById(R.string.input_correct_account);
                return;
            }

            // Disabled before the request to block repeated taps. onRetry turns it back on.
            tvGetAuthCode.setEnabled(false);

            presenter.verifyCode(DeviceCaptchaUtils.buildCaptchaToken(),phoneNum);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown before super.onDestroy so it does not keep running after the
        // screen is gone.
        if (null != authCodeTimer) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBindSucceeded(BaseResponse<LoginResonse> response, String accountName) {
        // With no data nothing is stored, and btnSure keeps whatever loading state it has.
        if (null == response.getData()) {
            return;
        }

        // Each value is written twice, to the in-memory AccountSession field and to a
        // PreferenceHelper key. The bound account name fills both account_name and
        // input_account_name.
        AccountSession.accountName = accountName;
        PreferenceHelper.putValue(AppApplication.instance, "account_name", accountName);
        AccountSession.inputAccountName = accountName;
        PreferenceHelper.putValue(AppApplication.instance, "input_account_name", accountName);

        String accessToken = response.getData().getAccessToken();
        AccountSession.accessToken = accessToken;
        PreferenceHelper.putValue(AppApplication.instance, "access_token", accessToken);

        String refreshToken = response.getData().getRefreshToken();
        // The refresh token goes only to preferences, and AccountSession gets no copy.
        PreferenceHelper.putValue(AppApplication.instance, "refresh_token", refreshToken);

        AccountSession.setBindSocialList(response.getData().getUserBingingSocail());

        String nickname = response.getData().getNickname();
        AccountSession.nickname = nickname;
        PreferenceHelper.putValue(AppApplication.instance, " userNickname", nickname);

        String avatar = response.getData().getAvatar();
        AccountSession.avatarUrl = avatar;
        PreferenceHelper.putValue(AppApplication.instance, " userAvatarUrl", avatar);

        String accountId = response.getData().getAccountId();
        AccountSession.accountId = accountId;
        PreferenceHelper.putValue(AppApplication.instance, "accountId", accountId);

        btnSure.stopLoading();
        ToastUtils.showToastById(R.string.account_binding_successfully);
        // RESULT_OK is set before finish so the caller that started this screen receives it.
        setResult(Activity.RESULT_OK);
        btnSure.setText("完成");
        finish();
    }
}
