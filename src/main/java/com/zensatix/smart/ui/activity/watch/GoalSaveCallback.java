/*
 * Implements PersonInfoView with an empty body for every method, so when it is passed to
 * UserPresenter.updatePersonInfo3, each start, success, failure or finish notification arrives and
 * nothing follows from it.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;

import app.contract.PersonInfoView;

public final class GoalSaveCallback implements PersonInfoView {
    @Override
    public final void onRefreshStart() {
    }

    @Override
    public final void onPersonInfoLoaded(BaseResponse baseResponse) {
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onDeviceLoaded(BaseResponse<MyDeviceBean> baseResponse) {
    }

    @Override
    public final void onLoadSuccess() {
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onFinish() {
    }
}
