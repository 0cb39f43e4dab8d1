/*
 * Declares model calls for the extended album view: querying an album's music, collecting a track
 * and fetching a download URL by id. collectMusic returns a raw BaseResponse with no typed
 * payload, unlike the two queries.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;

import app.base.AppUpgradeInfo;

public interface AlbumMoreContract$Model extends AppUpgradeInfo {

    Observable<BaseResponse<QueryAlbumMusicResponse>> queryAlbumMusic(QueryAlbumMusicRequest request);

    Observable<BaseResponse> collectMusic(CollectMusicRequest request);

    Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String id);
}
