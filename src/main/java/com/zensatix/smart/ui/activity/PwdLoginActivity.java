/*
 * Password login screen that validates an account and password, signs the user in by password or
 * through WeChat, Weibo or Google, then fetches the user's devices before opening MainActivity.
 * Input goes from the bound views through onClick to LoginPresenter, which calls back into
 * onLoginSucceeded or onLoginWithThirdParty; both of those call queryDevices, and onDeviceQueried
 * ends with gotoHomeActivity. AccountSession and PreferenceHelper hold the shared state: the
 * server region, which decides the third-party row and account hint that updateRegionUi shows, and
 * the signed-in account written on success. Taps on the region label open either the country
 * picker or, after six quick taps, the developer options.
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
import androidx.activity.a0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.MessageBus;

import app.base.BasePresenterFragment;
import app.log.StorageManager;
import environment.AppComponent;
import environment.ConnectedDeviceType;
import app.contract.LoginView;
import app.login.ThirdPartyAuth;
import app.login.ThirdPartyLoginManager;
import app.util.ToolUtils;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.UserLocation;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.mvp.model.LoginModel;
import com.zensatix.smart.mvp.presenter.LoginPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.TextSpanUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 登陆界面
 *
 */
public class PwdLoginActivity extends BasePresenterFragment<LoginPresenter, LoginModel> implements LoginView, View.OnClickListener {
    public static final int DEFAULT_TAG = 0;
    /**
     * Handed to ThirdPartyLoginManager for every third-party login; it is created in onPreCreate
     * and holds this activity only weakly, so an auth result that arrives after the screen is gone
     * is dropped.
     */
    public ThirdPartyLoginListener loginCallback;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_authcode_login)
    TextView tvAuthCodeLogin;
    @BindView(R.id.cb_pwd_status)
    CheckBox cbPwdStatus;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.btn_login)
    LoadingButton btnLogin;
    @BindView(R.id.iv_login_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_login_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_login_facebook)
    ImageView ivFacebook;
    @BindView(R.id.tv_agree_agreement)
    TextView tvAgreeAgreement;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.login_3th_china)
    RelativeLayout login3thChina;
    @BindView(R.id.iv_login_google)
    ImageView ivLoginGoogle;
    @BindView(R.id.login_3th_overseas)
    RelativeLayout login3thOverseas;
    /**
     * 点击生效最大间隔
     */
    public final int tapWindowMillis = 800;
    /**
     * 第几次点击
     */
    public long tapCount = 0;
    /**
     * 上次点击时间
     */
    public long lastTapTime = 0;

    /**
     * Returns the login button from its loading state to the plain login label; the check makes
     * this do nothing when no request is in flight.
     */
    @Override
    public final void onRetry() {
        if (btnLogin.loading) {
            btnLogin.stopLoadingWithText(getString(R.string.login));
        }
    }

    /**
     * Prefills the last typed account and picks the region before any listener is attached.
     * firstLocation is read from preferences only while it is still true, with true as the default
     * when nothing is stored, so a first run ends on the China server. updateRegionUi has to come
     * after setChinaServer so the views match the region.
     */
    @Override
    public final void onPreCreate() {
        loginCallback = new ThirdPartyLoginListener(this);
        etAccount.setText(AccountSession.getInputAccountName());
        if (AccountSession.firstLocation) {
            AccountSession.firstLocation = (boolean) PreferenceHelper.getValue(AppApplication.instance, "is_first_location", true);
        }
        if (AccountSession.firstLocation) {
            AccountSession.setChinaServer(true);
        }
        updateRegionUi();
    }

    /**
     * Listeners are attached after the setText in onPreCreate, so that prefill does not reach the
     * text watchers.
     */
    @Override
    public final void onPostCreate() {
        etAccount.addTextChangedListener(new PasswordInputWatcher(this));
        etPassword.addTextChangedListener(new PasswordTextWatcher(this));
        cbPwdStatus.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        tvForgetPwd.setOnClickListener(this);
        tvAuthCodeLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        ivLoginGoogle.setOnClickListener(this);
    }

    /**
     * Builds the welcome line from the app name and turns two phrases of the agreement sentence
     * into links. Each span carries a key that URLAgreement.onClick compares against, so the keys
     * here and there must stay identical.
     */
    @Override
    public final void setupViews() {
        String appName = getString(R.string.app_name);
        tvWelcome.setText(getString(R.string.welcome, appName));
        String fullStr = getString(R.string.agree_agreement_privacy);
        String userAgreementStr = getString(R.string.user_agreement);
        String privacyStr = getString(R.string.privacy_policy);
        int color = getColor(R.color.color_747e9d);
        TextSpanUtils.applyDoubleClickableSpan(tvAgreeAgreement, fullStr, userAgreementStr, privacyStr, color,
                new URLAgreement(new WeakReference<>(this), "user_agreement"),
                new URLAgreement(new WeakReference<>(this), "private_policy"));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    /**
     * Connects the presenter to this view and the model; the presenter's replies reach the
     * callbacks below through view.
     */
    @Override
    public final void initView() {
        presenter.view = this;
        presenter.model = model;
    }

    /**
     * Reapplies everything that depends on AccountSession.isChinaServer(): China shows the
     * domestic third-party row and a contact hint, and any other region shows the overseas row and
     * an email hint. It runs at start and again when the country picker returns a region.
     */
    public final void updateRegionUi() {
        String region;
        if (AccountSession.isChinaServer()) {
            region = getString(R.string.china);
            login3thChina.setVisibility(View.VISIBLE);
            login3thOverseas.setVisibility(View.GONE);
            etAccount.setHint(R.string.contact_way_input_hint);
        } else {
            region = getString(R.string.singapore);
            login3thChina.setVisibility(View.GONE);
            login3thOverseas.setVisibility(View.VISIBLE);
            etAccount.setHint(R.string.input_email_hint);
        }
        // With a ConnectedDeviceType config the label becomes a blank 50 dp wide area that keeps
        // its click listener; otherwise it wraps its content and shows the region name.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvLocation.getLayoutParams();
        if (AppComponent.getInstance().getConfig() instanceof ConnectedDeviceType) {
            int width = CommonUtils.dpToPxByXdpi(this, 50);
            layoutParams.width = width;
            tvLocation.setLayoutParams(layoutParams);
            tvLocation.setText("");
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvLocation.setLayoutParams(layoutParams);
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(region);
        }
    }

    /**
     * 登陆之前先用户协议这条件
     */
    public final boolean isAgreementChecked() {
        // Gate checked by every login path; an unchecked box shows a toast and stops that login.
        if (cbAgree.isChecked()) {
            return true;
        }
        ToastUtils.showToastById(R.string.agree_agreement);
        return false;
    }

    @Override
    public final void onError(BaseResponse response) {

    }

    /**
     * Last step of both password and third-party login. It marks the session logged in, in memory
     * and in preferences, and stores the last known location under the account when both exist. It
     * then closes the activities SessionUtils tracks and starts MainActivity.
     */
    private void gotoHomeActivity() {
        AccountSession.loggedIn = true;
        PreferenceHelper.putValue(AppApplication.instance, "is_login", true);
        Location location = LocationHelper.getInstance(activity).getLastLocation();
        String accountId = AccountSession.getAccountId();
        if (location != null && !TextUtils.isEmpty(accountId)) {
            AppDatabase database = AppDatabase.getInstance(activity);
            database.userLocationDao.insert(new UserLocation(location.getLatitude(), location.getLongitude(), a0_2.d(new StringBuilder(), ""), accountId));
        }
        SessionUtils.getInstance();
        SessionUtils.finishActivities();
        Intent goToHome = new Intent(activity, MainActivity.class);
        startActivity(goToHome);
    }

    /**
     * Second callback of every login. It stops the spinner, then replaces the stored device list
     * with the server's when records is non-null; a null list leaves the stored devices as they
     * are. Navigation happens in both cases.
     */
    @Override
    public final void onDeviceQueried(BaseResponse<QueryDeviceResponse> response) {
        btnLogin.stopLoadingWithText(getString(R.string.login));
        QueryDeviceResponse deviceResponse = response.getData();
        ArrayList<MyDeviceBean> records = deviceResponse.getRecords();
        if (records != null) {
            // The table is cleared before the insert so devices no longer on the server do not
            // stay in local storage.
            AppDatabase.getInstance(activity).myDeviceBeanDao.deleteAll();
            AppDatabase.getInstance(activity).insertDevices(records);
        }
        gotoHomeActivity();
    }

    /**
     * Saves the account exactly as typed in the field, not as returned by the server, to both
     * AccountSession and preferences. It clears the social id, sets usedThird to 0 on this
     * password path and takes accountId from the response. The device query is chained last so
     * onDeviceQueried sees a complete session.
     */
    @Override
    public final void onLoginSucceeded(BaseResponse<LoginResonse> response) {
        String accountName = etAccount.getText().toString();
        LoginResonse loginResonse = response.getData();
        AccountSession.inputAccountName = accountName;
        PreferenceHelper.putValue(AppApplication.instance, "input_account_name", accountName);
        AccountSession.accountName = accountName;
        PreferenceHelper.putValue(AppApplication.instance, "account_name", accountName);
        AccountSession.id = "";
        PreferenceHelper.putValue(AppApplication.instance, " socialId", "");
        AccountSession.accountId = loginResonse.getAccountId();
        PreferenceHelper.putValue(AppApplication.instance, "accountId", AccountSession.accountId);
        AccountSession.usedThird = 0;
        PreferenceHelper.putValue(AppApplication.instance, "used_third", AccountSession.usedThird);
        AccountSession.saveUserInfo(loginResonse);
        presenter.queryDevices();
    }

    /**
     * 3001 is the request code onClick uses for SelectCountryActivity; a 3002 result is passed on
     * as this screen's own result and the region UI is redrawn. Results with request codes 32973
     * and 3000 go to the Weibo and Google handlers so those logins can finish.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001 && resultCode == 3002) {
            setResult(3002);
            updateRegionUi();
        } else if (requestCode == 32973) {
            ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.KEY_WEIBO).handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 3000) {
            ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.KEY_GOOGLE).handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Region-label taps are counted first. Every click then passes the
     * StorageManager.isRapidCallDefault() check before the switch, and the switch has no case for
     * the label.
     */
    @Override
    public void onClick(View v) {
        // Six quick taps on the region label open the developer options
        if (v.getId() == R.id.tv_location) {
            // A tap after the interval starts a new count, as a first tap.
            if (tapCount > 0 && System.currentTimeMillis() - lastTapTime > tapWindowMillis) {
                tapCount = 0;
            }
            tapCount++;
            if (tapCount == 1) {
                lastTapTime = System.currentTimeMillis();
                // A single tap chooses the region: when no second tap follows within the window,
                // SelectCountryActivity opens for request 3001.
                tvLocation.postDelayed(() -> {
                    if (tapCount == 1) {
                        tapCount = 0;
                        lastTapTime = 0;
                        startActivityForResult(new Intent(activity, SelectCountryActivity.class), 3001);
                    }
                }, tapWindowMillis);
            }
            // For taps 1 to 5, a tap inside the window moves lastTapTime forward, so the window is
            // measured from the previous tap and not from the first.
            if (tapCount <= 5) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTapTime > tapWindowMillis) {
                    lastTapTime = 0;
                    tapCount = 0;
                } else {
                    lastTapTime = currentTime;
                }
            }
            // Example: taps at 0, 300, 500, 650, 900 and 1100 ms are each within 800 ms of the one
            // before, so the sixth opens the developer screen. The task posted by the first tap
            // runs at 800 ms, sees tapCount 4 and does nothing.
            if (tapCount >= 6) {
                if (System.currentTimeMillis() - lastTapTime > tapWindowMillis) {
                    lastTapTime = 0;
                    tapCount = 0;
                } else {
                    lastTapTime = 0;
                    tapCount = 0;
                    Intent intent = new Intent(activity, DeveloperOptionActivity.class);
                    intent.putExtra("jump_tag", "SelectCountryActivity");
                    startActivity(intent);
                }
            }
        }
        // When this is true the click is ignored, after the label-tap counting above has already
        // run.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                Intent goForgetActivity = new Intent(activity, ForgetPasswordActivity.class);
                startActivity(goForgetActivity);
                break;
            case R.id.tv_authcode_login:
                SessionUtils.getInstance();
                SessionUtils.finishActivities();
                Intent goToAuthCode = new Intent(activity, AuthCodeLoginActivity.class);
                startActivity(goToAuthCode);
                break;
            case R.id.btn_login:
                if (!isAgreementChecked()) {
                    return;
                }
                // The account must be a valid phone number or email, and the raw password text is
                // what gets validated; only its MD5 digest goes into the request. An invalid
                // password returns here without a toast from this method.
                hideSoftInput();
                String account = etAccount.getText().toString();
                String originPassword = etPassword.getText().toString();
                String password = CommonUtils.md5(originPassword);
                if (ToolUtils.isValidPhone(account) || ToolUtils.isValidEmail(account)) {
                    if (!ToolUtils.isValidPassword(originPassword)) {
                        return;
                    }
                } else {
                    ToastUtils.showToastById(R.string.input_correct_account);
                    return;
                }
                LoginRequest loginRequestBody = new LoginRequest();
                loginRequestBody.setMsisdn(account);
                loginRequestBody.setPassword(password);
                // The spinner is cleared later by onDeviceQueried or by onRetry.
                btnLogin.startLoadingWithText(getString(R.string.logining));
                presenter.loginByPassword(loginRequestBody);
                break;
            case R.id.iv_login_weixin:
                if (!isAgreementChecked()) {
                    return;
                }
                // The result comes back through loginCallback; Weibo and Google also pass through
                // onActivityResult on the way.
                ThirdPartyLoginManager.login(this, ThirdPartyLoginManager.PlatformType.KEY_WECHAT, loginCallback);
                break;
            case R.id.iv_login_weibo:
                if (!isAgreementChecked()) {
                    return;
                }
                ThirdPartyLoginManager.login(this, ThirdPartyLoginManager.PlatformType.KEY_WEIBO, loginCallback);
                break;
            case R.id.iv_login_google:
                if (!isAgreementChecked()) {
                    return;
                }
                ThirdPartyLoginManager.login(this, ThirdPartyLoginManager.PlatformType.KEY_GOOGLE, loginCallback);
                break;
        }
    }

    /**
     * Third-party version of onLoginSucceeded: AccountSession.saveSocialLogin records the session
     * with the login way and social id, and the device query follows the same way.
     */
    @Override
    public final void onLoginWithThirdParty(BaseResponse<LoginResonse> response, String loginWay, String socialId) {
        LoginResonse loginResonse = response.getData();
        AccountSession.saveSocialLogin(loginResonse, loginWay, socialId);
        presenter.queryDevices();
    }

    /**
     * Auth callback for the social logins. Only onSuccess needs the activity, and it holds the
     * activity weakly so a pending auth does not keep a closed screen alive; onError and onCancel
     * only show messages.
     */
    public static final class ThirdPartyLoginListener implements ThirdPartyAuth.AuthCallback {
        public final WeakReference<PwdLoginActivity> activityRef;

        public ThirdPartyLoginListener(PwdLoginActivity pwdLoginActivity) {
            this.activityRef = new WeakReference<PwdLoginActivity>(pwdLoginActivity);
        }

        @Override
        public final void onError(Exception e) {
            e.printStackTrace();
            MessageBus.post(new NetErrorToastRunnable());
        }

        @Override
        public final void onCancel() {
            ToastUtils.showToastById(R.string.user_cancels_login);
        }

        @Override
        public final void onSuccess(ThirdPartyAuth.AuthResult authResult) {
            PwdLoginActivity host = this.activityRef.get();
            if (host != null) {
                // Turns the auth result into a request; the presenter's reply arrives in
                // onLoginWithThirdParty.
                host.presenter.loginByThird2(LoginThirdRequest.fromUser(authResult));
            }
        }
    }

    /**
     * Enables the login button only while the account is non-empty and the password has text. The
     * isEnabled checks mean setEnabled is called only when the state actually changes.
     */
    public static void refreshLoginButtonState(PwdLoginActivity activity) {
        String account = activity.etAccount.getText().toString();
        String password = activity.etPassword.getText().toString();
        if (CommonUtils.isNotEmpty(account) && CommonUtils.hasText(password)) {
            if (!activity.btnLogin.isEnabled()) {
                activity.btnLogin.setEnabled(true);
            }
        } else if (activity.btnLogin.isEnabled()) {
            activity.btnLogin.setEnabled(false);
        }
    }

    /**
     * Clickable part of the agreement sentence. It opens WebviewActivity with the string resource
     * id of the page URL, and holds the activity weakly because the span lives on in the
     * TextView's text.
     */
    public static final class URLAgreement extends ClickableSpan {
        public final WeakReference<PwdLoginActivity> activityRef;
        public final String pageKey;

        public URLAgreement(WeakReference<PwdLoginActivity> activityRef, String key) {
            this.activityRef = activityRef;
            this.pageKey = key;
        }

        @Override
        public final void onClick(View widget) {
            // A null reference, a collected activity and an unknown key all end the click with no
            // action.
            if (activityRef == null) {
                return;
            }
            PwdLoginActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            String key = pageKey;
            if (TextUtils.equals(key, "user_agreement")) {
                Intent intent = new Intent(activity.activity, WebviewActivity.class);
                intent.putExtra("url_res_id", R.string.user_agreement_url);
                activity.startActivity(intent);
            } else if (TextUtils.equals(key, "private_policy")) {
                Intent intent = new Intent(activity.activity, WebviewActivity.class);
                intent.putExtra("url_res_id", R.string.private_policy_url);
                activity.startActivity(intent);
            }
        }
    }
}
