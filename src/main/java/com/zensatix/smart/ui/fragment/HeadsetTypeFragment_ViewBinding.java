/*
 * Binds HeadsetTypeFragment's RecyclerView field to the view with its id in the inflated layout,
 * and clears it on unbind.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class HeadsetTypeFragment_ViewBinding implements Unbinder {
    public HeadsetTypeFragment target;

    public HeadsetTypeFragment_ViewBinding(HeadsetTypeFragment target, View source) {
        this.target = target;

        target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HeadsetTypeFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
    }
}
