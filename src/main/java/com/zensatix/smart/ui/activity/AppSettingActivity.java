/*
 * Shows the app settings screen with an upgrade-check item and a language item. Before creation it
 * asks FirmwareUpgradeManager for the latest version, and either callback calls updateUpgradeTag,
 * which shows the item's new tag only when latestVersion is non-null. onPostCreate routes clicks
 * on both items to onItemClick, which starts an upgrade check or opens SetLanguageActivity.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.SettingItemView;
import com.zensatix.smart.utils.FirmwareUpgradeManager;

public class AppSettingActivity extends BaseActivity implements SettingItemView.OnItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.siv_check_upgrade)
    SettingItemView sivCheckUpgrade;
    @BindView(R.id.siv_multiple_language)
    SettingItemView sivMultipleLanguage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void onPreCreate() {
        // Both callbacks do the same work, so the tag is refreshed whichever one the manager runs.
        FirmwareUpgradeManager.requestLatestVersion(new Runnable() {
            @Override
            public final void run() {
                AppSettingActivity.this.updateUpgradeTag();
            }
        }, new Runnable() {
            @Override
            public final void run() {
                AppSettingActivity.this.updateUpgradeTag();
            }
        }, this);
    }

    @Override
    public final void onPostCreate() {
        this.sivCheckUpgrade.setOnSettingItemClickListener(this);
        this.sivMultipleLanguage.setOnSettingItemClickListener(this);
    }

    @Override
    public final void setupViews() {
        this.tvTitle.setText(getString(R.string.app_setting));
        // The suffix is a fixed string here, not a value read from the installed package.
        this.sivCheckUpgrade.setSuffixText("1.3.12");
    }

    public final void updateUpgradeTag() {
        // 0 is View.VISIBLE and 8 is View.GONE, so the tag takes no space when no newer version is
        // known. The null checks make a callback that arrives while the field is unbound do
        // nothing.
        if (FirmwareUpgradeManager.latestVersion != null) {
            SettingItemView settingItemView = this.sivCheckUpgrade;
            if (settingItemView != null) {
                settingItemView.setNewTagVisibility(0);
                return;
            }
            return;
        }
        SettingItemView settingItemView2 = this.sivCheckUpgrade;
        if (settingItemView2 != null) {
            settingItemView2.setNewTagVisibility(8);
        }
    }

    @Override
    public final void onItemClick(SettingItemView settingItemView) {
        // Returns early when isRapidCallDefault reports true, so that click is dropped.
        if (app.log.StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = settingItemView.getId();
        if (id == R.id.siv_check_upgrade) {
            FirmwareUpgradeManager.checkUpgrade(this, true);
        } else if (id == R.id.siv_multiple_language) {
            startActivity(new Intent(this.activity, SetLanguageActivity.class));
        }
    }
}
