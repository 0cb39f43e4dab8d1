/*
 * Binds the five views MyDeviceFragment uses from an inflated layout and clears them again in
 * unbind.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class MyDeviceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public MyDeviceFragment target;

    /**
     * Each view is found by id and cast to its field type. The quoted field description goes into
     * the error if a view is missing or has the wrong type.
     */
    public MyDeviceFragment_ViewBinding(MyDeviceFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAdd = Utils.castView(Utils.findRequiredView(source, R.id.iv_add,
                "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rv_list,
                "field 'rvList'"), R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llNoDevice = Utils.castView(Utils.findRequiredView(source,
                R.id.ll_no_device, "field 'llNoDevice'"), R.id.ll_no_device, "field 'llNoDevice'", LinearLayout.class);
        target.ivHead = Utils.castView(Utils.findRequiredView(source, R.id.iv_head,
                "field 'ivHead'"), R.id.iv_head, "field 'ivHead'", ImageView.class);
    }

    @Override
    public final void unbind() {
        MyDeviceFragment fragment = this.target;
        // A second unbind throws rather than silently clearing again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.tvTitle = null;
            fragment.ivAdd = null;
            fragment.rvList = null;
            fragment.llNoDevice = null;
            fragment.ivHead = null;
        }
    }
}
