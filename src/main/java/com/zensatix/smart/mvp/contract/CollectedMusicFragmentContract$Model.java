/*
 * Declares model calls for the collected music list and for a track's download URL.
 */
package com.zensatix.smart.mvp.contract;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;

import app.base.AppUpgradeInfo;

public interface CollectedMusicFragmentContract$Model extends AppUpgradeInfo {

    /**
     * Page number and page size are passed as strings, not numbers, so callers convert them before
     * the call.
     */
    Observable<BaseResponse<QueryCollectedMusicResponse>> queryCollectedMusic(String pageNum, String pageSize);

    Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(String id);
}
