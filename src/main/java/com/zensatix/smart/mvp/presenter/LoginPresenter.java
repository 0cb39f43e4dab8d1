/*
 * Starts each login-screen request on the inherited model and routes a successful response to the
 * inherited view. Password and SMS-code logins both end in onLoginSucceeded, the third-party login
 * ends in onLoginWithThirdParty, and the device query uses a separate observer class. Each method,
 * once past any guard, subscribes with subscribeWith and keeps the returned observer, which is the
 * Disposable, in the shared disposables collection. The SMS register-or-login code reports success
 * through view.onError, the same channel the logout and password code senders use.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;

import app.contract.LoginPresenter2;
import app.log.StorageManager;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends LoginPresenter2 {


    @Override
    public void loginByPassword(LoginRequest loginRequest) {
        Disposable disposable = model.loginByPwd(loginRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        view.onLoginSucceeded(t);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loginByAuthCode2(String phone, String code) {
        Disposable disposable = model.loginByAuthCode(phone, code)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        view.onLoginSucceeded(t);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loginByThird2(LoginThirdRequest loginRequest) {
        // Ignore a repeated request within 400 ms
        if (StorageManager.isRapidCall(-1, 400L))
            return;
        // This line is reached only when the rapid-call check passes, so a suppressed tap
        // subscribes nothing and the view gets no callback at all.
        Disposable disposable = model.loginByThird(loginRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        // The union id and provider type come from the request that the observer
                        // captured, not from the response, so the view gets them next to the
                        // server's answer.
                        view.onLoginWithThirdParty(t, loginRequest.getUnionId(), loginRequest.getProviderType());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void queryDevices() {
        Disposable disposable = model.getLoginConfig()
                .subscribeWith(new LoginQueryDeviceObserver(this, view));
        disposables.add(disposable);
    }

    @Override
    public void smsRegisterOrLogin(String phone, String authCode) {
        Disposable disposable = model.smsRegisterOrLoginCode(phone, authCode)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onError(t);
                    }
                });
        disposables.add(disposable);
    }
}
