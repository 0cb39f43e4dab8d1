/*
 * Callbacks for the collected-music list: the loaded collected tracks, and a download-URL reply
 * delivered together with a MusicBean in the same call, as AlbumListView also does.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;

public interface CollectedMusicFragmentView extends PagingCallbacks {
    void onCollectedMusicLoaded(BaseResponse<QueryCollectedMusicResponse> baseResponse);

    void onDownloadUrlLoaded(BaseResponse<GetMusicDownlaodUrlResponse> baseResponse, MusicBean musicBean);
}
