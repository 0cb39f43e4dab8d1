package com.zensatix.smart.mvp.model;

import network.RetrofitProvider;

import androidx.activity.b0_2;

import cb.l_2;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.mvp.contract.PlayMusicContract;
import com.zensatix.smart.net.ApiService;

public class PlayMusicModel implements PlayMusicContract.Model {

    @Override
    public final l_2<BaseResponse> collectMusic(CollectMusicRequest request) {
        // The request object is forwarded to collectMusic as is.
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .collectMusic(request));
    }
}
