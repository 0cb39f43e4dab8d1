/*
 * Declares personal info model calls: full profile and nickname updates, which both yield
 * UpdatePersonInfoBean, and a device bind that yields MyDeviceBean.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdatePersonInfoBean;
import com.zensatix.smart.bean.watch.UpdateNickNameRequest;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;

import app.base.AppUpgradeInfo;

public interface PersonInfoContract$Model extends AppUpgradeInfo {
    
    Observable<BaseResponse<UpdatePersonInfoBean>> updatePersonInfo2(UpdatePersonInfoRequest request);

    Observable<BaseResponse<UpdatePersonInfoBean>> updateNickName(UpdateNickNameRequest request);

    /**
     * Has the same signature as bindDevice in the main screen contract, so one class can implement
     * both.
     */
    Observable<BaseResponse<MyDeviceBean>> bindDevice(BindDeviceRequest bindDeviceRequest);
}
