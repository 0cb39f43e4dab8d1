/*
 * Declares model calls to log out by id and to request a logout SMS code for a phone number.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;

import app.base.AppUpgradeInfo;

public interface LogoutContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> logout(String id);

    Observable<BaseResponse> smsLoginOutCode(String phone);
}
