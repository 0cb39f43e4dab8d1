/*
 * Sends nickname updates, profile updates and device binding for the personal-info screen through
 * the inherited model; each call subscribes once and keeps its subscription in disposables. Both
 * profile updates report success through the same view.onPersonInfoLoaded callback with the raw
 * response, so the callback alone does not tell the view which update finished. A device bind
 * reports to view.onDeviceLoaded with the response that carries the bound device.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.watch.UpdateNickNameRequest;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;

import app.contract.PersonInfoPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class PersonInfoPresenter extends PersonInfoPresenter2 {

    public void updateNickName(UpdateNickNameRequest updateNickNameRequest) {
        Disposable disposable = model.updateNickName(updateNickNameRequest)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onPersonInfoLoaded(t);
                    }
                });
        disposables.add(disposable);
    }

    public void updatePersonInfo(UpdatePersonInfoRequest updatePersonInfoRequest) {
        Disposable disposable = model.updatePersonInfo2(updatePersonInfoRequest)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onPersonInfoLoaded(t);
                    }
                });
        disposables.add(disposable);
    }

    public void bindDevice3(BindDeviceRequest deviceRequest) {
        // Uses the same model.bindDevice call as MainPresenter but reports to a different view
        // callback, so each screen handles the bound device its own way.
        Disposable disposable = model
                .bindDevice(deviceRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<MyDeviceBean>>(view, false){
                    @Override
                    public void onSuccess(BaseResponse<MyDeviceBean>  t) {
                        view.onDeviceLoaded(t);
                    }

                });
        disposables.add(disposable);
    }
}
