/*
 * Declares one model call that submits a FeedbackRequest and returns an RxJava Observable of an
 * untyped BaseResponse.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackRequest;

import app.base.AppUpgradeInfo;

public interface FeedbackContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> submitFeedback(FeedbackRequest feedbackRequest);
}
