/*
 * Serves the collected-music fragment: fetching a track's download URL and querying the collected
 * music list, both through the model cast to CollectedMusicFragmentContract$Model. Results reach
 * the view, cast to CollectedMusicFragmentView, only on success, and each subscription joins the
 * inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;
import com.zensatix.smart.mvp.contract.CollectedMusicFragmentContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.CollectedMusicFragmentPresenter2;
import app.contract.CollectedMusicFragmentView;
import app.net.ResponseObserver;

public class CollectedMusicFragmentPresenter extends CollectedMusicFragmentPresenter2 {
    public final void loadDownloadUrl(String musicId, final MusicBean music) {
        // music is final so the success callback can return it with the URL response, pairing the
        // URL with its track.
        Disposable disp = ((CollectedMusicFragmentContract$Model) this.model).getMusicDownlaodUrl(musicId).subscribeWith(new ResponseObserver<BaseResponse<GetMusicDownlaodUrlResponse>>(this.view, false) {
            @Override public final void onSuccess(BaseResponse<GetMusicDownlaodUrlResponse> response) {
                CollectedMusicFragmentView view = (CollectedMusicFragmentView) CollectedMusicFragmentPresenter.this.view;
                view.onDownloadUrlLoaded(response, music);
            }
        });
        this.disposables.add(disp);
    }

    public final void loadCollectedMusic(String musicId, String type) {
        // musicId and type go to the model as given, and the whole response, not just its data, is
        // passed to onCollectedMusicLoaded.
        Disposable disp = ((CollectedMusicFragmentContract$Model) this.model).queryCollectedMusic(musicId, type).subscribeWith(new ResponseObserver<BaseResponse<QueryCollectedMusicResponse>>(this.view, false) {
            @Override public final void onSuccess(BaseResponse<QueryCollectedMusicResponse> response)   {
                CollectedMusicFragmentView view = (CollectedMusicFragmentView) CollectedMusicFragmentPresenter.this.view;
                view.onCollectedMusicLoaded(response);
            }
        });
        this.disposables.add(disp);
    }
}
