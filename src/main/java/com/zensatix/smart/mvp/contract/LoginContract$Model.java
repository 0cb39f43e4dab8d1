/*
 * Declares the login model calls. Password, SMS code and third-party login all yield LoginResonse.
 * smsRegisterOrLoginCode requests a code for a phone number and SMS type. getLoginConfig takes no
 * arguments and yields a QueryDeviceResponse.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.bean.QueryDeviceResponse;

import app.base.AppUpgradeInfo;

public interface LoginContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<LoginResonse>> loginByPwd(LoginRequest loginRequest);

    Observable<BaseResponse<LoginResonse>> loginByAuthCode(String phone, String authCode);

    Observable<BaseResponse> smsRegisterOrLoginCode(String phone, String smsType);

    Observable<BaseResponse<LoginResonse>> loginByThird(LoginThirdRequest loginThirdRequest);

    Observable<BaseResponse<QueryDeviceResponse>> getLoginConfig();
}
