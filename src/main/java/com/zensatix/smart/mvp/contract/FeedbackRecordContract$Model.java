/*
 * Declares model calls to list feedback questions, delivered as a List of FeedbackQuestionBean
 * inside BaseResponse, and to delete a feedback record described by a request object.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.DeleteFeedbackRecordRequest;
import com.zensatix.smart.bean.FeedbackQuestionBean;

import app.base.AppUpgradeInfo;

import java.util.List;

public interface FeedbackRecordContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<List<FeedbackQuestionBean>>> getFeedbackQuestions();

    Observable<BaseResponse> deleteFeedbackRecord(DeleteFeedbackRecordRequest deleteFeedbackRecordRequest);
}
