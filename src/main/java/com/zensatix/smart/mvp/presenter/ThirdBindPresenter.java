/*
 * Handles third-party account binding and login through the inherited model; each call subscribes
 * once and keeps its subscription in disposables. Bind and unbind pass the login-typed response to
 * their own view callbacks, while the third-party login here reports success through view.onError
 * with the response. Unlike the third-party login in LoginPresenter, this one has no rapid-call
 * guard, so repeated taps each start a request.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;

import app.contract.ThirdBindPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class ThirdBindPresenter extends ThirdBindPresenter2 {
    public void bindThirdAccount(String bindToken) {
        // The bind token is sent unchanged to fetch the bind info, and the result arrives typed as
        // a login response.
        Disposable disposable = model.getThirdBindInfo(bindToken)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        view.onBindResult(t);
                    }
                });
        disposables.add(disposable);
    }

    public void unbindThirdAccount(String bindCode) {
        Disposable disposable = model.getThirdBindCode(bindCode)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        view.onUnbindSucceeded(t);
                    }
                });
        disposables.add(disposable);
    }

    public void loginByThird3(LoginThirdRequest loginRequest) {

        Disposable disposable = model.loginByThird(loginRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        loginRequest.getUnionId();
                        view.onError(t);
                    }
                });
        disposables.add(disposable);
    }
}
