/*
 * Handles one online dial response on the main thread. A positive flag passes the returned list to
 * LegacyDialViewModel.onDataLoaded; otherwise an empty list is passed, so loading still completes.
 * For the page starting at index 0, a non-empty list is also saved as JSON in preferences, under a
 * key picked by the shape of its first entry.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class OnlineDialInfoConsumer implements Consumer {
    public final LegacyDialViewModel viewModel;
    /**
     * Start index of the page this response answers; only 0 enables caching.
     */
    public final int startIndex;

    public OnlineDialInfoConsumer(LegacyDialViewModel viewModel, int startIndex) {
        this.viewModel = viewModel;
        this.startIndex = startIndex;
    }

    @Override
    public final void accept(Object info) {
        viewModel.getClass();
        int flag = ((WatchFaceOnlineInfo) info).getFlag();
        androidx.activity.b0_2.h("loadWatchFaceData flag =", flag);
        // A flag of 0 or below is handled the same as an empty result.
        if (flag > 0) {
            List<WatchFaceOnlineOneInfo> list = ((WatchFaceOnlineInfo) info).getWatchFaceOnlineOneInfoList();
            // only the first page is cached, keyed by dial shape
            if (startIndex == 0 && list.size() > 0) {
                // Shape 2 is stored under the circle key and any other shape under the square key;
                // only the first entry's shape is checked.
                if (list.get(0).getShape() == 2) {
                    PreferenceHelper.putValue(AppApplication.instance, "watch_face_circle_json", new Gson().toJson(list));
                } else {
                    PreferenceHelper.putValue(AppApplication.instance, "watch_face_square_json", new Gson().toJson(list));
                }
            }
            viewModel.onDataLoaded(list);
        } else {
            LogUtils.d("服务器没有该设备的在线表盘,或请求失败");
            viewModel.onDataLoaded(new ArrayList<>());
        }
    }
}
