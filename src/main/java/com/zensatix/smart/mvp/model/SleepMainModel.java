/*
 * Loads the music list for the sleep screen: queryAllMusic casts RetrofitProvider.getService() to
 * ApiService, forwards the request unchanged and returns the Observable after b0_2.c.
 * AlbumListModel.queryAllMusic makes the identical call.
 */
package com.zensatix.smart.mvp.model;

import app.net.RetrofitProvider;

import androidx.activity.b0_2;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.mvp.contract.SleepMainContract$Model;
import com.zensatix.smart.net.ApiService;

public class SleepMainModel implements SleepMainContract$Model {

    @Override
    public final Observable<BaseResponse<QueryAllMusicResponse>> queryAllMusic(QueryAllMusicRequest request) {
        return b0_2.c(((ApiService) RetrofitProvider.getService())
                .queryAllMusic(request));
    }
}
