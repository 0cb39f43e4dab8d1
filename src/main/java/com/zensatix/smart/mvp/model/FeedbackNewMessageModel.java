package com.zensatix.smart.mvp.model;

import network.RetrofitProvider;

import androidx.activity.b0_2;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;
import com.zensatix.smart.mvp.contract.FeedbackNewMessageContract;
import com.zensatix.smart.net.ApiService;

public class FeedbackNewMessageModel implements FeedbackNewMessageContract.Model {

    /**
     * No user id is passed, because isExistNewMessage takes no arguments.
     */
    @Override
    public final l_2<BaseResponse<IsExistNewMessageBean>> isExistNewMessage() {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).isExistNewMessage());
    }

}
