/*
 * Asks the model, cast to FeedbackNewMessageContract$Model, whether new feedback messages exist
 * and passes the read flag to the view.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;
import com.zensatix.smart.mvp.contract.FeedbackNewMessageContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.FeedbackNewMessagePresenter2;

import app.net.ResponseObserver;

public class FeedbackNewMessagePresenter extends FeedbackNewMessagePresenter2 {
    public final void checkNewMessage() {
        Disposable disp = ((FeedbackNewMessageContract$Model) this.model).isExistNewMessage().subscribeWith(new ResponseObserver<BaseResponse<IsExistNewMessageBean>>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse<IsExistNewMessageBean> baseResponse) {
                // Only the isRead flag of the response data reaches the view; a success response
                // with null data throws a NullPointerException here.
                view.onLoadingChanged(baseResponse.getData().isRead());
            }
        });
        this.disposables.add(disp);
    }
}
