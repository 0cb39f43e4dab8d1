package com.zensatix.smart.mvp.contract;

import reactive.Observable;

import com.zensatix.smart.base.BaseResponse;

import base.AppUpgradeInfo;

public interface LogoutContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> logout(String id);

    /**
     * Takes only the phone number, with no SMS type.
     */
    Observable<BaseResponse> smsLoginOutCode(String phone);
}
