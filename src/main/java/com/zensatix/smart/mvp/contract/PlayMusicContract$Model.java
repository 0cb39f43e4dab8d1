/*
 * Declares one model call that collects a track from a CollectMusicRequest and returns an untyped
 * BaseResponse in an RxJava Observable.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;

import app.base.AppUpgradeInfo;

public interface PlayMusicContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse> collectMusic(CollectMusicRequest request);
}
