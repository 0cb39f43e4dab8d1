/*
 * Lists feedback records and deletes one, both through the model cast to
 * FeedbackRecordContract$Model. The list load sends both failures and exceptions to onListEmpty,
 * while deletion reports success with onRefreshDone and a failure response with onListLoading.
 * Subscriptions join the inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.DeleteFeedbackRecordRequest;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.mvp.contract.FeedbackRecordContract$Model;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.contract.FeedbackRecordPresenter2;
import app.contract.FeedbackRecordView;
import app.net.ResponseObserver;

public class FeedbackRecordPresenter extends FeedbackRecordPresenter2 {
    public final void loadFeedbackRecords() {
        Disposable disp = ((FeedbackRecordContract$Model) this.model).getFeedbackQuestions().subscribeWith(new ResponseObserver<BaseResponse<List<FeedbackQuestionBean>>>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse<List<FeedbackQuestionBean>> response) {
                // The local view shadows the inherited field, which is why the outer instance is
                // named explicitly; the cast requires a FeedbackRecordView.
                FeedbackRecordView view = (FeedbackRecordView) FeedbackRecordPresenter.this.view;
                view.onQuestionsLoaded(response);
            }

            @Override
            public final void onFailure(BaseResponse<List<FeedbackQuestionBean>> baseResponse) {
                view.onListEmpty();
            }

            @Override
            public final void onException(Throwable throwable) {
                view.onListEmpty();
            }
        });
        this.disposables.add(disp);
    }

    /**
     * Only the outcome matters here; no part of the delete response is passed to the view.
     */
    public final void deleteFeedbackRecord(DeleteFeedbackRecordRequest request) {
        Disposable disp = ((FeedbackRecordContract$Model) this.model).deleteFeedbackRecord(request).subscribeWith(new ResponseObserver<BaseResponse>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                view.onRefreshDone();

            }

            @Override
            public final void onFailure(BaseResponse baseResponse) {
                view.onListLoading();
            }

            // The empty override means a thrown error during deletion gives the view no callback
            // at all.
            @Override
            public final void onException(Throwable throwable) {

            }
        });
        this.disposables.add(disp);
    }
}
