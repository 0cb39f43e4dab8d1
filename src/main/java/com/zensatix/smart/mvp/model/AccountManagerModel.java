/*
 * Wraps the account-management calls: signing out, updating the avatar and deleting the account.
 * Each method casts RetrofitProvider.getService() to ApiService and returns the endpoint's
 * Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateAvatarRequest;
import com.zensatix.smart.bean.UpdatePersonInfoBean;
import com.zensatix.smart.mvp.contract.AccountManagerContract$Model;
import com.zensatix.smart.net.ApiService;

public class AccountManagerModel implements AccountManagerContract$Model {

    @Override
    public final Observable<BaseResponse> LoginOut() {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).LoginOut());
    }

    /**
     * Unpacks the request into login type, user id and request body for updatePersonInfo. A null
     * request throws NullPointerException here, before any Observable is returned.
     */
    @Override
    public final Observable<BaseResponse<UpdatePersonInfoBean>> updateAvatar(UpdateAvatarRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).updatePersonInfo(request.getLoginType(),request.getUserId(),request.getRequestBody()));
    }

    /**
     * Account deletion goes through the thridLogout endpoint and takes no arguments.
     */
    @Override
    public final Observable<BaseResponse> deleteAccount() {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).thridLogout());
    }

}
