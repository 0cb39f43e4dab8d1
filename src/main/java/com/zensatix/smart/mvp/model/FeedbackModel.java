/*
 * Submits a new feedback entry by unpacking FeedbackRequest into the separate parameters of
 * ApiService.feedBack and returning that Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.FeedbackRequest;
import com.zensatix.smart.mvp.contract.FeedbackContract$Model;
import com.zensatix.smart.net.ApiService;

public class FeedbackModel implements FeedbackContract$Model {

    /**
     * The eight getter results are passed by position, function type first and request body last.
     * Their order must match feedBack's parameter list, because swapping two values of the same
     * type would not be caught by the compiler.
     */
    @Override
    public final Observable<BaseResponse> submitFeedback(FeedbackRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).
                feedBack(request.getFunctionType(),
                        request.getFunctionMessage(),
                        request.getContactWay(),
                        request.getMac(),
                        request.getSeries(),
                        request.getClientType(),
                        request.getProductTypeId(),
                        request.getRequestBody()));
    }
}
