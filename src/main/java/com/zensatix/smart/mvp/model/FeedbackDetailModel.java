/*
 * Serves the feedback-detail screen: replying to a question, loading its messages page by page,
 * and closing it. Each method casts RetrofitProvider.getService() to ApiService and returns the
 * endpoint's Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CloseFeedbackRecordRequest;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;
import com.zensatix.smart.bean.ReplyFeedbackRequest;
import com.zensatix.smart.mvp.contract.FeedbackDetailContract$Model;
import com.zensatix.smart.net.ApiService;

public class FeedbackDetailModel implements FeedbackDetailContract$Model {

    /**
     * Splits the request into question id, message text and request body for replyFeedback. A null
     * request throws NullPointerException before any call is made.
     */
    @Override
    public final Observable<BaseResponse> replyFeedback2(ReplyFeedbackRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).
                replyFeedback(request.getQuestionId(), request.getDetailMessage(), request.getRequestBody()));
    }

    /**
     * All four arguments go to the endpoint method unchanged and in order. updateTime and i are
     * boxed Long values, so a null is handed on as null.
     */
    @Override
    public final Observable<BaseResponse<FeedbackDetailWrapBean>> getFeedBackDetailByQuestionId(long questionId, int page, Long updateTime, Long i) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).
                getFeedBackDetailByQuestionId(questionId,page,updateTime,i));
    }

    @Override
    public final Observable<BaseResponse> closeFeedbackRecord(CloseFeedbackRecordRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).closeQuestion(request));
    }

}
