/*
 * Backs the device list: loading the user's devices, renaming one and removing one. Each method
 * casts RetrofitProvider.getService() to ApiService and returns the endpoint's Observable after
 * b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;
import com.zensatix.smart.mvp.contract.MyDeviceContract$Model;
import com.zensatix.smart.net.ApiService;

public class MyDeviceModel implements MyDeviceContract$Model {

    /**
     * The fixed arguments 1 and 50 are shared with LoginModel.getLoginConfig.
     */
    @Override
    public final Observable<BaseResponse<QueryDeviceResponse>> getDeviceList(){
        return b0_2.c(((ApiService) RetrofitProvider.getService()).queryDevicePageByUser(1, 50));
    }

    /**
     * The rename request is forwarded whole to updateDeviceName.
     */
    @Override
    public final Observable<BaseResponse> updateDeviceName2(UpdateDeviceNameRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).updateDeviceName(request));
    }

    /**
     * Unbinding passes s unchanged to deleteDeviceById, with no check for null or empty values.
     */
    @Override
    public final Observable<BaseResponse> unbindDevice(String s) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).deleteDeviceById(s));
    }
}
