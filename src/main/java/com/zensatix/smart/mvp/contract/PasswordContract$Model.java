/*
 * Declares password model calls: resetting with a verification code and a request body, and
 * requesting forgot-password or reset-password SMS codes. Only the forgot-password request also
 * takes a country code.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ResetPasswordRequest;

import app.base.AppUpgradeInfo;

public interface PasswordContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> resetPassword(String verifyCode, ResetPasswordRequest request);

    Observable<BaseResponse> smsForgetPasswordCode(String phone, String countryCode);

    Observable<BaseResponse> smsResetPasswordCode(String phone);
}
