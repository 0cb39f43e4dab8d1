package com.zensatix.smart.mvp.model;

import network.RetrofitProvider;

import androidx.activity.b0_2;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;
import com.zensatix.smart.mvp.contract.CollectedMusicFragmentContract;
import com.zensatix.smart.net.ApiService;

public class CollectedMusicFragmentModel implements CollectedMusicFragmentContract.Model {

    /**
     * User id comes before source type, the order queryCollectedMusic expects. Both are strings,
     * so a swap would compile silently.
     */
    @Override
    public final l_2<BaseResponse<QueryCollectedMusicResponse>> queryCollectedMusic(String userId, String sourceType) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .queryCollectedMusic(userId, sourceType));
    }

    /**
     * Identical to AlbumListModel.getMusicDownlaodUrl, so change both together.
     */
    @Override
    public final l_2<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String musicId) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .getMusicDownlaodUrl(musicId));
    }
}
