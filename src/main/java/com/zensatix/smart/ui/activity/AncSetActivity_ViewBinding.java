/*
 * Binds an AncSetActivity's title TextView and RecyclerView from a root view, and unbind clears
 * them. findRequiredView fails on a missing id and castView fails on a view of the wrong type, so
 * a layout lacking either view stops binding at once.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class AncSetActivity_ViewBinding implements Unbinder {
    public AncSetActivity target;

    public AncSetActivity_ViewBinding(AncSetActivity ancSetActivity, View view) {
        this.target = ancSetActivity;
        ancSetActivity.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        ancSetActivity.rvItems = Utils.castView(Utils.findRequiredView(view, R.id.rv_items, "field 'rvItems'"), R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        AncSetActivity ancSetActivity = this.target;
        if (ancSetActivity == null) {
            // The first unbind nulls target, so a second call fails here instead of clearing the
            // fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ancSetActivity.tvTitle = null;
        ancSetActivity.rvItems = null;
    }
}
