/*
 * Declares the data-binding base for a refreshable list screen. Final fields hold the empty-state
 * group, back controls, RecyclerView, refresh layout and title texts, and public fields hold five
 * bound variables: view state, click listener, refresh and load-more listener, layout manager and
 * adapter. Each variable has an abstract setter for the generated subclass to implement.
 */
package app.databinding;

import app.refresh.listener.OnRefreshLoadMoreListener;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

import app.base.ListViewModel;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final Group groupEmpty;
    public final AppCompatImageView imgBack;
    public final AppCompatImageButton btnBack;
    public final RecyclerView recyclerView;
    public final BaseSmartRefreshLayout refreshLayout;
    public final AppCompatTextView txtTitle;
    public final AppCompatTextView txtRight;
    /**
     * These are plain public fields, so assigning one directly marks nothing dirty and schedules
     * no rebind.
     */
    public ListViewModel viewState;
    public View.OnClickListener onClick;
    public OnRefreshLoadMoreListener onRefreshLoadMoreListener;
    public RecyclerView.LayoutManager layoutManager;
    public BaseQuickAdapter adapter;
    public RecyclerRefreshBinding(Object bindingComponent, View root, Group groupEmpty, AppCompatImageView imgBack, AppCompatImageButton iv_back, RecyclerView recyclerView, BaseSmartRefreshLayout refreshLayout, AppCompatTextView txtTitle, AppCompatTextView txtRight
    ) {
        // Reserves six slots for observable fields, indexed by the local field ids a subclass
        // registers them under.
        super(bindingComponent, root, 6
        );
        this.groupEmpty = groupEmpty;
        this.imgBack = imgBack;
        this.btnBack = iv_back;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.txtTitle = txtTitle;
        this.txtRight = txtRight;
    }
    public abstract void setOnClick(View.OnClickListener onClick);
    public abstract void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener);
    public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);
    public abstract void setViewState(ListViewModel viewState);
    public abstract void setAdapter(BaseQuickAdapter adapter);
}
