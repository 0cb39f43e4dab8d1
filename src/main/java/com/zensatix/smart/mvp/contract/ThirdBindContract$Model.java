/*
 * Declares third-party binding model calls: fetching bind info and a bind code by openid, and
 * logging in with a LoginThirdRequest. All three yield LoginResonse wrapped in BaseResponse.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;

import app.base.AppUpgradeInfo;

public interface ThirdBindContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<LoginResonse>> getThirdBindInfo(String openid);

    Observable<BaseResponse<LoginResonse>> loginByThird(LoginThirdRequest loginThirdRequest);

    Observable<BaseResponse<LoginResonse>> getThirdBindCode(String openid);
}
