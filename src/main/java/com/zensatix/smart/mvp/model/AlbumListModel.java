/*
 * Wraps the music calls: listing an album's tracks, listing tracks overall and getting a track's
 * download URL. Each method casts RetrofitProvider.getService() to ApiService, forwards its
 * argument unchanged to one endpoint and returns that Observable through b0_2.c. The class has no
 * fields, so the methods share no state and can be called in any order.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumListContract$Model;
import com.zensatix.smart.net.ApiService;

public class AlbumListModel implements AlbumListContract$Model {

    @Override
    public final Observable<BaseResponse<QueryAlbumMusicResponse>> queryAlbumMusic(QueryAlbumMusicRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .queryAlbumMusic(request));
    }

    /**
     * The same getMusicDownlaodUrl call appears in AlbumMoreModel and CollectedMusicFragmentModel,
     * so a change to it belongs in all three.
     */
    @Override
    public final Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String musicId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .getMusicDownlaodUrl(musicId));
    }

    @Override
    public final Observable<BaseResponse<QueryAllMusicResponse>> queryAllMusic(QueryAllMusicRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .queryAllMusic(request));
    }
}
