package com.zensatix.smart.mvp.contract;

import reactive.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateAvatarRequest;
import com.zensatix.smart.bean.UpdatePersonInfoBean;

import base.AppUpgradeInfo;

/**
 * Avatar, account deletion and logout calls; deleteAccount and LoginOut take no arguments.
 */
public interface AccountManagerContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<UpdatePersonInfoBean>> updateAvatar(UpdateAvatarRequest request);

    Observable<BaseResponse> deleteAccount();

    Observable<BaseResponse> LoginOut();
}
