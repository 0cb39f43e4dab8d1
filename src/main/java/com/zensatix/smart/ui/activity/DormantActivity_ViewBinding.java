/*
 * Assigns DormantActivity's title text view and item list from views found in a source view, and
 * clears both fields again on unbind.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class DormantActivity_ViewBinding implements Unbinder {
    public DormantActivity target;

    public DormantActivity_ViewBinding(DormantActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_items, "field 'rvItems'"), R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        DormantActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields makes a second unbind call throw IllegalStateException
        // rather than silently nulling the fields again.
        this.target = null;

        target.tvTitle = null;
        target.rvItems = null;
    }
}
