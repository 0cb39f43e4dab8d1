/*
 * An observer typed for a person-info update response. Its protected constructor passes a null
 * view to the superclass, so only code in this package or a subclass can create one.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdatePersonInfoBean;

import app.net.ResponseObserver;

class PersonInfoUpdateObserver extends ResponseObserver<BaseResponse<UpdatePersonInfoBean>> {
    @Override
    public void onSuccess(BaseResponse<UpdatePersonInfoBean> t) {
        throw null;
    }

    protected PersonInfoUpdateObserver() {
        super(null, false);
    }
}
