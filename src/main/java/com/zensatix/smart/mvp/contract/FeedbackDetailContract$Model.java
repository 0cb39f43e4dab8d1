/*
 * Declares model calls for one feedback thread: replying to it, closing the record and paging
 * through its detail.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CloseFeedbackRecordRequest;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;
import com.zensatix.smart.bean.ReplyFeedbackRequest;

import app.base.AppUpgradeInfo;

public interface FeedbackDetailContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> replyFeedback2(ReplyFeedbackRequest replyFeedbackRequest);

    Observable<BaseResponse> closeFeedbackRecord(CloseFeedbackRecordRequest closeFeedbackRecordRequest);

    /**
     * questionId and pageSize are primitives and must be given. startId and endId are boxed Long
     * values, so either may be null.
     */
    Observable<BaseResponse<FeedbackDetailWrapBean>> getFeedBackDetailByQuestionId(long questionId, int pageSize, Long startId, Long endId);
}
