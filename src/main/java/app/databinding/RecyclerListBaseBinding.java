/*
 * Abstract base for a list screen that holds the RecyclerView and a text view. It declares the
 * list view model, adapter, layout manager and click variables; the subclass setters store all
 * four and rebind for the first three. The 2 reserves two observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.RefreshListViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView editText;

    public RecyclerListBaseBinding(Object _bindingComponent, View _root,
                                   RecyclerView recyclerView,
                                   TextView editText
    ) {
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
        this.editText = editText;
    }

    /**
     * The setter takes a RefreshListViewModel, while the subclass reads this field as a
     * ListViewModel when binding.
     */
    public RefreshListViewModel listViewModel;

    public abstract void setListViewModel(RefreshListViewModel listViewModel);

    public BaseQuickAdapter adapter;

    public abstract void setAdapter(BaseQuickAdapter adapter);

    public RecyclerView.LayoutManager layoutManager;

    public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    /** The layout's click variable; no expression reads it, so setting it rebinds nothing. */
    public View.OnClickListener click;

    public abstract void setClick(View.OnClickListener click);
}
