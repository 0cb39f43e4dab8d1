/*
 * Fetches one range of online watch faces through WatchFaceUtil for PagedDialViewModel. It reads
 * startIndex and endIndex from the view model when it runs on the io scheduler, so the request
 * uses whatever range is set at that moment.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import app.device.BleManager;

import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.functions.Function;

public final class PagedOnlineDialFunction implements Function {
    public final PagedDialViewModel viewModel;
    public final String language;

    public PagedOnlineDialFunction(PagedDialViewModel viewModel, String language) {
        this.viewModel = viewModel;
        this.language = language;
    }
    @Override
    public final Object apply(Object it) throws Exception {
        Integer status = (Integer) it;
        PagedDialViewModel model = this.viewModel;
        model.getClass();
        BleManager.getInstance().getClass();
        // The language is fixed at construction, but the indices are read now; with pageSize 24
        // and page 1 they are 24 and 47.
        return WatchFaceUtil.getInstance().getWatchFaceOnlineInformation(model.startIndex, model.endIndex, language);
    }
}
