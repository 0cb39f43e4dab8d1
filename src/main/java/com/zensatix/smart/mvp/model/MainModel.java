/*
 * Binds a device: bindDevice casts RetrofitProvider.getService() to ApiService, sends the request
 * unchanged and returns the Observable after b0_2.c. PersonInfoModel.bindDevice makes the
 * identical call.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.mvp.contract.MainContract$Model;
import com.zensatix.smart.net.ApiService;

public class MainModel implements MainContract$Model {

    @Override
    public final Observable<BaseResponse<MyDeviceBean>> bindDevice(BindDeviceRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).bindDevice(request));
    }

}
