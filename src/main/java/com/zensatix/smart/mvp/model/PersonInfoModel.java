/*
 * Updates profile data and binds devices for the personal-info screen. Both update methods call an
 * updatePersonInfo overload: one with login type, user id and nickname, the other with login type,
 * user id, birthday, height, weight, sex and target steps. bindDevice matches MainModel's, and
 * each method casts RetrofitProvider.getService() to ApiService and returns the Observable after
 * b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdatePersonInfoBean;
import com.zensatix.smart.bean.watch.UpdateNickNameRequest;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.mvp.contract.PersonInfoContract$Model;
import com.zensatix.smart.net.ApiService;

public class PersonInfoModel implements PersonInfoContract$Model {

    /**
     * Only the nickname is sent along with the two identifying values; no other profile field is
     * part of this call.
     */
    @Override
    public final Observable<BaseResponse<UpdatePersonInfoBean>> updateNickName(UpdateNickNameRequest nickNameRequest){
        return b0_2.c(((ApiService) RetrofitProvider.getService()).updatePersonInfo(nickNameRequest.getLoginType(),nickNameRequest.getUserId(),nickNameRequest.getNickname()));
    }

    /**
     * The seven values are passed by position, so their order must match the overload's parameter
     * list.
     */
    @Override
    public final Observable<BaseResponse<UpdatePersonInfoBean>> updatePersonInfo2(UpdatePersonInfoRequest personInfoRequest){
        return b0_2.c(((ApiService) RetrofitProvider.getService()).updatePersonInfo(personInfoRequest.getLoginType(),personInfoRequest.getUserId(),
                personInfoRequest.getBirthday(),personInfoRequest.getHeight(),personInfoRequest.getWeight(),personInfoRequest.getSex(),personInfoRequest.getTargetSteps() ));

    }

    @Override
    public final Observable<BaseResponse<MyDeviceBean>> bindDevice(BindDeviceRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).bindDevice(request));
    }
}
