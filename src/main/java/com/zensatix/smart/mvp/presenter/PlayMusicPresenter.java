/*
 * Sends a collect-music request through the inherited model and keeps the subscription in
 * disposables. On success it gives the view the song id and collect flag that the caller passed,
 * not anything read from the response.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;

import app.contract.PlayMusicPresenter2;
import app.net.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class PlayMusicPresenter extends PlayMusicPresenter2 {
    public void collectMusic3(CollectMusicRequest collectMusicRequest, String songId,boolean isCollect) {
        Disposable disposable = model.collectMusic(collectMusicRequest)
                .subscribeWith(new ResponseObserver<BaseResponse>(view, false) {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        view.onPlayStateChanged(songId,isCollect);
                    }
                });
        disposables.add(disposable);
    }
}
