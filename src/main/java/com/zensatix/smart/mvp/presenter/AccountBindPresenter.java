/*
 * Sends phone-binding requests through the model, cast to AccountBindContract$Model, and reports
 * the results to the view. Each method subscribes a ResponseObserver built with the view and
 * false, then keeps the returned subscription in the inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AccountBindRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.mvp.contract.AccountBindContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.AccountBindPresenter2;
import app.contract.AccountBindView;
import app.net.ResponseObserver;

public class AccountBindPresenter extends AccountBindPresenter2 {

   public final void verifyCode(final String verifyCode, String msisdn){
    Disposable disposable = ((AccountBindContract$Model) model).sendBindCode(verifyCode, msisdn).subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
     @Override
     public final void onSuccess(BaseResponse response) {
      view.onFailed(response);
     }
    });
    disposables.add(disposable);
   }

  // 绑定手机
 public final void bindPhone(final AccountBindRequest request) {
  // request is final because the anonymous observer reads its msisdn later, when binding succeeds,
  // so the view receives the submitted number together with the login response.
  Disposable disposable = ((AccountBindContract$Model) model).bindAccount(request).subscribeWith(new ResponseObserver<BaseResponse<LoginResonse>>(view, false) {
   @Override
   public final void onSuccess(BaseResponse<LoginResonse> loginStatus) {
    ((AccountBindView)view).onBindSucceeded( loginStatus,request.getMsisdn());
   }
  });
  disposables.add(disposable);
 }

}
