/*
 * Lets a signed-in user delete their account after confirming it with a code. onPreCreate fills
 * the account field. The get-code button disables itself and asks the presenter to send a code.
 * The answer arrives in onError, which may fill the code field and always starts a countdown on
 * that button. The confirm button only opens a confirmation dialog. onLogoutSucceeded wipes the
 * locally stored device records, ends the session and opens the code login screen, while onRetry
 * restores the get-code button and the confirm button's loading state.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.c0_2;

import butterknife.BindView;

import app.base.BasePresenterFragment;
import app.contract.LogoutView;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.log.StorageManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.mvp.model.LogoutModel;
import com.zensatix.smart.mvp.presenter.LogoutPresenter;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.utils.AuthCodeCountDownTimer;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @descrip 注销账户
 */
public class AccountLogoutActivity extends BasePresenterFragment<LogoutPresenter, LogoutModel> implements LogoutView, View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.tv_get_authcode)
    TextView tvGetAuthcode;
    @BindView(R.id.btn_sure)
    LoadingButton btnSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Countdown started by the most recent onError call, kept so onDestroy can cancel it.
     */
    private AuthCodeCountDownTimer countDownTimer;

    /**
     * 账号和授权码都有效时才允许点击确认按钮
     */
    public static void checkInput(AccountLogoutActivity activity) {
        // Reads the current text of both fields on each call; the button ends up enabled only when
        // c0_2.M accepts the account text and c0_2.N accepts the code text.
        String account = activity.etAccount.getText().toString();
        String authCode = activity.etAuthcode.getText().toString();
        if (c0_2.M(account) && c0_2.N(authCode)) {
            // setEnabled is called only when the state actually differs, so repeated calls with
            // unchanged input leave the button untouched.
            if (!activity.btnSure.isEnabled()) {
                activity.btnSure.setEnabled(true);
            }
        } else if (activity.btnSure.isEnabled()) {
            activity.btnSure.setEnabled(false);
        }
    }


    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_logout;
    }

    @Override
    public void initView() {
        // Hands the presenter this screen as its view and the model; sendLogoutCode in onClick
        // runs on this same presenter.
        presenter.view = this;
        presenter.model = model;
    }

    @Override
    public void onRetry() {
        // Undoes the disable applied when a code was requested, so the user can ask again.
        if (!tvGetAuthcode.isEnabled()) {
            tvGetAuthcode.setEnabled(true);
        }

        if (btnSure.loading) {
            btnSure.stopLoading();
        }
    }

    @Override
    public void onPreCreate() {
        // The field starts with the masked name from AccountSession, not the raw account name.
        etAccount.setText(AccountSession.getMaskedAccountName());
    }

    @Override
    public void onPostCreate() {
        //账号输入框
        etAccount.addTextChangedListener(new AccountLogoutTextWatcher(this));
        //授权码输入框
        etAuthcode.addTextChangedListener(new AccountLogoutInputWatcher(this));


        ivBack.setOnClickListener(this);
        tvGetAuthcode.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        tvTitle.setText(getString(R.string.account_logout));

    }


    @Override
    public void onError(BaseResponse t) {
        //兼容后台默认授权码
        if (t.getData() instanceof String) {
            // A String payload is used as the code itself and written into the code field; a Map
            // payload only shows the code-sent toast; any other payload changes neither.
            etAuthcode.setText((String) t.getData());
        } else if (t.getData() instanceof Map) {
            ToastUtils.showToastById(R.string.auth_code_sended);
        }

        // The countdown starts whatever the payload type, and it is tied to the get-code view.
        countDownTimer = new AuthCodeCountDownTimer(tvGetAuthcode);
        countDownTimer.start();
    }

    @Override
    public void onClick(final View v) {
        // Clicks are dropped whenever StorageManager.isRapidCallDefault() returns true.
        if (StorageManager.isRapidCallDefault()) return;


        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_authcode:
                //获取验证码
                tvGetAuthcode.setEnabled(false);
                // The get-code button stays disabled until onRetry re-enables it; the presenter
                // receives a token built by DeviceCaptchaUtils.
                presenter.sendLogoutCode(DeviceCaptchaUtils.buildCaptchaToken());


                break;
            case R.id.btn_sure:
                //二次确认弹窗
                BottomSelectDialog dialog = new BottomSelectDialog();
                // This button sends nothing itself; what happens on confirm is left to the
                // MultiActionListener attached to the dialog.
                dialog.layoutId = R.layout.dialog_cancel_comfrim;
                dialog.selectListener = new MultiActionListener(0, this);
                dialog.margin = 50;
                dialog.showBottom = false;
                dialog.show(getSupportFragmentManager());

                break;
        }

    }


    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from touching tvGetAuthcode after the screen is
        // destroyed; the null check covers a screen where no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onLogoutSucceeded() {
        //删除数据库中的个人数据信息
        btnSure.stopLoading();

        // Local records are cleared table by table through the DAOs held by the BleManager
        // singleton, and this happens before the session is ended.
        BleManager instance = BleManager.getInstance();
        instance.sleepDetailDao.deleteAll();
        instance.sleepTotalDao.deleteAll();
        instance.oxDetailDao.deleteAll();
        instance.hrDetailDao.deleteAll();
        instance.hrBestlDao.deleteAll();
        instance.stepRunWalkDao.deleteAll();
        instance.stepHourDao.deleteAll();
        instance.stepPreviewDao.deleteAll();
        instance.stepPreviewAllDao.deleteAll();
        instance.sportDetailDao.deleteAll();
        instance.btCallContactDao.deleteAll();
        instance.sosContactDao.deleteAll();

        //用户退出
        AccountSession.logout();
        ToastUtils.showToastById(R.string.account_logout_success);
        //清除本地登录Session
        SessionUtils.getInstance().clearSession();
        //跳转至授权码登录
        Intent intent = new Intent(activity, AuthCodeLoginActivity.class);
        startActivity(intent);
    }
}
