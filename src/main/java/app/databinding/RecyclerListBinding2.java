/*
 * Abstract base for a list layout with one RecyclerView; the 2 reserves two observed local fields,
 * and each abstract setter stores its argument in the matching field for the subclass's
 * executeBindings to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.RefreshListViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public RecyclerListBinding2(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
    public abstract void setAdapter(BaseQuickAdapter value);
    public abstract void setLayoutManager(RecyclerView.LayoutManager value);
    public abstract void setViewModel(RefreshListViewModel value);

    public RecyclerView.LayoutManager mLayoutManager;
    public RefreshListViewModel mViewModel;
    public BaseQuickAdapter mAdapter;
}
