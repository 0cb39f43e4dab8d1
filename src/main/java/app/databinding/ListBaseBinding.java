/*
 * Base for list bindings. It holds the RecyclerView found by the subclass, plus the adapter and
 * layout manager that subclass setters store before marking their dirty bits and requesting the
 * rebind that applies them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @Description 父类
 */
public abstract class ListBaseBinding extends ViewDataBinding {
    public BaseQuickAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public abstract void setAdapter(BaseQuickAdapter adapter);
    public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    public ListBaseBinding(Object component, View rootView, RecyclerView recyclerView) {
        super(component, rootView, 0);
        this.recyclerView = recyclerView;
    }
}
