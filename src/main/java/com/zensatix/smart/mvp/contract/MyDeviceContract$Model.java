package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;

import app.base.AppUpgradeInfo;

public interface MyDeviceContract$Model extends AppUpgradeInfo {

    /**
     * Raw Observable with no type argument, so callers must cast what it emits.
     */
    Observable getDeviceList();

    Observable<BaseResponse> updateDeviceName2(UpdateDeviceNameRequest updateDeviceNameRequest);

    Observable<BaseResponse> unbindDevice(String id);
}
