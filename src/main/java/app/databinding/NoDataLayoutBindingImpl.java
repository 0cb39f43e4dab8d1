/*
 * Applies a list view model and a click listener to the root of an empty-state layout. Setters and
 * observable callbacks set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock and reapplies only what they mark. The bits are 0x1
 * footer color changed, 0x2 loading visibility changed, 0x4 view model replaced, 0x8 click
 * listener replaced and 0x10 everything invalid.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base.ListViewModel;

import com.zensatix.smart.R;

public final class NoDataLayoutBindingImpl extends NoDataLayoutBinding {

  /**
   * Maps the two unbound child view ids to slots 1 and 2 of the bindings array; slot 0 holds the
   * root.
   */
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.img_no_data, 1);
    viewIdMap.put(R.id.txt_no_data_tips, 2);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor narrows it
   * to the full-rebind bit.
   */
  public long dirtyFlags = -1;

  public NoDataLayoutBindingImpl(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 3, null, viewIdMap));
  }

  private NoDataLayoutBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
    super(bindingComponent, _root, (RelativeLayout) bindings[0]);
    // views of the layout that have no bindings
    ImageView noDataImage = (ImageView) bindings[1];
    TextView noDataTips = (TextView) bindings[2];
    this.rootLayout.setTag(null);
    // Tagging the root with this binding lets the data binding library find the binding again from
    // the view.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10l;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers match the updateRegistration calls in executeBindings: 0 is footer color
    // and 1 is loading visibility.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFooterColor((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingVisibility((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  // field id 0 means that any property of the observable changed
  private boolean onChangeViewModelFooterColor(ObservableField<Integer> ViewModelFooterColor,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisibility(
      ObservableField<Integer> ViewModelLoadingVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4l;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public void setOnClick(View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      dirtyFlags |= 0x8l;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during the rebind sets fresh
    // bits and triggers another pass, so it is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ListViewModel viewModel = mViewModel;
    int viewModelFooterColorGet = 0;
    View.OnClickListener OnClick = mOnClick;
    int viewModelLoadingVisibilityGet = 0;
    ObservableField viewModelFooterColor = null;
    ObservableField viewModelLoadingVisibility = null;

    if ((dirtyFlags & 0x17l) != 0) {
      // 0x15 covers a full rebind, a new view model or a footer color change. For example,
      // setViewModel alone sets 0x4, which passes this test and the 0x16 one, while the 0x18 test
      // fails and the click listener stays as it is.
      if ((dirtyFlags & 0x15l) != 0) {
        if (viewModel != null) {
          // read viewModel.footerColor
          viewModelFooterColor = viewModel.footerColor;
        }
        // Moves observation slot 0 to the current field and drops the old view model's field; a
        // null field leaves the slot unobserved and the color unboxes to 0.
        updateRegistration(0, viewModelFooterColor);

        // read viewModel.footerColor.get()
        viewModelFooterColorGet = ViewDataBinding.safeUnbox(
            viewModelFooterColor != null ? (Integer) viewModelFooterColor.get() : null);
      }
      if ((dirtyFlags & 0x16l) != 0) {
        if (viewModel != null) {
          // read viewModel.loadingVisibility
          viewModelLoadingVisibility = viewModel.loadingVisibility;
        }
        updateRegistration(1, viewModelLoadingVisibility);

        // read viewModel.loadingVisibility.get()
        viewModelLoadingVisibilityGet = ViewDataBinding.safeUnbox(
            viewModelLoadingVisibility != null ? (Integer) viewModelLoadingVisibility.get() : null);
      }
    }
    if ((dirtyFlags & 0x18l) != 0) {
      this.rootLayout.setOnClickListener(OnClick);
    }
    if ((dirtyFlags & 0x16l) != 0) {
      // With no view model the visibility unboxes to 0, which is View.VISIBLE.
      this.rootLayout.setVisibility(viewModelLoadingVisibilityGet);
    }
    if ((dirtyFlags & 0x15l) != 0) {
      this.rootLayout.setBackgroundColor(viewModelFooterColorGet);
    }
  }
}
