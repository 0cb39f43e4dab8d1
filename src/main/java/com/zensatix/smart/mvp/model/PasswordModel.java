/*
 * Wraps the password calls: requesting a code for a forgotten password, requesting a code for a
 * reset, and submitting the reset with its code. Each method casts RetrofitProvider.getService()
 * to ApiService and returns the Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ResetPasswordRequest;
import com.zensatix.smart.mvp.contract.PasswordContract$Model;
import com.zensatix.smart.net.ApiService;

public class PasswordModel implements PasswordContract$Model {

    /**
     * Forwards newPhoneCode before newPhoneNumber, the same order as
     * AccountChangeBindModel.sendChangeBindCode.
     */
    @Override
    public final Observable<BaseResponse> smsForgetPasswordCode(String newPhoneCode, String newPhoneNumber) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).smsForgetPasswordCode(newPhoneCode,newPhoneNumber));
    }

    @Override
    public final Observable<BaseResponse> smsResetPasswordCode(String phoneNumber) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).smsResetPasswordCode(phoneNumber));

    }

    /**
     * authCode is passed apart from the request object, as the first argument.
     */
    @Override
    public final Observable<BaseResponse> resetPassword(String authCode, ResetPasswordRequest resetPasswordRequest) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).resetPassword(authCode,resetPasswordRequest));
    }
}
