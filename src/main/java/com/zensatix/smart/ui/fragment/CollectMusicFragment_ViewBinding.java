/*
 * Binds four views from the CollectMusicFragment layout into that fragment's fields through
 * ButterKnife's Utils: the music grid, its refresh layout, the network error view and the no-data
 * text. unbind releases them. Each lookup needs the id to exist in the given root and the view to
 * have the field's type. unbind nulls its own target reference first, so a second call throws
 * instead of clearing twice.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.NetErrorView;

public class CollectMusicFragment_ViewBinding implements Unbinder {
  public CollectMusicFragment target;

  public CollectMusicFragment_ViewBinding(CollectMusicFragment target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing, so the layout must hold all four views before
    // the fragment can be bound.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.noNetLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_net_layout, "field 'noNetLayout'"), R.id.no_net_layout, "field 'noNetLayout'", NetErrorView.class);
    target.tv_no_data = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public final void unbind() {
    CollectMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.noNetLayout = null;
    target.tv_no_data = null;

  }
}
