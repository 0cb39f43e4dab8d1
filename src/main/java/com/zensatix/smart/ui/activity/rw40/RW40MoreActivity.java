/*
 * A menu screen with three rows, each opening another screen: a web page of common problems, the
 * feedback form, or the guide. RW40MoreActivity_ViewBinding routes clicks on the three rows into
 * onViewClicked.
 */
package com.zensatix.smart.ui.activity.rw40;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.FeedBackCommitActivity;
import com.zensatix.smart.ui.activity.GuideActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;

import app.log.StorageManager;

/**
 *<p>description: ${RW40更多界面}</p>
 */
public class RW40MoreActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rw40_more;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void setupViews() {

    }

    @OnClick({R.id.siv_common_problem, R.id.siv_guide, R.id.siv_help})
    public void onViewClicked(View view) {
        // When StorageManager.isRapidCallDefault() reports true, the click is dropped before any
        // screen opens.
        if (StorageManager.isRapidCallDefault()) return;
        switch (view.getId()) {
            case R.id.siv_common_problem:
                Intent intent = new Intent(activity, WebviewActivity.class);
                // This passes the string resource id itself, not the resolved text, so
                // WebviewActivity must read it as an int. The series extra is the resolved name
                // string.
                intent.putExtra("url_res_id", R.string.question_help_rw40_url);
                intent.putExtra("series", getString(R.string.zensatix_rw40));
                startActivity(intent);
                break;
            case R.id.siv_help:
                Intent intent1 = new Intent(activity, FeedBackCommitActivity.class);
                intent1.putExtra("series", getString(R.string.zensatix_rw40));
                startActivity(intent1);
                break;
            case R.id.siv_guide:
                Intent intent2 = new Intent(activity, GuideActivity.class);
                // The isFromSetting flag is set to true for the guide screen.
                intent2.putExtra("isFromSetting", true);
                startActivity(intent2);
                break;
        }
    }
}
