/*
 * Binds the article list, its refresh layout and the no-data text from the FindNewsListFragment
 * layout into that fragment's fields through ButterKnife's Utils, and unbind clears them. unbind
 * nulls its own target reference first, so a second call throws.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class FindNewsListFragment_ViewBinding implements Unbinder {
  public FindNewsListFragment target;

  public FindNewsListFragment_ViewBinding(FindNewsListFragment target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent, so the layout must contain all three views
    // before binding.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.find_news_list_view, "field 'recyclerView'"), R.id.find_news_list_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.castView(Utils.findRequiredView(source, R.id.find_swipe_refresh, "field 'swipeRefresh'"), R.id.find_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvRemindNoData = Utils.castView(Utils.findRequiredView(source, R.id.tv_remind_no_data, "field 'tvRemindNoData'"), R.id.tv_remind_no_data, "field 'tvRemindNoData'", TextView.class);
  }

  @Override
  public final void unbind() {
    FindNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.tvRemindNoData = null;

  }
}
