/*
 * Binds the activity's annotated view fields to one inflated layout. The constructor looks up each
 * required id under sourceView, checks its type and stores it in the matching field of target.
 * unbind nulls the same fields, so nothing in the activity keeps a view after the layout is
 * released. Each id is bound exactly once, and the two methods cover the same set of fields.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.refreshlayout.BGARefreshLayout;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.WatchBatteryView;
import com.zensatix.smart.ui.watch.StepProgessView;

public class WatchMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that as its "already
     * cleared" marker.
     */
    public WatchMainActivity target;

    /**
     * Each line pairs findRequiredView, which throws if the id is missing under sourceView, with
     * castView, which throws if the view is not the field's declared class. The quoted field name
     * is used only in those error messages. A layout change that drops or retypes a view therefore
     * fails here, at bind time.
     */
    public WatchMainActivity_ViewBinding(WatchMainActivity targetActivity, View sourceView) {
        this.target = targetActivity;
        targetActivity.mRefreshLayout = Utils.castView(Utils.findRequiredView(sourceView, R.id.swipeRefreshLayout, "field 'mRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        targetActivity.main_rcv = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_rcv, "field 'main_rcv'"), R.id.main_rcv, "field 'main_rcv'", RecyclerView.class);
        targetActivity.main_stepProgress = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_stepProgress, "field 'main_stepProgress'"), R.id.main_stepProgress, "field 'main_stepProgress'", StepProgessView.class);
        targetActivity.main_distance = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_distance, "field 'main_distance'"), R.id.main_distance, "field 'main_distance'", CustomTextView.class);
        targetActivity.main_step_tv = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_step_tv, "field 'main_step_tv'"), R.id.main_step_tv, "field 'main_step_tv'", CustomTextView.class);
        targetActivity.main_kcal = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_kcal, "field 'main_kcal'"), R.id.main_kcal, "field 'main_kcal'", CustomTextView.class);
        targetActivity.main_distance_unit = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_distance_unit, "field 'main_distance_unit'"), R.id.main_distance_unit, "field 'main_distance_unit'", TextView.class);
        targetActivity.bv_battery = Utils.castView(Utils.findRequiredView(sourceView, R.id.bv_battery, "field 'bv_battery'"), R.id.bv_battery, "field 'bv_battery'", WatchBatteryView.class);
        targetActivity.rl_device_info = Utils.castView(Utils.findRequiredView(sourceView, R.id.rl_device_info, "field 'rl_device_info'"), R.id.rl_device_info, "field 'rl_device_info'", RelativeLayout.class);
        // The id is spelled tv_reconect while the field is tv_reconnect; onClick compares against
        // the same tv_reconect id.
        targetActivity.tv_reconnect = Utils.castView(Utils.findRequiredView(sourceView, R.id.tv_reconect, "field 'tv_reconnect'"), R.id.tv_reconect, "field 'tv_reconnect'", TextView.class);
        targetActivity.iv_pic = Utils.castView(Utils.findRequiredView(sourceView, R.id.iv_pic, "field 'iv_pic'"), R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        targetActivity.tv_battery = Utils.castView(Utils.findRequiredView(sourceView, R.id.tv_battery, "field 'tv_battery'"), R.id.tv_battery, "field 'tv_battery'", TextView.class);
        targetActivity.main_target = Utils.castView(Utils.findRequiredView(sourceView, R.id.main_target, "field 'main_target'"), R.id.main_target, "field 'main_target'", TextView.class);
        targetActivity.tv_device_name = Utils.castView(Utils.findRequiredView(sourceView, R.id.tv_device_name, "field 'tv_device_name'"), R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        targetActivity.iv_setting = Utils.castView(Utils.findRequiredView(sourceView, R.id.iv_setting, "field 'iv_setting'"), R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        targetActivity.iv_loading = Utils.castView(Utils.findRequiredView(sourceView, R.id.iv_loading, "field 'iv_loading'"), R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    }

    /**
     * Clears target first, then every field set in the constructor. Calling unbind a second time
     * throws IllegalStateException instead of silently nulling again.
     */
    @Override
    public final void unbind() {
        WatchMainActivity targetActivity = this.target;
        if (targetActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            targetActivity.mRefreshLayout = null;
            targetActivity.main_rcv = null;
            targetActivity.main_stepProgress = null;
            targetActivity.main_distance = null;
            targetActivity.main_step_tv = null;
            targetActivity.main_kcal = null;
            targetActivity.main_distance_unit = null;
            targetActivity.bv_battery = null;
            targetActivity.rl_device_info = null;
            targetActivity.tv_reconnect = null;
            targetActivity.iv_pic = null;
            targetActivity.tv_battery = null;
            targetActivity.main_target = null;
            targetActivity.tv_device_name = null;
            targetActivity.iv_setting = null;
            targetActivity.iv_loading = null;
        }
    }
}
