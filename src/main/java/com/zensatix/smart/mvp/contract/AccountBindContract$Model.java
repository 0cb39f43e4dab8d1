/*
 * Declares the account binding model calls: sendBindCode takes a phone number and beforeStr, and
 * bindAccount sends an AccountBindRequest and yields LoginResonse, each as an RxJava Observable of
 * BaseResponse.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AccountBindRequest;
import com.zensatix.smart.bean.LoginResonse;

import app.base.AppUpgradeInfo;

public interface AccountBindContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> sendBindCode(String phoneNumber, String beforeStr);

    Observable<BaseResponse<LoginResonse>> bindAccount(AccountBindRequest bindRequest);
}
