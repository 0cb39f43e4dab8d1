/*
 * Serves the album "more" screen: loading an album's tracks, collecting a track, and fetching a
 * track's download URL, each through the model cast to AlbumMoreContract$Model. Every call
 * overrides only onSuccess and keeps its subscription in the inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import android.view.View;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumMoreContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.AlbumMorePresenter2;
import app.contract.AlbumMoreView;
import app.net.ResponseObserver;

public class AlbumMorePresenter extends AlbumMorePresenter2 {
    public final void loadAlbumMusic(QueryAlbumMusicRequest request) {
        Disposable disp = ((AlbumMoreContract$Model) this.model).queryAlbumMusic(request).subscribeWith(new ResponseObserver<BaseResponse<QueryAlbumMusicResponse>>(this.view, false) {
            @Override public final void onSuccess(BaseResponse<QueryAlbumMusicResponse> response) {
                // The local view shadows the inherited field, so the field is reached through
                // AlbumMorePresenter.this.
                AlbumMoreView view = (AlbumMoreView) AlbumMorePresenter.this.view;
                view.onAlbumMusicLoaded(response);
            }
        });
        this.disposables.add(disp);
    }

    /**
     * musicId and playing are read only by the observer; after the collect request succeeds, both
     * are passed back to the view unchanged through onPlayStateChanged, and the response itself is
     * ignored.
     */
    public final void collectMusic(CollectMusicRequest request, String musicId, boolean playing) {
        Disposable disp = ((AlbumMoreContract$Model) this.model).collectMusic(request).subscribeWith(new ResponseObserver<BaseResponse>(this.view, false) {
            @Override public final void onSuccess(BaseResponse response) {
                AlbumMorePresenter.this.view.onPlayStateChanged(musicId, playing);
            }
        });
        this.disposables.add(disp);
    }

    /**
     * On success, the URL response and the captured track go to the view through onMusicRemoved.
     */
    public final void loadDownloadUrl(String musicId, final MusicBean music, View itemView) {
        Disposable disp = ((AlbumMoreContract$Model) this.model).getMusicDownlaodUrl(musicId).subscribeWith(new ResponseObserver<BaseResponse<GetMusicDownlaodUrlResponse>>(this.view, false) {
            @Override public final void onSuccess(BaseResponse<GetMusicDownlaodUrlResponse> response) {
                AlbumMorePresenter.this.view.onMusicRemoved(response, music);
            }
        });
        this.disposables.add(disp);
    }
}
