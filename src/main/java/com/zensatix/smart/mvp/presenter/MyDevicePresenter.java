/*
 * Loads, renames and unbinds the user's devices through the inherited model; each call subscribes
 * once and keeps its subscription in disposables. The list load goes through
 * MyDeviceQueryObserver. The rename and unbind observers ignore the response body and echo back
 * arguments the caller passed in.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;

import app.contract.MyDevicePresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class MyDevicePresenter extends MyDevicePresenter2 {

    @Override
    public void queryDevices() {
        Disposable disposable = model.getDeviceList()
                .subscribeWith(new MyDeviceQueryObserver(this, view));
        disposables.add(disposable);
    }

    @Override
    public void updateDeviceName(UpdateDeviceNameRequest updateDeviceNameRequest, MyDeviceBean device, String name) {
        Disposable disposable = model.updateDeviceName2(updateDeviceNameRequest)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        // The device and the new name are the caller's values captured by the
                        // observer, so the view updates from them rather than from the server's
                        // reply.
                        view.onDeviceRenamed(device, name);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void unbindDevice(String bindCode, MyDeviceBean device) {
        Disposable disposable = model.unbindDevice(bindCode)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onDeviceRemoved(device);
                    }
                });
        disposables.add(disposable);
    }
}
