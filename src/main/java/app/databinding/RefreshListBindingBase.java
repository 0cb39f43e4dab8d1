/*
 * Describes a refreshable list screen: a BaseSmartRefreshLayout with a BaseClassicsFooter around a
 * RecyclerView, a LoadingButton and a hint text, plus four data variables. The view fields are
 * final and set once. onClick, the refresh/load-more listener, the ListViewModel and the layout
 * manager are public, non-final, and paired with abstract setters that a subclass implements to
 * apply them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ListViewModel;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.ui.view.refresh.BaseClassicsFooter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;
import app.refresh.listener.OnRefreshLoadMoreListener;

public abstract class RefreshListBindingBase extends ViewDataBinding {
    public View.OnClickListener onClick;
    public OnRefreshLoadMoreListener onRefreshLoadMoreListener;
    public ListViewModel viewState;
    public RecyclerView.LayoutManager layoutManager;
    public final LoadingButton loadButton;
    public final FrameLayout contentContainer;
    public final BaseClassicsFooter footer;
    public final AppCompatTextView hintText;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final BaseSmartRefreshLayout refreshLayout;

    public RefreshListBindingBase(Object _bindingComponent, View _root
        , LoadingButton loadButton, FrameLayout contentContainer, BaseClassicsFooter footer
        , RecyclerView recyclerView, RelativeLayout rootLayout, BaseSmartRefreshLayout refreshLayout
        , AppCompatTextView hintText
    ) {
        // Passes 5 as the count of observable local fields, unlike the other bases here, which
        // pass 0, so a subclass can register up to five observables.
        super(_bindingComponent, _root, 5);
        this.loadButton = loadButton;
        this.contentContainer = contentContainer;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.hintText = hintText;
    }

    public abstract void setOnClick(View.OnClickListener onClick);

    public abstract void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener);

    public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    public abstract void setViewState(ListViewModel viewState);

}
