/*
 * Asks the server whether new feedback messages exist: isExistNewMessage casts
 * RetrofitProvider.getService() to ApiService, calls the endpoint with no arguments and returns
 * the Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;
import com.zensatix.smart.mvp.contract.FeedbackNewMessageContract$Model;
import com.zensatix.smart.net.ApiService;

public class FeedbackNewMessageModel implements FeedbackNewMessageContract$Model {

    @Override
    public final Observable<BaseResponse<IsExistNewMessageBean>> isExistNewMessage() {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).isExistNewMessage());
    }

}
