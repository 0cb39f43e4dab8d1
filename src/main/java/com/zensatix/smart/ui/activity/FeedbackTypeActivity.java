/*
 * Shows a list of product entries, and each entry opens the feedback form tagged with that
 * product's series name. One entry opens a help page instead, and another opens the feedback
 * record list. A broadcast receiver, registered in setupViews and unregistered in onDestroy, hides
 * the new-feedback badge when a getFeedbackRecords broadcast arrives.
 */
package com.zensatix.smart.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackRecordActivity;

import app.compat.GattPhyHelper;

public class FeedbackTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_f20_pro)
    LinearLayout llF20Pro;
    @BindView(R.id.ll_t1)
    LinearLayout llT1;
    @BindView(R.id.ll_app)
    LinearLayout llApp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_placeholder)
    AppCompatImageView iv_back_placeholder;
    @BindView(R.id.v_feedback_new)
    View vFeedbackNew;
    @BindView(R.id.ll_holo_10)
    LinearLayout llHolo10;
    @BindView(R.id.ll_holo_20)
    LinearLayout llHolo20;
    @BindView(R.id.ll_pl10)
    LinearLayout llPl10;
    @BindView(R.id.ll_e02)
    LinearLayout llE02;
    @BindView(R.id.ll_e03)
    LinearLayout llE03;
    @BindView(R.id.ll_aqua10)
    LinearLayout llAqua10;
    @BindView(R.id.ll_oe_10)
    LinearLayout llOE10;
    @BindView(R.id.cl_soundbar)
    ConstraintLayout clSoundbar;
    @BindView(R.id.cl_sw02)
    ConstraintLayout cl_sw02;
    @BindView(R.id.ll_s10)
    LinearLayout llS10;
    @BindView(R.id.cl_t88x)
    ConstraintLayout cl_t88x;
    @BindView(R.id.cl_t70x)
    ConstraintLayout cl_t70x;

    @BindView(R.id.cl_rw40)
    ConstraintLayout cl_rw40;

    /**
     * Created and registered in setupViews, and onDestroy unregisters this same instance, so
     * setupViews must have run before the screen is destroyed.
     */
    public FeedbackRecordReceiver feedbackReceiver;

    @Override
    public final void onPreCreate() {
        // Every entry shares onClick, which routes by view id.
        llS10.setOnClickListener(this);
        llF20Pro.setOnClickListener(this);
        llT1.setOnClickListener(this);
        llApp.setOnClickListener(this);
        llHolo10.setOnClickListener(this);
        llHolo20.setOnClickListener(this);
        llPl10.setOnClickListener(this);
        llAqua10.setOnClickListener(this);
        llOE10.setOnClickListener(this);
        llE02.setOnClickListener(this);
        llE03.setOnClickListener(this);
        clSoundbar.setOnClickListener(this);
        cl_sw02.setOnClickListener(this);
        cl_t88x.setOnClickListener(this);
        cl_t70x.setOnClickListener(this);
        cl_rw40.setOnClickListener(this);
        // The placeholder icon is made visible and clickable, and onClick sends it to the feedback
        // record list.
        iv_back_placeholder.setVisibility(View.VISIBLE);
        iv_back_placeholder.setOnClickListener(this);
        // cl_rw40 is forced visible whatever its layout state.
        cl_rw40.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(getString(R.string.problem_feedback));
        // The badge is shown only when the launching intent sets isRead to true; otherwise it
        // stays hidden.
        if (getIntent().getBooleanExtra("isRead", false)) {
            vFeedbackNew.setVisibility(View.VISIBLE);
        } else {
            vFeedbackNew.setVisibility(View.GONE);
        }
        feedbackReceiver = new FeedbackRecordReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("getFeedbackRecords");
        // On Android 13 and later, registration goes through GattPhyHelper; earlier versions
        // register directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GattPhyHelper.registerFeedbackReceiver(activity, feedbackReceiver, intentFilter);
        } else {
            activity.registerReceiver(feedbackReceiver, intentFilter);
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback_type;
    }

    @Override
    public void onClick(View v) {
        // Built up front for the form, but the record and help branches return without using it.
        Intent intent = new Intent(activity, FeedBackCommitActivity.class);
        if (v.getId() == R.id.iv_back_placeholder) {
            startActivity(new Intent(FeedbackTypeActivity.this, FeedbackRecordActivity.class));
            return;
        } else if (v.getId() == R.id.ll_s10) {
            // The s10 entry opens a web page from a string resource instead of the form.
            Intent intent1 = new Intent(activity, WebviewActivity.class);
            intent1.putExtra("url_res_id", R.string.question_help_s10_url);
            intent1.putExtra("h5_jump_type", 2);
            startActivity(intent1);
            return;
        } else if (v.getId() == R.id.ll_f20_pro) {
            // Series values are the same localized strings FeedBackCommitActivity compares against
            // to pick a product type id, so both places must change together.
            intent.putExtra("series", getString(R.string.f20_pro));
        } else if (v.getId() == R.id.ll_t1) {
            intent.putExtra("series", getString(R.string.t1_firefly));
        } else if (v.getId() == R.id.ll_app) {
            // App feedback carries no series
        } else if (v.getId() == R.id.ll_holo_10) {
            intent.putExtra("series", getString(R.string.holo_10));
        } else if (v.getId() == R.id.ll_holo_20) {
            intent.putExtra("series", getString(R.string.holo_20));
        } else if (v.getId() == R.id.ll_pl10) {
            intent.putExtra("series", getString(R.string.pl_10));
        } else if (v.getId() == R.id.ll_aqua10) {
            intent.putExtra("series", getString(R.string.aqua_10));
        } else if (v.getId() == R.id.ll_oe_10) {
            intent.putExtra("series", getString(R.string.oe_10));
        } else if (v.getId() == R.id.ll_e02) {
            // ll_e02 sends the cw01 string, and ll_e03 below sends the sw01 string.
            intent.putExtra("series", getString(R.string.cw01));
        } else if (v.getId() == R.id.ll_e03) {
            intent.putExtra("series", getString(R.string.sw01));
        } else if (v.getId() == R.id.cl_soundbar) {
            intent.putExtra("series", getString(R.string.zensatix_atmos_soundbar));
        } else if (v.getId() == R.id.cl_sw02) {
            intent.putExtra("series", getString(R.string.sw02));
        } else if (v.getId() == R.id.cl_t88x) {
            intent.putExtra("series", getString(R.string.zensatix_t_88x));
        } else if (v.getId() == R.id.cl_t70x) {
            intent.putExtra("series", getString(R.string.zensatix_t_70x));
        } else if (v.getId() == R.id.cl_rw40) {
            intent.putExtra("series", getString(R.string.zensatix_rw40));
        }
        // Any id without a branch, including ll_app, opens the form with no series extra.
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        // Unregistering here, before super.onDestroy, pairs with the registration in setupViews.
        activity.unregisterReceiver(feedbackReceiver);
        super.onDestroy();
    }

    public final class FeedbackRecordReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Checks the action again, although the filter admits only this one; any other action
            // is ignored.
            if (TextUtils.equals("getFeedbackRecords", intent.getAction())) {
                vFeedbackNew.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onRestart() {
        // Only delegates to the superclass.
        super.onRestart();
    }
}
