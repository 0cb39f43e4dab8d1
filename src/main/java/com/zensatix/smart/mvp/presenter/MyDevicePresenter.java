package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;

import app.contract.MyDevicePresenter2;
import app.net.ResponseObserver;

import eb.b_2;

public class MyDevicePresenter extends MyDevicePresenter2 {

    /**
     * The device list reaches the view through MyDeviceQueryObserver as a QueryDeviceResponse.
     */
    @Override
    public void queryDevices() {
        b_2 disposable = model.getDeviceList()
                .subscribeWith(new MyDeviceQueryObserver(this, view));
        disposables.a(disposable);
    }

    /**
     * The device and name given to onDeviceRenamed come from the caller, not the reply, so they
     * must match what the request changed.
     */
    @Override
    public void updateDeviceName(UpdateDeviceNameRequest updateDeviceNameRequest, MyDeviceBean device, String name) {
        b_2 disposable = model.updateDeviceName2(updateDeviceNameRequest)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onDeviceRenamed(device, name);
                    }
                });
        disposables.a(disposable);
    }

    /**
     * The device removed from the view is the caller's object, and nothing in the reply is read.
     */
    @Override
    public void unbindDevice(String bindCode, MyDeviceBean device) {
        b_2 disposable = model.unbindDevice(bindCode)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onDeviceRemoved(device);
                    }
                });
        disposables.a(disposable);
    }
}
