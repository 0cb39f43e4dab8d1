package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.NetErrorView;

/**
 * Binds MusicListFragment's annotated views from the given root view by resource id.
 */
public class MusicListFragment_ViewBinding implements Unbinder {
    public MusicListFragment target;
    
    public MusicListFragment_ViewBinding(MusicListFragment target, View source) {
        this.target = target;
        // Each view is found by id and cast to the field's type. The field name is passed for
        // error messages.
        target.recyclerView = ViewBindingUtils.castView(ViewBindingUtils.findView(R.id.recyclerView, source, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = ViewBindingUtils.castView(ViewBindingUtils.findView(R.id.swipe_refresh, source, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.noNetLayout = ViewBindingUtils.castView(ViewBindingUtils.findView(R.id.no_net_layout, source, "field 'noNetLayout'"), R.id.no_net_layout, "field 'noNetLayout'", NetErrorView.class);
        target.tv_no_data = ViewBindingUtils.castView(ViewBindingUtils.findView(R.id.tv_no_data, source, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }
    
    @Override
    public void unbind() {
        MusicListFragment target = this.target;
        // A second unbind is an error rather than a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fields drops the fragment's references to the destroyed views.
        this.target = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.noNetLayout = null;
        target.tv_no_data = null;
    }
}
