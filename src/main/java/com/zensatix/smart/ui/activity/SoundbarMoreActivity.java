/*
 * Shows the soundbar's more screen and turns taps on its three entries into navigation. Clicks on
 * the common-problem, guide and help items all reach onViewClicked. It first drops the click when
 * the rapid-call check returns true, then opens a web page, the guide or the feedback form with
 * the extras set here.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import app.log.StorageManager;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class SoundbarMoreActivity extends BaseActivity{
    @Override
    public final int getLayoutId() {
        return R.layout.activity_soundbar_more;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * One handler serves all three ids; an id that matches no case does nothing.
     */
    @OnClick({R.id.siv_common_problem, R.id.siv_guide, R.id.siv_help})
    public void onViewClicked(View view) {
        // ignore rapidly repeated clicks
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (view.getId()) {
            case R.id.siv_common_problem: {
                Intent intent2 = new Intent(activity, WebviewActivity.class);
                // Passes the string resource id itself as an int, while series carries the
                // resolved product name.
                intent2.putExtra("url_res_id", R.string.question_help_soundbar_url);
                intent2.putExtra("series", getString(R.string.zensatix_atmos_soundbar));
                startActivity(intent2);
            }
            break;
            case R.id.siv_guide:
                Intent intent1 = new Intent(activity, GuideActivity.class);
                // Tells the guide screen, through the isFromSetting flag, that it was opened from
                // here.
                intent1.putExtra("isFromSetting", true);
                startActivity(intent1);
                break;
            case R.id.siv_help:
                Intent intent3 = new Intent(activity, FeedBackCommitActivity.class);
                // Uses the same series value as the common-problem entry.
                intent3.putExtra("series", getString(R.string.zensatix_atmos_soundbar));
                startActivity(intent3);
                break;
        }
    }
}
