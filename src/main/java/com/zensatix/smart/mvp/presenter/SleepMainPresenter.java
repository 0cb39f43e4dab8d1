/*
 * Queries the music list with the caller's request through the inherited model and keeps the
 * subscription in disposables with the presenter's others. It passes the whole successful response
 * to view.onAllMusicLoaded.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;

import app.contract.SleepMainPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class SleepMainPresenter extends SleepMainPresenter2 {

    @Override
    public void queryAllMusic2(QueryAllMusicRequest allMusicRequest) {
        Disposable disposable =model.queryAllMusic(allMusicRequest)
                .subscribeWith(new ResponseObserver<BaseResponse<QueryAllMusicResponse>>(view, false){
                    @Override
                    public void onSuccess(BaseResponse<QueryAllMusicResponse> t) {
                        view.onAllMusicLoaded(t);
                    }
                });
        disposables.add(disposable);
    }
}
