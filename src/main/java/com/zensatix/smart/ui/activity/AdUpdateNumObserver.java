/*
 * Receives the reply to an advert count report, ignores the result and completion, and only prints
 * the stack trace of an error.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.base.BaseResponse;

import io.reactivex.observers.DefaultObserver;

public final class AdUpdateNumObserver extends DefaultObserver<BaseResponse> {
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
