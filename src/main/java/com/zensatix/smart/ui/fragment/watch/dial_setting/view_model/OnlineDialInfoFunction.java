/*
 * Fetches one range of online watch faces through WatchFaceUtil on the thread it is run on. The
 * range and language are fixed at construction, and the incoming value is ignored.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import app.device.BleManager;

import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.functions.Function;

public final class OnlineDialInfoFunction implements Function {
    public final int startIndex;
    public final int endIndex;
    public final String language;

    public OnlineDialInfoFunction(int startIndex, int endIndex, String language) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.language = language;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // The value is the 0 from Single.just and is not used.
        Integer n = (Integer) it;
        BleManager.getInstance().getClass();
        // Both indices are inclusive, so 0 and 23 request the first 24 entries.
        return WatchFaceUtil.getInstance().getWatchFaceOnlineInformation(startIndex, endIndex, language);
    }
}
