/*
 * Passes a successful device query response to the view of the owning MyDevicePresenter. The view
 * argument goes only to the superclass constructor, and onSuccess reaches the view through the
 * presenter field.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryDeviceResponse;

import app.base.PagingCallbacks;
import app.net.ResponseObserver;

class MyDeviceQueryObserver extends ResponseObserver<BaseResponse<QueryDeviceResponse>> {
    public final MyDevicePresenter presenter;

    public MyDeviceQueryObserver(MyDevicePresenter presenter, PagingCallbacks view) {
        super(view, false);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse<QueryDeviceResponse> t) {
        presenter.view.onDeviceQueried(t);
    }
}
