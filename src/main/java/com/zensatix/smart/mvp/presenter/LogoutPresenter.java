/*
 * Runs the logout call and the logout SMS code request on the inherited model, and keeps each
 * subscription in disposables. A successful logout only tells the view that it succeeded and drops
 * the response, while the code request passes its response to view.onError.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;

import app.contract.LogoutPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class LogoutPresenter extends LogoutPresenter2 {

    public void logout2(String code) {
        // The code argument goes straight to the model, and nothing here checks it for null or
        // empty.
        Disposable disposable = model.logout(code)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onLogoutSucceeded();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Success uses the same onError(BaseResponse) callback as the login and password screens.
     */
    public void sendLogoutCode(String phone) {
        Disposable disposable = model.smsLoginOutCode(phone)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onError(t);
                    }
                });
        disposables.add(disposable);
    }
}
