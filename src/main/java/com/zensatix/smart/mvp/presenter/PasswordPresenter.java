/*
 * Requests the reset-password and forgotten-password SMS codes and submits the password reset
 * through the inherited model; each call subscribes once and keeps its subscription in
 * disposables. The two code requests forward the raw response to the view, while a completed reset
 * calls view.onSuccess with no data.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ResetPasswordRequest;

import app.contract.PasswordPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class PasswordPresenter extends PasswordPresenter2 {

    /**
     * Both code senders report through onError(BaseResponse), so the view cannot tell a reset code
     * from a forgotten-password code by the callback alone.
     */
    public void sendResetPasswordCode(String phone) {
        Disposable disposable =model.smsResetPasswordCode(phone)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onError(t);
                    }
                });
        disposables.add(disposable);
    }

    public void sendForgetPasswordCode(String phone,String countryCode) {
        // Only the forgotten-password code sends the country code along with the phone number; the
        // reset-code request sends the phone alone.
        Disposable disposable =model.smsForgetPasswordCode(phone,countryCode)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onError(t);
                    }
                });
        disposables.add(disposable);
    }

    public void resetPassword2(String phone, ResetPasswordRequest request) {
        // The phone is passed beside the request object rather than inside it, and the response
        // body is discarded on success.
        Disposable disposable =model.resetPassword(phone,request)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onSuccess();
                    }
                });
        disposables.add(disposable);
    }
}
