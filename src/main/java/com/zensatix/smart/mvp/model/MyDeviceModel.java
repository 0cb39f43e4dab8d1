package com.zensatix.smart.mvp.model;

import network.RetrofitProvider;

import androidx.activity.b0_2;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;
import com.zensatix.smart.mvp.contract.MyDeviceContract;
import com.zensatix.smart.net.ApiService;

public class MyDeviceModel implements MyDeviceContract.Model {

    /**
     * The fixed arguments 1 and 50 are shared with LoginModel.getLoginConfig. The raw l_2 type
     * leaves the element type unchecked.
     */
    @Override
    public final l_2 getDeviceList(){
        return b0_2.c(((ApiService) RetrofitProvider.getService()).queryDevicePageByUser(1, 50));
    }

    @Override
    public final l_2<BaseResponse> updateDeviceName2(UpdateDeviceNameRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).updateDeviceName(request));
    }

    /**
     * s is passed as the id argument of deleteDeviceById.
     */
    @Override
    public final l_2<BaseResponse> unbindDevice(String s) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).deleteDeviceById(s));
    }
}
