/*
 * Abstract base for a list layout that pairs a RecyclerView with a BaseSmartRefreshLayout; the 7
 * passed up reserves seven observed local fields. Each of the four abstract setters stores its
 * argument in the matching public field, so the subclass's executeBindings can read the adapter,
 * layout manager, view model and refresh listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.RefreshListViewModel;
import app.refresh.listener.OnRefreshLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

public abstract class SmartRefreshListBinding extends ViewDataBinding {
    public SmartRefreshListBinding(Object bindingComponent, View root, RecyclerView recyclerView, BaseSmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, 7);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public final RecyclerView recyclerView;
    public final BaseSmartRefreshLayout refreshLayout;
    public abstract void setAdapter(BaseQuickAdapter value);
    public abstract void setLayoutManager(RecyclerView.LayoutManager value);
    public abstract void setViewModel(RefreshListViewModel value);
    public abstract void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener value);

    /**
     * The subclass reads these during executeBindings; each stays null until its matching setter
     * runs.
     */
    public RefreshListViewModel mViewModel;
    public OnRefreshLoadMoreListener mListener;
    public RecyclerView.LayoutManager mLayoutManager;
    public BaseQuickAdapter mAdapter;
}
