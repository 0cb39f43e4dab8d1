/*
 * Declares account management model calls, each returned as an RxJava Observable: updateAvatar
 * yields UpdatePersonInfoBean, while deleteAccount and LoginOut take no arguments and carry no
 * typed payload.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateAvatarRequest;
import com.zensatix.smart.bean.UpdatePersonInfoBean;

import app.base.AppUpgradeInfo;

public interface AccountManagerContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<UpdatePersonInfoBean>> updateAvatar(UpdateAvatarRequest request);

    Observable<BaseResponse> deleteAccount();

    Observable<BaseResponse> LoginOut();
}
