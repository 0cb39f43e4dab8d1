/*
 * Single callback that hands the all-music query response to the sleep main view.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.QueryAllMusicResponse;

public interface SleepMainView extends PagingCallbacks {
    void onAllMusicLoaded(BaseResponse<QueryAllMusicResponse> baseResponse);
}
