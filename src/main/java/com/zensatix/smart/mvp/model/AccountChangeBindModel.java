/*
 * Wraps the calls that move an account to a new phone number: requesting a code for the new
 * number, then sending the change request. Each method casts RetrofitProvider.getService() to
 * ApiService and returns b0_2.c applied to the endpoint's Observable.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.ChangeNewPhoneRequest;
import com.zensatix.smart.bean.ChangeNewPhoneResponse;
import com.zensatix.smart.mvp.contract.AccountChangeBindContract$Model;
import com.zensatix.smart.net.ApiService;

public class AccountChangeBindModel implements AccountChangeBindContract$Model {

    /**
     * newPhoneCode is passed to smsChangeNewPhoneCode before newPhoneNumber, so swapping them here
     * swaps the values the endpoint receives.
     */
    @Override
    public final Observable<BaseResponse> sendChangeBindCode(String newPhoneCode, String newPhoneNumber) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).smsChangeNewPhoneCode(newPhoneCode, newPhoneNumber));
    }

    @Override
    public final Observable<BaseResponse<ChangeNewPhoneResponse>> changeNewPhone2(ChangeNewPhoneRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).changeNewPhone(request));
    }
}
