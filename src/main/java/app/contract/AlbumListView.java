/*
 * Callbacks for a music list that shows either all music or one album's music, with separate
 * loaded and refreshed callbacks for each source, plus a no-music signal and download-URL replies.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicResponse;

public interface AlbumListView extends PagingCallbacks {
    void onAllMusicLoaded(BaseResponse<QueryAllMusicResponse> baseResponse);

    void onAlbumMusicRefreshed(BaseResponse<QueryAlbumMusicResponse> baseResponse);

    void onAlbumMusicLoaded(BaseResponse<QueryAlbumMusicResponse> baseResponse);

    void onAllMusicRefreshed(BaseResponse<QueryAllMusicResponse> baseResponse);

    /**
     * Pairs the download-URL reply with a MusicBean, so the receiver gets both in one call.
     */
    void onDownloadUrlLoaded(BaseResponse<GetMusicDownlaodUrlResponse> baseResponse, MusicBean musicBean);

    void onNoMusic();
}
