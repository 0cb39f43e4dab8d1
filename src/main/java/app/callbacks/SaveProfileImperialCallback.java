package app.callbacks;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;

import app.contract.PersonInfoView;

/**
 * Implements PersonInfoView with every method left empty, so nothing the presenter reports about
 * loading, device data, errors, retries or refresh start has any effect. The personal info save
 * handler passes it when saving in pounds.
 */
public final class SaveProfileImperialCallback implements PersonInfoView {
    
    @Override
    public void onPersonInfoLoaded(BaseResponse response) {
    }
    
    @Override
    public void onDeviceLoaded(BaseResponse<MyDeviceBean> response) {
    }
    
    @Override
    public void onLoadSuccess() {
    }
    
    @Override
    public void onLoadFailed() {
    }
    
    @Override
    public void onDataChanged() {
    }
    
    @Override
    public void onError() {
    }
    
    @Override
    public void onFinish() {
    }
    
    @Override
    public void onRetry() {
    }
    
    @Override
    public void onRefreshStart() {
    }
}
