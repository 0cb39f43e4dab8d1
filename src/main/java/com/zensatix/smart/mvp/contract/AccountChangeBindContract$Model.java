/*
 * Declares the model calls for moving an account to a new phone: sendChangeBindCode requests a
 * code for a given SMS type and number, and changeNewPhone2 submits the change and yields
 * ChangeNewPhoneResponse.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ChangeNewPhoneRequest;
import com.zensatix.smart.bean.ChangeNewPhoneResponse;

import app.base.AppUpgradeInfo;

public interface AccountChangeBindContract$Model extends AppUpgradeInfo {
    
    Observable<BaseResponse> sendChangeBindCode(String smsType, String newPhone);

    Observable<BaseResponse<ChangeNewPhoneResponse>> changeNewPhone2(ChangeNewPhoneRequest request);
}
