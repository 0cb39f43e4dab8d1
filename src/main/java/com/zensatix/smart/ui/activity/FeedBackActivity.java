/*
 * Feedback menu screen: the back icon closes it, the category row opens FeedBackCommitActivity,
 * and the common-problem row opens WebviewActivity with a help URL resource chosen from
 * AccountSession.deviceType.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.StorageManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.problem_feedback));
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Invoked through the three listener classes that FeedBackActivity_ViewBinding attaches to
     * these ids.
     */
    @OnClick({R.id.iv_back, R.id.cl_category, R.id.cl_common_problem})
    public void onViewClicked(View v) {
        // While StorageManager.isRapidCallDefault() returns true, clicks on all three views are
        // dropped, including back.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        Intent intent;
        int urlResId;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_category:
                startActivity(new Intent(activity, FeedBackCommitActivity.class));
                break;
            case R.id.cl_common_problem:
                intent = new Intent(activity, WebviewActivity.class);
                urlResId = 0;
                // Only types 0, 1 and 2 pick a URL, and type 1 adds no series extra. Any other
                // type sends url_res_id 0 with no series. h5_jump_type is always 2.
                switch (AccountSession.deviceType) {
                    case 0:
                        intent.putExtra("series", getString(R.string.t1_firefly));
                        urlResId = R.string.question_help_t1_url;
                        break;
                    case 1:
                        urlResId = R.string.question_help_s10_url;
                        break;
                    case 2:
                        intent.putExtra("series", getString(R.string.f20_pro));
                        urlResId = R.string.question_help_pro_url;
                        break;
                }
                intent.putExtra("url_res_id", urlResId);
                intent.putExtra("h5_jump_type", 2);
                startActivity(intent);
                break;
        }
    }
}
