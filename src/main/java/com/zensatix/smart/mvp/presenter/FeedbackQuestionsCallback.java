/*
 * Response observer typed for a BaseResponse that wraps a list of QustionBean, constructed with a
 * null view and false.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QustionBean;

import java.util.List;

import app.net.ResponseObserver;

class  FeedbackQuestionsCallback extends ResponseObserver <BaseResponse<List<QustionBean>>> {

    @Override public final void onSuccess(BaseResponse<List<QustionBean>> listBaseResponse) {
        throw null;
    }

    protected FeedbackQuestionsCallback() {
        super(null, false);
    }

}
