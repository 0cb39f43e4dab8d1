/*
 * Shows which third-party accounts are linked to the signed-in user and lets the user link or
 * unlink each one. setupViews picks the domestic or overseas group from
 * AccountSession.isChinaServer and labels each row bound or unbound from
 * AccountSession.getBindUserByType. onItemClick routes a tapped row to handlePlatformClick, which
 * opens an unbind confirmation for a bound platform and otherwise starts that platform's login
 * through loginCallback. Presenter replies arrive in onBindResult, onUnbindSucceeded and onError;
 * the first two update AccountSession and call setupViews again, so the labels always follow the
 * stored bind list. loadingDialog is created in setupViews and dismissed by onRetry and those two
 * replies, so setupViews must have run first.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.base.BasePresenterFragment;
import app.contract.ThirdBindView;
import app.dialog.BottomSelectDialog;
import app.popup.LoadingDialog;
import app.dialog.StyledBottomSheetDialog;
import app.log.StorageManager;
import app.login.ThirdPartyAuth;
import app.login.ThirdPartyLoginManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.mvp.model.ThirdBindModel;
import com.zensatix.smart.mvp.presenter.ThirdBindPresenter;
import com.zensatix.smart.ui.view.SettingItemView;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 第三方账号绑定管理
 */
public class ThirdAccountBindManageActivity extends BasePresenterFragment<ThirdBindPresenter, ThirdBindModel>
        implements ThirdBindView, SettingItemView.OnItemClickListener {

    @BindView(R.id.wechat)
    SettingItemView wechatButton;
    @BindView(R.id.weibo)
    SettingItemView weiboButton;
    @BindView(R.id.taobao)
    SettingItemView taobaoButton;
    @BindView(R.id.google)
    SettingItemView googleButton;
    @BindView(R.id.facebook)
    SettingItemView facebookButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_group_china)
    LinearLayout llGroupChina;
    @BindView(R.id.ll_group_overseas)
    LinearLayout llGroupOverseas;
    /**
     * Replaced by a new instance on every setupViews call, and null until the first call, so each
     * dismiss depends on setupViews having run.
     */
    public LoadingDialog loadingDialog;
    public static final int initialValue = 0;



    /**
     * Only closes the loading dialog; nothing here sends the request again.
     */
    @Override
    public void onRetry() {
        loadingDialog.dismiss();
    }

    @Override
    public void onPreCreate() {

    }

    @Override
    public void onPostCreate() {
        // All five rows report to onItemClick, including rows in whichever group setupViews hides.
        wechatButton.setOnSettingItemClickListener(this);
        weiboButton.setOnSettingItemClickListener(this);
        taobaoButton.setOnSettingItemClickListener(this);
        googleButton.setOnSettingItemClickListener(this);
        facebookButton.setOnSettingItemClickListener(this);

    }

    @Override
    public void setupViews() {
        loadingDialog = new LoadingDialog(this);
        tvTitle.setText(R.string.third_party_account_binding);
        //国内
        if (AccountSession.isChinaServer()){
            llGroupChina.setVisibility(View.VISIBLE);
            llGroupOverseas.setVisibility(View.GONE);
            //微信
            boolean isBindWechat = AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_WECHAT) != null;
            wechatButton.setSuffixText(isBindWechat ? getString(R.string.bound) : getString(R.string.unbound));
            wechatButton.setSuffixTextColor(isBindWechat?getResources().getColor(R.color.color_717ea0):getResources().getColor(R.color.color_bdc1cc));
            //微博
            boolean isBindWeibo = AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_WEIBO) != null;
            weiboButton.setSuffixText(isBindWeibo ? getString(R.string.bound) : getString(R.string.unbound));
            weiboButton.setSuffixTextColor(isBindWeibo?getResources().getColor(R.color.color_717ea0):getResources().getColor(R.color.color_bdc1cc));
            //淘宝
            boolean isBindTaobao = AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_TAOBAO) != null;
            taobaoButton.setSuffixText(isBindTaobao ? getString(R.string.bound) : getString(R.string.unbound));
            taobaoButton.setSuffixTextColor(isBindTaobao?getResources().getColor(R.color.color_717ea0):getResources().getColor(R.color.color_bdc1cc));
        }else {
            llGroupChina.setVisibility(View.GONE);
            llGroupOverseas.setVisibility(View.VISIBLE);
            //google
            boolean isBindGoogle = AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_GOOGLE) != null;
            googleButton.setSuffixText(isBindGoogle ? getString(R.string.bound) : getString(R.string.unbound));
            googleButton.setSuffixTextColor(isBindGoogle?getResources().getColor(R.color.color_717ea0):getResources().getColor(R.color.color_bdc1cc));
            //facebook
            boolean isBindFacebook = AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_FACEBOOK) != null;
            facebookButton.setSuffixText(isBindFacebook ? getString(R.string.bound) : getString(R.string.unbound));
            facebookButton.setSuffixTextColor(isBindFacebook?getResources().getColor(R.color.color_717ea0):getResources().getColor(R.color.color_bdc1cc));
        }


    }

    @Override
    public boolean isConnectHelpPage() {
        return true;

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_third_account_bind_manage;
    }

    @Override
    public void initView() {
        // Hands this screen and the model to the presenter by direct field assignment; the
        // presenter calls below need these fields set.
        presenter.view = this;
        presenter.model = model;

    }

    /**
     * Chooses between unbinding and binding from AccountSession's current entry for platformType.
     * Example: tapping the WeChat row while a WeChat entry exists opens the confirmation dialog,
     * whose ThirdAccountUnbindDialogBinder holds the row and that entry. With no entry, the WeChat
     * login starts and loginCallback handles its outcome.
     */
    public final void handlePlatformClick(SettingItemView settingItemView, ThirdPartyLoginManager.PlatformType platformType) {
        LoginResonse.BindUser platform = AccountSession.getBindUserByType(platformType);
        if (platform != null) {
            BottomSelectDialog dialog = new BottomSelectDialog();
            dialog.layoutId = R.layout.dialog_cancel_comfrim;
            dialog.selectListener = new ThirdAccountUnbindDialogBinder(this, settingItemView, platform);
            dialog.margin = 50;
            dialog.cancelable = false;
            dialog.show(getSupportFragmentManager());
        } else {
            ThirdPartyLoginManager.login(this, platformType, loginCallback);
        }
    }

    /**
     * On success the platform result signs in through loginByThird3, whose reply (onError) binds
     * that account through bindThirdAccount. On cancel only a toast is shown, so the labels keep
     * their previous state.
     */
    public final ThirdPartyAuth.AuthCallback loginCallback = new ThirdPartyAuth.AuthCallback() {
        // The login result is turned into a LoginThirdRequest and sent through
        // presenter.loginByThird3 from inside the lambda handed to i_2.w, not directly in this
        // callback.
        @Override
        public void onSuccess(ThirdPartyAuth.AuthResult result) {
            // 处理登录成功逻辑
            androidx.constraintlayout.widget.i_2.w(() -> {
                presenter.loginByThird3(LoginThirdRequest.fromUser(result));
            });

        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            androidx.constraintlayout.widget.i_2.w(new androidx.activity.e(7, this));
        }

        @Override
        public void onCancel() {
            // 处理登录取消逻辑
            ToastUtils.showToastById(R.string.user_cancels_login);
        }
    };

    /**
     * Stores the new access and refresh tokens in AccountSession and preferences, replaces the
     * bind list, nickname and avatar, then redraws the rows so the newly linked platform reads as
     * bound. getData() is used without a null check here, unlike in onError.
     */
    @Override
    public void onBindResult(BaseResponse<LoginResonse> baseResponse) {
        loadingDialog.dismiss();
        AccountSession.accessToken = baseResponse.getData().getAccessToken();
        PreferenceHelper.putValue(AppApplication.instance, "access_token", AccountSession.accessToken);
        PreferenceHelper.putValue(AppApplication.instance, "refresh_token", baseResponse.getData().getRefreshToken());
        AccountSession.setBindSocialList(baseResponse.getData().getUserBingingSocail());
        AccountSession.nickname = baseResponse.getData().getNickname();
        PreferenceHelper.putValue(AppApplication.instance, " userNickname", AccountSession.nickname);
        AccountSession.avatarUrl = baseResponse.getData().getAvatar();
        PreferenceHelper.putValue(AppApplication.instance, " userAvatarUrl", AccountSession.avatarUrl);
        // Must come after setBindSocialList because it reads that list to set the labels; it also
        // replaces loadingDialog, which is why the dismiss happens first.
        setupViews();
        Toast.makeText(activity, R.string.successfully_bound, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(SettingItemView settingItemView) {
        // When StorageManager.isRapidCallDefault returns true the tap is ignored, and neither a
        // dialog nor a login starts.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }

        // Each row id maps to exactly one platform type; an id not listed here does nothing.
        switch (settingItemView.getId()) {

            case R.id.wechat:
                handlePlatformClick(settingItemView, ThirdPartyLoginManager.PlatformType.KEY_WECHAT);

                break;
            case R.id.weibo:
                handlePlatformClick(settingItemView, ThirdPartyLoginManager.PlatformType.KEY_WEIBO);

                break;
            case R.id.taobao:
                handlePlatformClick(settingItemView, ThirdPartyLoginManager.PlatformType.KEY_TAOBAO);

                break;
            case R.id.google:
                handlePlatformClick(settingItemView, ThirdPartyLoginManager.PlatformType.KEY_GOOGLE);
                break;
            case R.id.facebook:
                handlePlatformClick(settingItemView, ThirdPartyLoginManager.PlatformType.KEY_FACEBOOK);
                break;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // super runs first. Then only request codes 32973 and 3000 are forwarded, to the Weibo and
        // Google handlers respectively, each with the unchanged code, result and data; any other
        // code is left to super alone.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32973){
            ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.KEY_WEIBO)
                    .handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 3000) {
            // 处理 Google 登录结果
            ThirdPartyLoginManager.getHandler(ThirdPartyLoginManager.PlatformType.KEY_GOOGLE)
                    .handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUnbindSucceeded(BaseResponse<LoginResonse> baseResponse) {
        // Provider type of the account that was just unlinked, compared below with the type the
        // user signed in with.
        String platformKey = baseResponse.getData().getProviderType();
        loadingDialog.dismiss();
        // A blank AccountSession.providerType is refilled from the provider_type preference,
        // defaulting to empty, so the comparison below can still use the stored value.
        if (TextUtils.isEmpty(AccountSession.providerType)) {
            AccountSession.providerType = (String) PreferenceHelper.getValue(AppApplication.instance, "provider_type", "");
        }
        if (!TextUtils.isEmpty(AccountSession.providerType)) {
            if (TextUtils.isEmpty(AccountSession.providerType)) {
                AccountSession.providerType = (String) PreferenceHelper.getValue(AppApplication.instance, "provider_type", "");
            }
            // Unlinking the platform the user signed in with ends the session: AccountSession and
            // SessionUtils are cleared and AuthCodeLoginActivity opens, skipping the success toast
            // and the list update.
            if (AccountSession.providerType.equals(platformKey)) {
                AccountSession.logout();
                SessionUtils.getInstance().clear();
                startActivity(new Intent(activity, AuthCodeLoginActivity.class));
                return;
            }
        }
        Toast.makeText(activity, R.string.unbind_successfully, Toast.LENGTH_SHORT).show();
        // Only the first bind entry whose binding type equals platformKey is removed. With no
        // match, the list is stored back unchanged and the rows are still redrawn.
        ArrayList<LoginResonse.BindUser> userList = AccountSession.getBindSocialList();
        Iterator<LoginResonse.BindUser> iterator = userList.iterator();
        while (iterator.hasNext()) {
            if (platformKey.equals(iterator.next().getBingingType())) {
                iterator.remove();
                break;
            }
        }
        AccountSession.setBindSocialList(userList);
        setupViews();
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        // Replies without data are ignored. Otherwise the data must be a LoginResonse, because it
        // is cast to one before its account id is sent to bindThirdAccount.
        if (baseResponse.getData() != null) {
            presenter.bindThirdAccount(((LoginResonse) baseResponse.getData()).getAccountId());
        }
    }
}
