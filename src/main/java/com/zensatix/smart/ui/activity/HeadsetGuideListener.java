/*
 * Records that the guide has been seen once it finishes: the session flag covers this run, and the
 * stored preference covers later launches.
 */
package com.zensatix.smart.ui.activity;

import ui.callback.GuideCallback;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.PreferenceHelper;

public final class HeadsetGuideListener implements GuideCallback {
    @Override
    public final void onStart() {}

    @Override
    public final void onFinish() {
        AccountSession.isShowAppGuide = true;
        PreferenceHelper.putValue(AppApplication.appContext, "is_show_app_guide", Boolean.TRUE);
    }
}
