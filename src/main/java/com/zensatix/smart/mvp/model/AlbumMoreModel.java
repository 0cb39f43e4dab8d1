package com.zensatix.smart.mvp.model;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.mvp.contract.AlbumMoreContract;

/**
 * Implements AlbumMoreContract.Model without touching ApiService or RetrofitProvider.
 */
public class AlbumMoreModel implements AlbumMoreContract.Model {

    @Override
    public final l_2<BaseResponse> collectMusic(CollectMusicRequest request) {
        return null;
    }

    @Override
    public final l_2<BaseResponse<QueryAlbumMusicResponse>> queryAlbumMusic(QueryAlbumMusicRequest request) {
        return null;
    }

    @Override
    public final l_2<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String musicId) {
        return null;
    }
}
