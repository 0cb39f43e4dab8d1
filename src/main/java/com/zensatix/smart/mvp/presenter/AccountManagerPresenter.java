/*
 * Handles account management calls: deleting the account, updating the avatar and logging out,
 * each sent through the model cast to AccountManagerContract$Model. Every method subscribes a
 * ResponseObserver with the view and false, reacts only in onSuccess, and adds the subscription to
 * the inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.UpdateAvatarRequest;
import com.zensatix.smart.mvp.contract.AccountManagerContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.AccountManagerPresenter2;
import app.contract.AccountManagerView;
import app.net.ResponseObserver;

public class AccountManagerPresenter extends AccountManagerPresenter2 {


        // 删除账号
    public final void fetchAccountInfo() {
        // The request sent is deleteAccount, whatever the method name says, and only a successful
        // response reaches onSaving.
        Disposable disposable = ((AccountManagerContract$Model) model).deleteAccount().subscribeWith(new ResponseObserver<BaseResponse>(view, false) {

            @Override
            public final void onSuccess(BaseResponse data) {
                view.onSaving();
            }
        });
        disposables.add(disposable);
    }


    public final void updateAvatar(UpdateAvatarRequest updateAvatarRequest) {
        // The update response goes to onPersonInfoUpdated, so the view must implement
        // AccountManagerView or the cast fails when the request succeeds.
        Disposable disposable = ((AccountManagerContract$Model) model).updateAvatar(updateAvatarRequest).subscribeWith(new ResponseObserver<BaseResponse>(view, false) {

            @Override
            public final void onSuccess(BaseResponse data) {
                ((AccountManagerView) view).onPersonInfoUpdated(data);
            }
        });
        disposables.add(disposable);
    }

    public final void loginOut() {
        // The model method is LoginOut with a capital L; on success the view gets onSaveDone, and
        // nothing from the response body is used.
        Disposable disposable = ((AccountManagerContract$Model) model).LoginOut().subscribeWith(new ResponseObserver<BaseResponse>(view, false) {

            @Override
            public final void onSuccess(BaseResponse data) {
                view.onSaveDone();
            }
        });
        disposables.add(disposable);
    }
}
