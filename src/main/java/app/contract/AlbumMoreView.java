/*
 * Callbacks for an album's track list: loaded music, a removed track paired with the server reply,
 * and a play-state change carrying a string and a playing flag.
 */
package app.contract;

import app.base.PagingCallbacks;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;

public interface AlbumMoreView extends PagingCallbacks {
    void onAlbumMusicLoaded(BaseResponse<QueryAlbumMusicResponse> baseResponse);

    void onMusicRemoved(BaseResponse baseResponse, MusicBean musicBean);

    void onPlayStateChanged(String str, boolean playing);
}
