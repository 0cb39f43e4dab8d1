/*
 * Binds the title TextView and the RecyclerView of WatchLanguageSetActivity from the given root
 * view using Butterknife's Utils. Utils throws if a required view is missing or has another type,
 * and the message names the field. unbind clears the activity's fields and the held target, so a
 * second call finds the target null and throws IllegalStateException.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import butterknife.internal.Utils;

public class WatchLanguageSetActivity_ViewBinding implements Unbinder {
    public WatchLanguageSetActivity target;

    public WatchLanguageSetActivity_ViewBinding(WatchLanguageSetActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_items, "field 'rvItems'"), R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WatchLanguageSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.rvItems = null;
        }
    }
}
