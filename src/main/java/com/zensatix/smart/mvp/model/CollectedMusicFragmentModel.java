/*
 * Backs the collected-music list with two calls: querying a user's collected tracks by source
 * type, and fetching a track's download URL. Each method casts RetrofitProvider.getService() to
 * ApiService and returns that endpoint's Observable after b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;
import com.zensatix.smart.mvp.contract.CollectedMusicFragmentContract$Model;
import com.zensatix.smart.net.ApiService;

public class CollectedMusicFragmentModel implements CollectedMusicFragmentContract$Model {

    /**
     * userId and sourceType are forwarded in that order, without checks.
     */
    @Override
    public final Observable<BaseResponse<QueryCollectedMusicResponse>> queryCollectedMusic(String userId, String sourceType) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .queryCollectedMusic(userId, sourceType));
    }

    @Override
    public final Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String musicId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .getMusicDownlaodUrl(musicId));
    }
}
