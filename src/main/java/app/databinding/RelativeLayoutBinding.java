/*
 * Abstract base for the common network-error layout that keeps its RelativeLayout and reserves two
 * observed local fields; each abstract setter stores the view model or the click listener in the
 * matching field for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ListViewModel;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    public RelativeLayoutBinding(Object bindingComponent, View root, RelativeLayout rootLayout) {
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout;
    }

    public final RelativeLayout rootLayout;
    public abstract void setViewModel(ListViewModel value);
    public abstract void setOnClick(View.OnClickListener value);

    public ListViewModel mViewModel;
    public View.OnClickListener mClickListener;
}
