/*
 * Runs the verification-code login screen: the user enters a phone number or email, requests a
 * code and logs in with it, or signs in through WeChat, Weibo or Google. Clicks go through onClick
 * to LoginPresenter, and results arrive through the overridden LoginView callbacks. Both code
 * login and third-party login end by asking the presenter for the device list, and onDeviceQueried
 * then stores the devices, marks the session logged in and opens MainActivity. AccountSession and
 * PreferenceHelper hold the shared state: the server region, the agreement and first-location
 * flags, and the account data written after login. The location label also has a six-tap gesture
 * that opens developer options.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.CommonUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.MessageBus;

import butterknife.BindView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.binding.ClickGuardTask;
import app.contract.LoginView;
import environment.AppComponent;
import environment.ConnectedDeviceType;
import app.dialog.BottomSelectDialog;
import app.log.StorageManager;
import app.login.ThirdPartyAuth;
import app.login.ThirdPartyLoginManager;
import app.util.ToolUtils;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.UserLocation;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.contract.LoginContract$Model;
import com.zensatix.smart.mvp.model.LoginModel;
import com.zensatix.smart.mvp.presenter.LoginPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.AuthCodeCountDownTimer;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.TextSpanUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * The presenter gets its view and model only in initView; each presenter call below goes through
 * the presenter field cast to LoginPresenter.
 */
public class AuthCodeLoginActivity extends BasePresenterFragment<LoginPresenter, LoginModel>
        implements LoginView, View.OnClickListener {

    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_authcode)
    EditText etAuthCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetCode;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.btn_login)
    LoadingButton btnLogin;
    @BindView(R.id.iv_login_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_login_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_login_facebook)
    ImageView ivFacebook;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_login_google)
    ImageView ivLoginGoogle;

    @BindView(R.id.login_3th_china)
    RelativeLayout login3thChina;
    @BindView(R.id.login_3th_overseas)
    RelativeLayout login3thOverseas;

    @BindView(R.id.tv_agree_agreement)
    TextView tvAgreeAgreement;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * A new timer is created in onError each time a code request answers, and it is cancelled on a
     * region change in onActivityResult and in onDestroy.
     */
    public AuthCodeCountDownTimer authCodeTimer;
    /**
     * Created in onPreCreate and handed to every third-party login call; it holds the activity
     * only weakly.
     */
    public ThirdPartyLoginCallback loginListener;
    public static final int DEFAULT_ARG = 0;
    /**
     * Drops back to 0 when a tap comes more than clickIntervalMs after the previous one, and after
     * the sixth tap.
     */
    public long clickCount = 0; // 对话点击次数
    public long lastClickTime = 0; // 上次点击时间
    /**
     * The same 800 ms serves as the developer-options tap window and as the single-tap delay
     * before region selection opens.
     */
    public final int clickIntervalMs = 800;

    /**
     * Enables btnLogin only when the account is non-empty and CommonUtils.isValidPassword accepts
     * the code text, and disables it otherwise; setEnabled is called only when the state actually
     * changes.
     */
    public static void refreshLoginButtonState(AuthCodeLoginActivity activity) {
        String count = activity.etAccount.getText().toString();
        String password = activity.etAuthCode.getText().toString();
        if (CommonUtils.isNotEmpty(count) && CommonUtils.isValidPassword(password)) {
            if (!activity.btnLogin.isEnabled()) {
                activity.btnLogin.setEnabled(true);
            }
        } else {
            if (activity.btnLogin.isEnabled()) {
                activity.btnLogin.setEnabled(false);
            }
        }
    }

    @Override
    public final void onRetry() {
        if (!tvGetCode.isEnabled()) {
            tvGetCode.setEnabled(true);
        }
        if (btnLogin.loading) {
            btnLogin.stopLoadingWithText(getString(R.string.login));
        }
    }

    @Override
    public final void onPreCreate() {
        loginListener = new ThirdPartyLoginCallback(this);
        etAccount.setText(AccountSession.getInputAccountName());
        // The preference is read only while the in-memory flag is still true, so once false has
        // been loaded it stays false for the process without another read.
        if (AccountSession.isFirstAgreement) {
            AccountSession.isFirstAgreement = (boolean) PreferenceHelper.getValue(AppApplication.instance, "first_agreement", true);
        }
        if (AccountSession.isFirstAgreement) {
            // On first use a non-cancelable agreement dialog is shown; its selection goes to
            // MultiActionCallback with action 1.
            BottomSelectDialog dialog = new BottomSelectDialog();
            dialog.layoutId = R.layout.dialog_agreement_privacy;
            dialog.selectListener = new MultiActionCallback(1, this);
            dialog.margin = 25;
            dialog.cancelable = false;
            dialog.show(getSupportFragmentManager());
        }
        // 是否是第一次定位
        if (AccountSession.firstLocation) {
            AccountSession.firstLocation = (boolean) PreferenceHelper.getValue(AppApplication.instance, "is_first_location", true);
        }
        // When no location has been recorded yet, the server defaults to China, which
        // updateLocationUi then shows.
        if (AccountSession.firstLocation) {
            AccountSession.setChinaServer(true);
        }
        updateLocationUi();
    }


    @Override
    public final void onPostCreate() {
        // Both input fields get watchers, and every button and icon below is routed to this
        // activity's onClick.
        etAccount.addTextChangedListener(new AuthCodeTextWatcher(this));
        etAuthCode.addTextChangedListener(new AuthCodeInputWatcher(this));

        tvGetCode.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        ivWeixin.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        ivLoginGoogle.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
    }


    @Override
    public final void setupViews() {
        // The stored restart counter is reset to 0 each time the login screen is set up.
        PreferenceHelper.putValue(this, "restart_app_num", 0);
        String appName = getString(R.string.app_name);
        tvWelcome.setText(getString(R.string.welcome, appName));

        String originalText = getString(R.string.agree_agreement_privacy);
        String userAgreement = getString(R.string.user_agreement);
        String privacyPolicy = getString(R.string.privacy_policy);
        // Turns the two named phrases inside the agreement sentence into links. The tags
        // user_agreement and private_policy are the exact strings that AgreementSpan.onClick
        // compares against, so both places must use the same spelling.
        TextSpanUtils.applyDoubleClickableSpan(
                tvAgreeAgreement,
                originalText,
                userAgreement,
                privacyPolicy,
                getColor(R.color.color_747e9d),
                new AgreementSpan(new WeakReference<>(this), "user_agreement"),
                new AgreementSpan(new WeakReference<>(this), "private_policy")
        );
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_auth_code_login;
    }

    @Override
    public final void initView() {
        BasePresenter presenter = this.presenter;
        LoginContract$Model model = this.model;
        // Links the presenter to this view and to the model it will use.
        presenter.view = this;
        presenter.model = model;
    }

    /**
     * 更新位置信息
     */
    public final void updateLocationUi() {
        // China shows the domestic third-party row and asks for a contact method; any other region
        // shows the overseas row and asks for an email.
        if (AccountSession.isChinaServer()) {
            tvLocation.setText(getString(R.string.china));
            login3thChina.setVisibility(View.VISIBLE);
            login3thOverseas.setVisibility(View.GONE);
            etAccount.setHint(R.string.contact_way_input_hint);
        } else {
            tvLocation.setText(getString(R.string.singapore));
            login3thChina.setVisibility(View.GONE);
            login3thOverseas.setVisibility(View.VISIBLE);
            etAccount.setHint(R.string.input_email_hint);
        }
        ConstraintLayout.LayoutParams locationParams = (ConstraintLayout.LayoutParams) tvLocation.getLayoutParams();
        // When the app's device type is a ConnectedDeviceType, the label is fixed at 50 dp wide
        // and its text is emptied; otherwise it wraps its text and is made visible.
        if (AppComponent.getInstance().getDeviceType() instanceof ConnectedDeviceType) {
            locationParams.width = CommonUtils.dpToPxByXdpi(this, 50);
            tvLocation.setLayoutParams(locationParams);
            tvLocation.setText("");
        } else {
            locationParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvLocation.setLayoutParams(locationParams);
            tvLocation.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the user agreement or the privacy policy page in WebviewActivity, passing the URL's
     * string resource id as url_res_id.
     */
    public static final class AgreementSpan extends ClickableSpan {
        /**
         * Held weakly so that a span stored in the TextView's text does not keep the activity
         * reachable; once the activity is collected, clicks do nothing.
         */
        public final WeakReference<AuthCodeLoginActivity> activityRef;
        public final String linkType;

        public AgreementSpan(WeakReference<AuthCodeLoginActivity> activityRef, String linkType) {
            this.activityRef = activityRef;
            this.linkType = linkType;
        }

        @Override
        public final void onClick(View widget) {
            if(activityRef == null)
                return;
            AuthCodeLoginActivity activity = activityRef.get();
            if (activity != null) {
                // Any linkType other than the two known tags is ignored.
                if (TextUtils.equals(linkType, "user_agreement")) {
                    Intent intent = new Intent(activity.activity, WebviewActivity.class);
                    intent.putExtra("url_res_id", R.string.user_agreement_url);
                    activity.startActivity(intent);
                } else if (TextUtils.equals(linkType, "private_policy")) {
                    Intent intent = new Intent(activity.activity, WebviewActivity.class);
                    intent.putExtra("url_res_id", R.string.private_policy_url);
                    activity.startActivity(intent);
                }
            }
        }
    }


    /**
     * Reports whether the agreement box is ticked and shows a reminder toast when it is not; every
     * login action in onClick except requesting a code checks this first.
     */
    public final boolean checkAgreementChecked() {
        if (cbAgree.isChecked()) {
            return true;
        } else {
            ToastUtils.showToastById(R.string.agree_agreement);
            return false;
        }
    }

    @Override
    public final void onError(BaseResponse response) {
        // Answers to a code request arrive here. A String payload is taken as the code itself and
        // filled in, a Map payload only triggers the code-sent toast, and any other payload does
        // neither, yet every path starts a new countdown.
        Object data = response.getData();
        // 如果返回验证码，自动填充到验证码框
        if(data instanceof String) {
            etAuthCode.setText((CharSequence) data);
        }
        else if (data instanceof Map<?,?>)
        {
            // 验证码已发送
            ToastUtils.showToastById(R.string.auth_code_sended);
        }
        // The timer keeps tvGetCode through its textViewRef, which onActivityResult uses to reset
        // the link.
        authCodeTimer = new AuthCodeCountDownTimer(tvGetCode);
        authCodeTimer.start();
    }

    @Override
    public final void onDeviceQueried(BaseResponse<QueryDeviceResponse> response) {
        // 查询设备成功后，更新UI，比如登录成功，保存用户信息等
        btnLogin.stopLoadingWithText(getString(R.string.login));
        QueryDeviceResponse data = response.getData();
        // A null record list leaves the stored devices untouched. A non-null list, even an empty
        // one, replaces them, and all old rows are deleted before the new ones are inserted.
        ArrayList<MyDeviceBean> records = data.getRecords();
        if(records != null) {
            AppDatabase.getInstance(activity).myDeviceBeanDao.deleteAll();
            AppDatabase.getInstance(activity).insertDevices(records);
        }
        // The logged-in flag is set in memory and also persisted as is_login.
        AccountSession.loggedIn = true;
        PreferenceHelper.putValue(AppApplication.instance, "is_login", true);
        // 获取位置信息
        Location lastLocation = LocationHelper.getInstance(activity).getLastLocation();
        final String accountId = AccountSession.getAccountId();
        // The last known location is saved with the current time in milliseconds, as a string,
        // only when both a location and an account id exist; otherwise this step is skipped.
        if(lastLocation != null && !TextUtils.isEmpty(accountId)) {
            AppDatabase.getInstance(activity).userLocationDao.insert(new UserLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), System.currentTimeMillis() + "", accountId));
        }
        SessionUtils.getInstance().refreshSession();
       // MainActivity starts last, after the devices, login flag, location and session are in
       // place.
       startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public final void onLoginSucceeded(BaseResponse<LoginResonse> response) {
        // Stores the typed account as both the input name and the account name, in AccountSession
        // and in preferences. It then clears the social id, sets usedThird to 0 and saves the rest
        // of the response before the device query.
        String account = etAccount.getText().toString();
        LoginResonse data = response.getData();
        AccountSession.inputAccountName = account;
        PreferenceHelper.putValue(AppApplication.instance, "input_account_name", account);
        AccountSession.accountName = account;
        PreferenceHelper.putValue(AppApplication.instance, "account_name", account);
        AccountSession.id = "";
        PreferenceHelper.putValue(AppApplication.instance, " socialId", "");
        AccountSession.accountId = data.getAccountId();
        PreferenceHelper.putValue(AppApplication.instance, "accountId", AccountSession.accountId);
        AccountSession.usedThird = 0;
        PreferenceHelper.putValue(AppApplication.instance, "used_third", AccountSession.usedThird);
        AccountSession.saveUserInfo(data);

        ((LoginPresenter) presenter).queryDevices();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the request code used to open PwdLoginActivity and SelectCountryActivity. On
        // result 3002 the UI switches region, and a running code countdown is stopped so the
        // button can be used again right away.
        if (requestCode == 3001 && resultCode == 3002) { // 更换地区
            updateLocationUi();
            // The isCounting check is repeated before cancel, and the link's text and enabled
            // state are restored only while the TextView is still reachable; if the TextView has
            // been collected, nothing is reset.
            AuthCodeCountDownTimer timer = authCodeTimer;
            if (timer != null && timer.isCounting) {
                Reference<?> textViewRef = timer.textViewRef;
                if (textViewRef.get() != null) {
                    if (timer.isCounting) {
                        timer.cancel();
                        timer.isCounting = false;
                    }
                    ((TextView) textViewRef.get()).setText(AppApplication.instance.getResources().getString(R.string.get_auth_code));
                    ((TextView) textViewRef.get()).setEnabled(true);
                }
            }
        } else if (requestCode == 32973) {
            // Weibo and Google sign-in results come back under request codes 32973 and 3000 and
            // are passed to the matching handler.
            ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.KEY_WEIBO).handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 3000) {
            ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.KEY_GOOGLE).handleActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        // 连续点击多次打开开发者选项
        if (v.getId() == R.id.tv_location) {
            // Six taps in a row, each within 800 ms of the previous one, open the developer
            // options. For example, taps at 0, 500, 1000, 1500, 2000 and 2500 ms open them on the
            // sixth.
            // A tap after the interval starts a new count, as a first tap.
            if (clickCount > 0 && System.currentTimeMillis() - lastClickTime > clickIntervalMs) {
                clickCount = 0;
            }
            clickCount++;
            if (clickCount == 1) {
                lastClickTime = System.currentTimeMillis();
                // A single tap chooses the region: when no second tap follows within the interval,
                // SelectCountryActivity opens for request 3001 (its 3002 reaches onActivityResult).
                tvLocation.postDelayed(() -> {
                    if (clickCount == 1) {
                        clickCount = 0;
                        lastClickTime = 0;
                        startActivityForResult(new Intent(activity, SelectCountryActivity.class), 3001);
                    }
                }, clickIntervalMs);
            }

            // For taps one to five, a gap above the interval drops the count to 0; otherwise the
            // tap time is recorded. On the first tap the gap is about 0, because lastClickTime was
            // just set.
            if (clickCount <= 5) {
                // 计算本次点击与上次点击之间的时间差
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - lastClickTime;
                // 判断时间差是否在指定间隔内
                if (diffTime > clickIntervalMs) {
                    // 超出指定间隔，计数重置
                    lastClickTime = 0;
                    clickCount = 0;
                } else {
                    // 刷新点击时间
                    lastClickTime = currentTime;
                }
            }

            // On the sixth tap the count is reset in both branches, and DeveloperOptionActivity
            // opens, with jump_tag set to SelectCountryActivity, only when that tap came within
            // the interval.
            if (clickCount >= 6) { // 第六次连续点击
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - lastClickTime;
                if (diffTime > clickIntervalMs) {
                    lastClickTime = 0;
                    clickCount = 0;
                } else {
                    lastClickTime = 0;
                    clickCount = 0;
                    // 打开开发者选项页面
                    Intent intent = new Intent(activity, DeveloperOptionActivity.class);
                    // 跳转到选择国家界面
                    intent.putExtra("jump_tag", "SelectCountryActivity");
                    startActivity(intent);
                }
            }
        }
        // A tap on the location label also reaches this switch, where it has no case. When
        // StorageManager.isRapidCallDefault() returns true, none of the button actions below run.
        if (StorageManager.isRapidCallDefault()) return;
        switch (v.getId()) {
            case R.id.btn_login: {
                if (!checkAgreementChecked()) {
                    return;
                }
                hideSoftInput();
                String count = etAccount.getText().toString();
                // Only the MD5 of the typed code is sent. The agreement is checked before the
                // account format, so an unticked box is reported first.
                String encrypt = CommonUtils.md5(etAuthCode.getText().toString());
                if (!ToolUtils.isValidPhone(count) && !ToolUtils.isValidEmail(count)) {
                    ToastUtils.showToastById(R.string.input_correct_account);
                    return;
                }
                // The spinner started here is stopped in onRetry or in onDeviceQueried.
                btnLogin.startLoadingWithText(getString(R.string.logining));
                ((LoginPresenter) presenter).loginByAuthCode2(count, encrypt);
                return;
            }
            case R.id.iv_login_weixin: {
                if (!checkAgreementChecked()) {
                    return;
                }
                ThirdPartyLoginManager.login(this, ThirdPartyLoginManager.PlatformType.KEY_WECHAT, loginListener);
                return;
            }
            case R.id.iv_login_google: {
                if (!checkAgreementChecked()) {
                    return;
                }
                ThirdPartyLoginManager.login(this, ThirdPartyLoginManager.PlatformType.KEY_GOOGLE, loginListener);
                return;
            }
            case R.id.iv_login_weibo: {
                if (!checkAgreementChecked()) {
                    return;
                }
                ThirdPartyLoginManager.login(this, ThirdPartyLoginManager.PlatformType.KEY_WEIBO, loginListener);
                return;
            }
            case R.id.tv_pwd_login: {
                // Password login opens under request 3001, the same code that onActivityResult
                // checks for a region change.
                startActivityForResult(new Intent(activity, PwdLoginActivity.class), 3001);
                return;
            }
            // Requesting a code needs no agreement tick, only a valid phone or email. The link
            // stays disabled until onRetry, or a region change in onActivityResult, re-enables it.
            case R.id.tv_get_auth_code: {
                String count = etAccount.getText().toString();
                if (!ToolUtils.isValidPhone(count) && !ToolUtils.isValidEmail(count)) {
                    ToastUtils.showToastById(R.string.input_correct_account);
                    return;
                }
                tvGetCode.setEnabled(false);
                ((LoginPresenter) presenter).smsRegisterOrLogin(DeviceCaptchaUtils.buildCaptchaToken(), count);
                return;
            }
            default:
                break;
        }

    }

    //第三方登录回调
    public static final class ThirdPartyLoginCallback implements ThirdPartyAuth.AuthCallback {

        /**
         * Held weakly, so a result that arrives after the activity is gone is dropped.
         */
        public final WeakReference<AuthCodeLoginActivity> activityRef;

        public ThirdPartyLoginCallback(AuthCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onSuccess(ThirdPartyAuth.AuthResult result) {
            // A successful third-party auth result is turned into a LoginThirdRequest and sent to
            // the presenter.
            AuthCodeLoginActivity activity = activityRef.get();
            if (activity != null) {
                ((LoginPresenter) activity.presenter).loginByThird2(LoginThirdRequest.fromUser(result));
            }
        }

        @Override
        public final void onError(Exception e) {
            // Errors print their stack trace and post ClickGuardTask(1) on MessageBus; no toast is
            // shown here.
            e.printStackTrace();
            MessageBus.post(new ClickGuardTask(1));
        }

        @Override
        public final void onCancel() {
            ToastUtils.showToastById(R.string.user_cancels_login);
        }
    }

    @Override
    public final void onLoginWithThirdParty(BaseResponse<LoginResonse> response, String socialId, String socialType) {
        LoginResonse data = response.getData();
        AccountSession.saveSocialLogin(data,socialId,socialType);
       ((LoginPresenter) presenter).queryDevices();
    }


    @Override
    public final void onDestroy() {
        // The countdown is cancelled before super.onDestroy, so no countdown outlives the screen.
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
        super.onDestroy();
    }
}
