/*
 * Declares the album list model calls: album and full music queries driven by request objects, and
 * a download URL lookup by track id. Each result is wrapped in BaseResponse and delivered through
 * an RxJava Observable.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;

import app.base.AppUpgradeInfo;

public interface AlbumListContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<QueryAlbumMusicResponse>> queryAlbumMusic(QueryAlbumMusicRequest request);

    Observable<BaseResponse<QueryAllMusicResponse>> queryAllMusic(QueryAllMusicRequest request);

    Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String id);
}
