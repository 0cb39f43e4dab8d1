/*
 * Binds an AppSettingActivity's title TextView and its upgrade and language SettingItemViews from
 * a root view, and unbind sets all three to null. Each lookup goes through findRequiredView and
 * castView, so a missing id or a view of another type fails while binding rather than later.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

public class AppSettingActivity_ViewBinding implements Unbinder {
    public AppSettingActivity target;

    public AppSettingActivity_ViewBinding(AppSettingActivity appSettingActivity, View view) {
        this.target = appSettingActivity;
        appSettingActivity.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        appSettingActivity.sivCheckUpgrade = Utils.castView(Utils.findRequiredView(view, R.id.siv_check_upgrade, "field 'sivCheckUpgrade'"), R.id.siv_check_upgrade, "field 'sivCheckUpgrade'", SettingItemView.class);
        appSettingActivity.sivMultipleLanguage = Utils.castView(Utils.findRequiredView(view, R.id.siv_multiple_language, "field 'sivMultipleLanguage'"), R.id.siv_multiple_language, "field 'sivMultipleLanguage'", SettingItemView.class);
    }

    @Override
    public final void unbind() {
        AppSettingActivity appSettingActivity = this.target;
        // The first unbind nulls target, so calling it again throws rather than touching a
        // released screen.
        if (appSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        appSettingActivity.tvTitle = null;
        appSettingActivity.sivCheckUpgrade = null;
        appSettingActivity.sivMultipleLanguage = null;
    }
}
