package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;

import app.contract.ThirdBindPresenter2;
import app.net.ResponseObserver;

import eb.b_2;

public class ThirdBindPresenter extends ThirdBindPresenter2 {
    /**
     * Binding sends a bind token and unbinding sends a bind code, and both replies are
     * LoginResonse.
     */
    @Override
    public void bindThirdAccount(String bindToken) {
        b_2 disposable = model.getThirdBindInfo(bindToken)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        view.onBindResult(t);
                    }
                });
        disposables.a(disposable);
    }

    @Override
    public void unbindThirdAccount(String bindCode) {
        b_2 disposable = model.getThirdBindCode(bindCode)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        view.onUnbindSucceeded(t);
                    }
                });
        disposables.a(disposable);
    }

    /**
     * Unlike LoginPresenter.loginByThird2, this has no 400 ms repeat guard, so every call sends a
     * request.
     */
    @Override
    public void loginByThird3(LoginThirdRequest loginRequest) {

        b_2 disposable = model.loginByThird(loginRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResonse> t) {
                        loginRequest.getUnionId();
                        view.onError(t);
                    }
                });
        disposables.a(disposable);
    }
}
