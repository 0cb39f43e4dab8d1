/*
 * Declares one model call that binds a device from a BindDeviceRequest and yields the bound device
 * as MyDeviceBean.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;

import app.base.AppUpgradeInfo;

public interface MainContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<MyDeviceBean>> bindDevice(BindDeviceRequest bindDeviceRequest);
}
