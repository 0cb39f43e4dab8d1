/*
 * Fills the four view fields of a MusicListFragment from an inflated view and clears them again on
 * unbind. The constructor looks up each field's view by id as a required view and casts it to the
 * field's type, naming the field in any error text. unbind clears target before nulling the
 * fields, so a second call throws IllegalStateException.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.NetErrorView;

public class MusicListFragment_ViewBinding implements Unbinder {
    public MusicListFragment target;
    
    public MusicListFragment_ViewBinding(MusicListFragment target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type fails here, before the fragment uses the field.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.noNetLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'"), R.id.no_net_layout, "field 'noNetLayout'", NetErrorView.class);
        target.tv_no_data = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }
    
    @Override
    public void unbind() {
        MusicListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.noNetLayout = null;
        target.tv_no_data = null;
    }
}
