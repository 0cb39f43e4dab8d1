/*
 * Binds a device through the inherited model and keeps the subscription in disposables with the
 * presenter's other subscriptions. On success it hands the whole response, which carries the bound
 * device, to view.onDeviceListLoaded.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;

import app.contract.MainPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends MainPresenter2 {


    @Override
    public void bindDevice2(BindDeviceRequest bindDeviceRequest) {
        Disposable disposable = model.bindDevice(bindDeviceRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<MyDeviceBean>>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse<MyDeviceBean> t) {
                        view.onDeviceListLoaded(t);
                    }
                });
        disposables.add(disposable);
    }
}
