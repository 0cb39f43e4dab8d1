package com.zensatix.smart.ui.activity;

import com.zensatix.smart.base.BaseResponse;

import rx.BaseObserver;

/**
 * The reply to an advert report is ignored. Errors are only printed.
 */
public final class AdUpdateNumObserver extends BaseObserver<BaseResponse> {
    @Override
    public final void onNext(BaseResponse response) {
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
    }
}
