/*
 * Declares one model call that queries all music from a QueryAllMusicRequest and yields
 * QueryAllMusicResponse inside BaseResponse as an Observable.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;

import app.base.AppUpgradeInfo;

public interface SleepMainContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<QueryAllMusicResponse>> queryAllMusic(QueryAllMusicRequest request);
}
