/*
 * Marks a track as collected: collectMusic casts RetrofitProvider.getService() to ApiService,
 * hands the request to the collectMusic endpoint unchanged and returns the Observable after
 * b0_2.c.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.mvp.contract.PlayMusicContract$Model;
import com.zensatix.smart.net.ApiService;

public class PlayMusicModel implements PlayMusicContract$Model {

    @Override
    public final Observable<BaseResponse> collectMusic(CollectMusicRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .collectMusic(request));
    }
}
