/*
 * Implements every PersonInfoView callback with an empty body. A caller can pass it where such a
 * view is required but no reaction to loading, results, errors or device data is wanted;
 * UnitSetActivity uses it when it sends the profile update.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;

import app.contract.PersonInfoView;

public final class EmptyUserCallback implements PersonInfoView {
    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onPersonInfoLoaded(BaseResponse response) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onDeviceLoaded(BaseResponse<MyDeviceBean> currentStatusBean) {

    }

    @Override
    public void onError() {

    }

    @Override
    public final void onFinish() {
    }
}
