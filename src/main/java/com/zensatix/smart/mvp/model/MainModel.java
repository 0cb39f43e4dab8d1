package com.zensatix.smart.mvp.model;

import network.RetrofitProvider;

import androidx.activity.b0_2;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.mvp.contract.MainContract;
import com.zensatix.smart.net.ApiService;

public class MainModel implements MainContract.Model {

    /**
     * This is the same bindDevice call as PersonInfoModel.bindDevice, and the request is forwarded
     * unchanged.
     */
    @Override
    public final l_2<BaseResponse<MyDeviceBean>> bindDevice(BindDeviceRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).bindDevice(request));
    }

}
