/*
 * Shows a settings page with the stored sound version text and items that open the guide, the
 * feedback form and a help web page. Every click ends in onViewClicked, both through the
 * annotation and through the binding's listeners, and it branches on the view id.
 * AccountSession.deviceType decides which series and help page go into each intent, and whether
 * the common-problem item is shown.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.StorageManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.SettingItemView;
import com.zensatix.smart.utils.PreferenceHelper;

public class SoundMoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.siv_common_problem)
    SettingItemView sivCommonProblem;
    @BindView(R.id.divide_line3)
    View viewDevide;

    @Override
    public final void onPreCreate() {
        // When soundVersion is empty, it falls back to the stored "sound_version" preference,
        // defaulting to an empty string, and caches that back into AccountSession.soundVersion.
        if (TextUtils.isEmpty(AccountSession.soundVersion)) {
            AccountSession.soundVersion = (String) PreferenceHelper.getValue(AppApplication.instance, "sound_version", "");
        }
        // The value can still be empty after the fallback, in which case the label shows nothing.
        tvVersion.setText(AccountSession.soundVersion);
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(R.string.setting);
        // With deviceType equal to 6 the common-problem item and its divider are hidden
        // together, so the layout shows no stray line.
        if (AccountSession.deviceType == 6) {
            sivCommonProblem.setVisibility(View.GONE);
            viewDevide.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sound_manager;
    }

    @OnClick({R.id.iv_back, R.id.siv_help, R.id.siv_guide, R.id.siv_common_problem})
    public void onViewClicked(View view) {
        // While StorageManager.isRapidCallDefault returns true, every click here is dropped, back
        // included.
        if (StorageManager.isRapidCallDefault())
            return;
        Intent intent;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.siv_guide:
                intent = new Intent(activity, GuideActivity.class);
                intent.putExtra("isFromSetting", true);
                startActivity(intent);
                break;

            case R.id.siv_help:
                intent = new Intent(activity, FeedBackCommitActivity.class);
                // The series extra depends on deviceType being 4, 5, 7 or 6. Any other value
                // opens the feedback page without it.
                if (AccountSession.deviceType == 4) {
                    intent.putExtra("series", getString(R.string.holo_10));
                } else if (AccountSession.deviceType == 5) {
                    intent.putExtra("series", getString(R.string.holo_20));
                } else if (AccountSession.deviceType == 7) {
                    intent.putExtra("series", getString(R.string.aqua_10));
                } else if (AccountSession.deviceType == 6) {
                    intent.putExtra("series", getString(R.string.pl_10));
                }
                startActivity(intent);
                break;
            case R.id.siv_common_problem:
                intent = new Intent(activity, WebviewActivity.class);
                // Only types 4, 5 and 7 get a URL resource and a series. Type 6 hides this item in
                // setupViews, and any other type opens the web page with only h5_jump_type.
                if (AccountSession.deviceType == 4) {
                    intent.putExtra("url_res_id", R.string.question_help_halo_10_url);
                    intent.putExtra("series", getString(R.string.holo_10));
                } else if (AccountSession.deviceType == 5) {
                    intent.putExtra("url_res_id", R.string.question_help_halo_20_url);
                    intent.putExtra("series", getString(R.string.holo_20));
                } else if (AccountSession.deviceType == 7) {
                    intent.putExtra("url_res_id", R.string.question_help_aqua10_url);
                    intent.putExtra("series", getString(R.string.aqua_10));
                }
                // Added for every device type, including those that got no URL resource above.
                intent.putExtra("h5_jump_type", 2);
                startActivity(intent);
                break;
        }
    }
}
