package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

public class AppSettingActivity_ViewBinding implements Unbinder {
    public AppSettingActivity target;

    public AppSettingActivity_ViewBinding(AppSettingActivity appSettingActivity, View view) {
        this.target = appSettingActivity;
        appSettingActivity.tvTitle = j1.c_2.a(j1.c_2.b(R.id.tv_title, view, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        appSettingActivity.sivCheckUpgrade = j1.c_2.a(j1.c_2.b(R.id.siv_check_upgrade, view, "field 'sivCheckUpgrade'"), R.id.siv_check_upgrade, "field 'sivCheckUpgrade'", SettingItemView.class);
        appSettingActivity.sivMultipleLanguage = j1.c_2.a(j1.c_2.b(R.id.siv_multiple_language, view, "field 'sivMultipleLanguage'"), R.id.siv_multiple_language, "field 'sivMultipleLanguage'", SettingItemView.class);
    }

    @Override
    public final void unbind() {
        AppSettingActivity appSettingActivity = this.target;
        if (appSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        appSettingActivity.tvTitle = null;
        appSettingActivity.sivCheckUpgrade = null;
        appSettingActivity.sivMultipleLanguage = null;
    }
}
