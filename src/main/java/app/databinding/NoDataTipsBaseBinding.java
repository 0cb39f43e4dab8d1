/*
 * Abstract base for the no-data tip that exposes the root LinearLayout. It declares a view model
 * and a click listener whose subclass setters schedule rebinds, and the 2 reserves two
 * observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ListViewModel;

public abstract class NoDataTipsBaseBinding extends ViewDataBinding {
    public final LinearLayout container;

    public NoDataTipsBaseBinding(Object _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 2);
        this.container = container;
    }

    public ListViewModel viewModel;

    public abstract void setViewModel(ListViewModel viewModel);

    public View.OnClickListener onClick;

    public abstract void setOnClick(View.OnClickListener onClick);
}
