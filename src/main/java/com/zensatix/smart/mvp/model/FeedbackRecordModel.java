/*
 * Backs the feedback-record list with two calls: loading the question list and deleting records.
 * Both cast RetrofitProvider.getService() to ApiService and return the endpoint's Observable after
 * b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.DeleteFeedbackRecordRequest;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.mvp.contract.FeedbackRecordContract$Model;
import com.zensatix.smart.net.ApiService;

import java.util.List;

public class FeedbackRecordModel implements FeedbackRecordContract$Model {

    @Override
    public final Observable<BaseResponse<List<FeedbackQuestionBean>>> getFeedbackQuestions() {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).getQuestionList());
    }

    /**
     * The delete request is handed to deleteQuestions whole, without reading its fields here.
     */
    @Override
    public final Observable<BaseResponse> deleteFeedbackRecord(DeleteFeedbackRecordRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).deleteQuestions(request));
    }

}
