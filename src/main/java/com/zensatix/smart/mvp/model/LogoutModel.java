/*
 * Wraps two logout calls: smsLoginOutCode takes a phone number and logout takes an auth code. Both
 * cast RetrofitProvider.getService() to ApiService and return the Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.mvp.contract.LogoutContract$Model;
import com.zensatix.smart.net.ApiService;

public class LogoutModel implements LogoutContract$Model {

    @Override
    public final Observable<BaseResponse> smsLoginOutCode(String phoneNumber) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).smsLoginOutCode(phoneNumber));
    }

    @Override
    public final Observable<BaseResponse> logout(String authCode) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).logout(authCode));
    }
}
