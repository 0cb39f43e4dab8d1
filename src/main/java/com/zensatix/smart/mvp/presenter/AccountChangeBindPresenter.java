/*
 * Drives the phone rebinding flow: verifyCode asks the model to send a change-bind code for a
 * number, and changeBindPhone submits the new-phone request. Each call subscribes a
 * ResponseObserver that holds the view, and the subscription it returns is added to the inherited
 * disposables so it can be disposed later.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ChangeNewPhoneRequest;
import com.zensatix.smart.mvp.contract.AccountChangeBindContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.AccountChangeBindPresenter2;
import app.contract.AccountChangeBindView;
import app.net.ResponseObserver;

/**
 * Each call casts model to AccountChangeBindContract$Model, so another model type fails with a
 * ClassCastException when a request is made.
 */
public class AccountChangeBindPresenter extends AccountChangeBindPresenter2 {
    /**
     * 发送验证码
     */
    public final void verifyCode(final String verifyCode, String msisdn){
        Disposable disposable = ((AccountChangeBindContract$Model) model).sendChangeBindCode(verifyCode, msisdn).subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
            @Override
            public final void onSuccess(BaseResponse response) {
                    view.onFailed(response);
            }
        });
        disposables.add(disposable);
    }

    public final void changeBindPhone(ChangeNewPhoneRequest request) {
        // Only onSuccess is overridden, so other outcomes are left to ResponseObserver's inherited
        // handling; on success the view, cast to AccountChangeBindView, receives the whole
        // response.
        Disposable disposable = ((AccountChangeBindContract$Model) model).changeNewPhone2(request).subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
            @Override
            public final void onSuccess(BaseResponse response) {
                ((AccountChangeBindView) view).onPhoneChanged(response);
            }
        });
        disposables.add(disposable);
    }
}
