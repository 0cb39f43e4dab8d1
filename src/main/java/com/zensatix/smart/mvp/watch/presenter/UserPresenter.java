/*
 * Reads and saves the stored user record through the shared user DAO. It also sends profile
 * updates to the server through the Retrofit ApiService and hands each response to a
 * PersonInfoView on the Android main thread.
 */
package com.zensatix.smart.mvp.watch.presenter;

import app.base.BasePresenter;
import androidx.activity.b0_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.watch.UpdatePersonInfoRequest;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.net.ApiService;

import app.contract.PersonInfoView;
import app.net.RetrofitProvider;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserPresenter extends BasePresenter {
    public final UserDao userDao;

    public UserPresenter(){
        userDao= (UserDao) BaseDaoFactory.INSTANCE.getUserDao();
    }

    //使用rxJava的方式
    public static void updatePersonInfo3(UpdatePersonInfoRequest request, PersonInfoView personInfoView){
        //使用rx化的方法
        b0_2.c(((ApiService) RetrofitProvider.getService()).updatePersonInfo(request.getLoginType(),request.getUserId(),request.getBirthday(),request.getHeight(),request.getWeight(),request.getSex(),request.getTargetSteps()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Every emitted item is cast to BaseResponse before it is passed to the
                        // view.
                        BaseResponse response = (BaseResponse) o;
                        personInfoView.onPersonInfoLoaded(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only printed, so the view gets no callback when the request
                        // fails.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    public final UserInfo getUserInfo(String uid){
        // Returns null both when the DAO is missing and when no user matches uid.
        return userDao !=null?userDao.getUserById(uid):null;
    }

    public final void saveUserInfo(UserInfo userInfo){
        // A missing DAO or a null user makes the save a silent no-op.
        if (userDao!=null && userInfo!=null) {
            userDao.saveUser(userInfo);
        }
    }
}
