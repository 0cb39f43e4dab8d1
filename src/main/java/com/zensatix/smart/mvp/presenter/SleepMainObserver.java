/*
 * An observer for a plain response. Its protected constructor passes a null view to the
 * superclass, so only code in this package or a subclass can create one.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;

import app.net.ResponseObserver;

class SleepMainObserver extends ResponseObserver<BaseResponse> {
    @Override
    public void onSuccess(BaseResponse t) {
        throw null;
    }

    protected SleepMainObserver() {
        super(null, false);
    }
}
