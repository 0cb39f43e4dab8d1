/*
 * Drives the feedback detail screen: loading a question's detail, closing the record, and posting
 * a reply, each through the model cast to FeedbackDetailContract$Model. All three observers
 * override onSuccess, onFailure and onException, mapping outcomes to separate view callbacks, and
 * their subscriptions join the inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CloseFeedbackRecordRequest;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;
import com.zensatix.smart.bean.ReplyFeedbackRequest;
import com.zensatix.smart.mvp.contract.FeedbackDetailContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.FeedbackDetailPresenter2;
import app.contract.FeedbackDetailView;
import app.net.ResponseObserver;

 public class FeedbackDetailPresenter extends FeedbackDetailPresenter2 {


    /**
     * bizType and reqcode are boxed Long, so callers can pass null; they go to the model unchanged
     * along with questionId and questionType.
     */
    public final void loadFeedbackDetail(long questionId, int questionType, Long bizType, Long reqcode) {
        Disposable disp = ((FeedbackDetailContract$Model) this.model).getFeedBackDetailByQuestionId(questionId,questionType,bizType,reqcode).subscribeWith(new ResponseObserver<BaseResponse<FeedbackDetailWrapBean>>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse<FeedbackDetailWrapBean> baseResponse) {

                ((FeedbackDetailView) view).onDetailLoaded(baseResponse);
            }

            // Failure and exception are handled alike, both ending in onNoAttachment, so the view
            // cannot tell a server error from a thrown one.
            @Override
            public final void onFailure(BaseResponse<FeedbackDetailWrapBean> baseResponse) {
                view.onNoAttachment();
            }

            @Override
            public final void onException(Throwable throwable) {
                view.onNoAttachment();
            }
        });
        this.disposables.add(disp);
    }

    public final void closeFeedbackRecord(CloseFeedbackRecordRequest request) {
        Disposable disp = ((FeedbackDetailContract$Model) this.model).closeFeedbackRecord(request).subscribeWith(new ResponseObserver<BaseResponse>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                view.onCloseSucceeded();

            }
            @Override
            public final void onFailure(BaseResponse baseResponse) {
                view.onAttachmentAdded();
            }

            // The empty override replaces the inherited handling, so a thrown error while closing
            // produces no view callback from this method.
            @Override
            public final void onException(Throwable throwable) {

            }
        });
        this.disposables.add(disp);
    }

    public final void replyFeedback(ReplyFeedbackRequest request) {
        Disposable disp = ((FeedbackDetailContract$Model) this.model).replyFeedback2(request).subscribeWith(new ResponseObserver<BaseResponse>(this.view, false) {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                view.onSubmitSucceeded();
            }

            @Override
            public final void onFailure(BaseResponse baseResponse) {
                // A failure reports the server's code to the view; an exception reports -1
                // instead, because there is no response to read a code from.
                view.onStatusChanged(baseResponse.getCode());
            }

            @Override
            public final void onException(Throwable throwable) {
                view.onStatusChanged(-1);
            }
        });
        this.disposables.add(disp);
    }
}
