/*
 * Groups the server calls of the login screen: requesting a code for a phone number, logging in by
 * password, by code or through a third-party account, and querying devices by user. Each method
 * casts RetrofitProvider.getService() to ApiService, forwards its arguments unchanged and returns
 * the Observable after b0_2.c. The three login methods share the LoginResonse reply type, so
 * callers can handle their results alike.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.LoginRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.mvp.contract.LoginContract$Model;
import com.zensatix.smart.net.ApiService;

public class LoginModel implements LoginContract$Model {

    /**
     * phoneNumber and phoneType are forwarded in that order, the same order as
     * AccountBindModel.sendBindCode.
     */
    @Override
    public final Observable<BaseResponse> smsRegisterOrLoginCode(String phoneNumber, String phoneType) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).smsRegisterOrLoginCode(phoneNumber,phoneType));
    }

    @Override
    public final Observable<BaseResponse<LoginResonse>> loginByPwd(LoginRequest loginRequest) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).loginByPwd(loginRequest));
    }

    /**
     * Takes raw strings instead of a request object, with the phone number before the code.
     */
    @Override
    public final Observable<BaseResponse<LoginResonse>> loginByAuthCode(String phoneNumber, String authCode) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).loginByAuthCode(phoneNumber,authCode));
    }

    @Override
    public final Observable<BaseResponse<LoginResonse>> loginByThird(LoginThirdRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).loginByThird(request));
    }

    /**
     * It makes the same queryDevicePageByUser(1, 50) call as MyDeviceModel.getDeviceList, so change
     * the fixed arguments in both.
     */
    @Override
    public final Observable<BaseResponse<QueryDeviceResponse>> getLoginConfig(){
        return b0_2.c(((ApiService) RetrofitProvider.getService()).queryDevicePageByUser(1, 50));
    }


}
