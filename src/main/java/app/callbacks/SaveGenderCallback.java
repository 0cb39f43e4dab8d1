/*
 * PersonInfoView whose nine methods all have empty bodies. SaveGenderClickListener hands a new one
 * to updatePersonInfo3, so the outcome of that request triggers nothing.
 */
package app.callbacks;

import app.contract.PersonInfoView;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;

public final class SaveGenderCallback implements PersonInfoView {
    @Override
    public void onDeviceLoaded(BaseResponse<MyDeviceBean> response) {}

    @Override
    public void onLoadFailed() {}

    @Override
    public void onPersonInfoLoaded(BaseResponse response) {}

    @Override
    public void onDataChanged() {}

    @Override
    public void onError() {}

    @Override
    public void onFinish() {}

    @Override
    public void onLoadSuccess() {}

    @Override
    public void onRefreshStart() {}

    @Override
    public void onRetry() {}
}
