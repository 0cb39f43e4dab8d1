/*
 * Submits a feedback request through the model, cast to FeedbackContract$Model, and notifies the
 * view once it succeeds; all other outcomes are left to ResponseObserver.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackRequest;
import com.zensatix.smart.mvp.contract.FeedbackContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.FeedbackPresenter2;

import app.net.ResponseObserver;

public class FeedbackPresenter extends FeedbackPresenter2 {
    public final void submitFeedback(FeedbackRequest feedbackRequest) {
        // The response body is not read: success alone triggers onFeedbackSubmitted, and the
        // subscription is kept in disposables.
        Disposable disp = ((FeedbackContract$Model) this.model).submitFeedback(feedbackRequest).subscribeWith(new ResponseObserver<BaseResponse>(this.view, false) {
            @Override  public final void onSuccess(BaseResponse baseResponse) {
                view.onFeedbackSubmitted();
            }
        });
        this.disposables.add(disp);
    }
}
