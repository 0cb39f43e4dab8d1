package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;

import app.contract.LogoutPresenter2;
import app.net.ResponseObserver;

import eb.b_2;

public class LogoutPresenter extends LogoutPresenter2 {

    /**
     * On success the view is only notified, and the response body is dropped.
     */
    @Override
    public void logout2(String code) {
        b_2 disposable = model.logout(code)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onLogoutSucceeded();
                    }
                });
        disposables.a(disposable);
    }

    /**
     * Success uses the same onSmsCodeSent callback as the login and password screens.
     */
    @Override
    public void sendLogoutCode(String phone) {
        b_2 disposable = model.smsLoginOutCode(phone)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onSmsCodeSent(t);
                    }
                });
        disposables.a(disposable);
    }
}
