/*
 * Serves three calls: marking a track as collected, listing an album's tracks and fetching a
 * track's download URL. Each method casts RetrofitProvider.getService() to ApiService and returns
 * the endpoint's Observable after b0_2.c, keeping no state between calls.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumMoreContract$Model;
import com.zensatix.smart.net.ApiService;

/**
 * Implements AlbumMoreContract$Model with the same ApiService calls as AlbumListModel and PlayMusicModel.
 */
public class AlbumMoreModel implements AlbumMoreContract$Model {

    /**
     * The request object goes to collectMusic whole; none of its fields are read or checked here.
     */
    @Override
    public final Observable<BaseResponse> collectMusic(CollectMusicRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).collectMusic(request));
    }

    @Override
    public final Observable<BaseResponse<QueryAlbumMusicResponse>> queryAlbumMusic(QueryAlbumMusicRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).queryAlbumMusic(request));
    }

    /**
     * The music id string is passed to the endpoint method as given, so a null or empty id is not
     * caught here.
     */
    @Override
    public final Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String musicId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService()).getMusicDownlaodUrl(musicId));
    }
}
