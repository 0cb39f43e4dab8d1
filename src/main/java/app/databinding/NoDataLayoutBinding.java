/*
 * Typed binding for an empty-state layout: it exposes the root RelativeLayout and stores the list
 * view model and click listener that the implementation applies to that root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ListViewModel;

public abstract class NoDataLayoutBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public ListViewModel mViewModel;

  public View.OnClickListener mOnClick;

  public NoDataLayoutBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout) {
    // Two observable slots, one for each view model field that the implementation watches.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(ListViewModel viewModel);

  public abstract void setOnClick(View.OnClickListener OnClick);

}
