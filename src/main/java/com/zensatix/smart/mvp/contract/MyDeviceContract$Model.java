/*
 * Declares device list model calls: fetching the list as QueryDeviceResponse, renaming a device
 * through a request object and unbinding a device by its string id.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;

import app.base.AppUpgradeInfo;

public interface MyDeviceContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<QueryDeviceResponse>> getDeviceList();

    Observable<BaseResponse> updateDeviceName2(UpdateDeviceNameRequest updateDeviceNameRequest);

    Observable<BaseResponse> unbindDevice(String id);
}
