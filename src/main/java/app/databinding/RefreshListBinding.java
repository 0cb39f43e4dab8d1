/*
 * Typed binding for a swipe-to-refresh list: it exposes the RecyclerView and refresh layout and
 * holds the list view model and quick adapter that the implementation wires into them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LoadMoreListViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.LegacyDialViewModel;
import com.zensatix.smart.ui.view.refresh.BaseSwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final BaseSwipeRefreshLayout swipeRefreshLayout;

  public LoadMoreListViewModel mListViewModel;

  public BaseQuickAdapter mAdapter;

  public RefreshListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, BaseSwipeRefreshLayout swipeRefreshLayout) {
    // Four observable slots, matching the data list, state, display list and list visibility that
    // the implementation watches.
    super(_bindingComponent, _root, 4);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(LegacyDialViewModel listViewModel);

  public abstract void setAdapter(BaseQuickAdapter adapter);

}
