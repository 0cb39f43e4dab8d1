/*
 * Shows three help entries, for frequent questions, the guide and feedback, and opens another
 * activity for each. Device types 13 and 14 also pass their series name and, for the FAQ, a page
 * resource id. Each tap first goes through the rapid-click guard.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.FeedBackCommitActivity;
import com.zensatix.smart.ui.activity.GuideActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;

import app.log.StorageManager;

public class T88XMoreActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_t_88x_more;
    }

    @Override
    public final void setupViews() {

    }

    /**
     * Always reports true for this page.
     */
    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }


    @OnClick({R.id.siv_common_problem, R.id.siv_guide, R.id.siv_help})
    public void onViewClicked(View view) {
        // Taps are dropped while StorageManager.isRapidCallDefault() returns true, on top of
        // Butter Knife's own debouncing.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (view.getId()) {
            case R.id.siv_common_problem:
                Intent commonProblem = new Intent(activity, WebviewActivity.class);
                // deviceType 13 selects the 88X FAQ and series, and 14 selects the 70X ones.
                // Any other value starts the web view with no extras.
                if (AccountSession.deviceType == 13) {
                    commonProblem.putExtra("url_res_id", R.string.question_help_t_88x_url);
                    commonProblem.putExtra("series", getString(R.string.zensatix_t_88x));
                } else if (AccountSession.deviceType == 14) {
                    commonProblem.putExtra("url_res_id", R.string.question_help_t_70x_url);
                    commonProblem.putExtra("series", getString(R.string.zensatix_t_70x));
                }
                startActivity(commonProblem);
                break;
            case R.id.siv_guide:
                Intent guide = new Intent(activity, GuideActivity.class);
                // Passes isFromSetting = true for GuideActivity to read.
                guide.putExtra("isFromSetting", true);
                startActivity(guide);
                break;
            case R.id.siv_help:
                Intent help = new Intent(activity, FeedBackCommitActivity.class);
                // Feedback gets only the series name, split on 13 and 14 as for the FAQ; other
                // device types open it with no extras.
                if (AccountSession.deviceType == 13) {
                    help.putExtra("series", getString(R.string.zensatix_t_88x));
                } else if (AccountSession.deviceType == 14) {
                    help.putExtra("series", getString(R.string.zensatix_t_70x));
                }
                startActivity(help);
                break;
        }
    }

}
