/*
 * Loads music for the album list screen: one album's tracks, the full track list, and a track's
 * download URL, all through the model cast to AlbumListContract$Model. The two list loads override
 * onSuccess, onFailure and onException, so the view is told about every outcome, while the
 * download-URL load handles only success. Each subscription is added to the inherited disposables.
 */
package com.zensatix.smart.mvp.presenter;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumListContract$Model;

import io.reactivex.disposables.Disposable;

import app.contract.AlbumListPresenter2;
import app.contract.AlbumListView;
import app.net.ResponseObserver;

public class AlbumListPresenter extends AlbumListPresenter2 {
    public final void loadAlbumMusic(QueryAlbumMusicRequest request) {
        Disposable disp = ((AlbumListContract$Model) this.model).queryAlbumMusic(request).subscribeWith(new ResponseObserver<BaseResponse<QueryAlbumMusicResponse>>(this.view, false) {

            @Override  public final void onSuccess(BaseResponse<QueryAlbumMusicResponse> response) {
                // The local variable view shadows the field, so the field is reached through
                // AlbumListPresenter.this; the cast requires the view to be an AlbumListView.
                AlbumListView view = (AlbumListView) AlbumListPresenter.this.view;
                view.onAlbumMusicLoaded(response);
            }

            // A failure response still reaches the view, but through onAlbumMusicRefreshed rather
            // than the loaded callback.
            @Override  public final void onFailure(BaseResponse<QueryAlbumMusicResponse> response) {
                AlbumListView view = (AlbumListView) AlbumListPresenter.this.view;
                view.onAlbumMusicRefreshed(response);
            }

            // A thrown error carries no response, so the view only gets onNoMusic.
            @Override  public final void onException(Throwable throwable) {
                AlbumListPresenter.this.view.onNoMusic();
            }
        });
        this.disposables.add(disp);
    }

    public final void loadAllMusic(QueryAllMusicRequest request) {
        Disposable disp = ((AlbumListContract$Model) this.model).queryAllMusic(request).subscribeWith(new ResponseObserver<BaseResponse<QueryAllMusicResponse>>(this.view, false) {

            @Override  public final void onSuccess(BaseResponse<QueryAllMusicResponse> response) {
                AlbumListView view = (AlbumListView) AlbumListPresenter.this.view;
                view.onAllMusicLoaded(response);
            }

            // This follows the same split as loadAlbumMusic: failure responses go to
            // onAllMusicRefreshed, and exceptions go to onNoMusic.
            @Override  public final void onFailure(BaseResponse<QueryAllMusicResponse> response) {
                AlbumListView view = (AlbumListView) AlbumListPresenter.this.view;
                view.onAllMusicRefreshed(response);
            }

            @Override  public final void onException(Throwable throwable) {
                AlbumListPresenter.this.view.onNoMusic();
            }
        });
        this.disposables.add(disp);
    }

    public final void loadDownloadUrl(final String musicId, final MusicBean music) {
        Disposable disp = ((AlbumListContract$Model) this.model).getMusicDownlaodUrl(musicId).subscribeWith(new ResponseObserver<BaseResponse<GetMusicDownlaodUrlResponse>>(this.view, false) {
            // music is captured as final so the view receives both the URL response and the track
            // it belongs to.
            @Override  public final void onSuccess(BaseResponse<GetMusicDownlaodUrlResponse> response) {
                AlbumListView view = (AlbumListView) AlbumListPresenter.this.view;
                view.onDownloadUrlLoaded(response, music);
            }
        });
        this.disposables.add(disp);
    }
}
