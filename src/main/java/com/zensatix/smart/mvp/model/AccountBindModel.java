/*
 * Wraps the two server calls of account binding: asking for a code for a phone number, then
 * submitting the bind request, whose reply carries LoginResonse data. Both methods cast
 * RetrofitProvider.getService() to ApiService, call one endpoint and return its Observable as
 * passed through b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AccountBindRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.mvp.contract.AccountBindContract$Model;
import com.zensatix.smart.net.ApiService;

public class AccountBindModel implements AccountBindContract$Model {

    @Override
    public final Observable<BaseResponse> sendBindCode(String phoneNumber, String phoneType) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).smsBingingPhoneCode(phoneNumber, phoneType));
    }

    @Override
    public final Observable<BaseResponse<LoginResonse>> bindAccount(AccountBindRequest accountBindRequest) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).bingingPhone(accountBindRequest));
    }
}
