package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;
import com.zensatix.smart.mvp.contract.FeedbackNewMessageContract;

import eb.b_2;

import app.contract.FeedbackNewMessagePresenter2;

import observer.ResponseObserver;

public class FeedbackNewMessagePresenter extends FeedbackNewMessagePresenter2 {
    /**
     * The only callback is the read flag from the response body.
     */
    public final void checkNewMessage() {
        b_2 disp = ((FeedbackNewMessageContract.Model) this.model).isExistNewMessage().subscribeWith(new ResponseObserver<BaseResponse<IsExistNewMessageBean>>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse<IsExistNewMessageBean> baseResponse) {
                // getData() is dereferenced without a check, so a successful response with no body
                // throws here.
                view.onNewMessageChecked(baseResponse.getData().isRead());
            }
        });
        this.disposables.a(disp);
    }
}
