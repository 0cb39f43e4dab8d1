/*
 * Wraps the third-party account calls: two lookups keyed by an openId and a third-party login.
 * Each method casts RetrofitProvider.getService() to ApiService and returns the endpoint's
 * Observable after b0_2.c, with LoginResonse as the reply type in all three.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.mvp.contract.ThirdBindContract$Model;
import com.zensatix.smart.net.ApiService;

public class ThirdBindModel implements ThirdBindContract$Model {

    @Override
    public final Observable<BaseResponse<LoginResonse>> getThirdBindInfo(String openId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).bingingSocial(openId));
    }

    /**
     * Sends openId to the systemUnbingAccount endpoint.
     */
    @Override
    public final Observable<BaseResponse<LoginResonse>> getThirdBindCode(String openId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).systemUnbingAccount(openId));
    }

    /**
     * Makes the same call as LoginModel.loginByThird.
     */
    @Override
    public final Observable<BaseResponse<LoginResonse>> loginByThird(LoginThirdRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).loginByThird(request));
    }
}
