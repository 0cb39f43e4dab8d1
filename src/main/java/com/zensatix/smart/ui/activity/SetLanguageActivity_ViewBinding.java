/*
 * Binds the title text and item list of SetLanguageActivity from the inflated layout, and each
 * lookup fails with its field name if the id is absent. unbind sets both fields to null and
 * rejects a second call.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import butterknife.internal.Utils;

public class SetLanguageActivity_ViewBinding implements Unbinder {
    public SetLanguageActivity target;
    public SetLanguageActivity_ViewBinding(SetLanguageActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvItems = Utils.castView(Utils.findRequiredView(source, R.id.rv_items, "field 'rvItems'"), R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        // Reading target and then setting it to null first lets the null check catch a repeated
        // unbind.
        SetLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.rvItems = null;
    }
}
