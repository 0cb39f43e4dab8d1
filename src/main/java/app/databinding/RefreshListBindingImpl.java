/*
 * Connects a list view model to a refresh layout, a RecyclerView and two included status layouts.
 * Setters and observable callbacks set dirtyFlags bits, and executeBindings clears them under the
 * lock and re-reads only the marked view model fields. It then pushes list data into the adapter,
 * ends the refresh or load-more state, hands the view model to both included bindings and finally
 * runs their bindings. The bits are 0x1 dataList, 0x2 state, 0x4 displayList, 0x8 listVisibility,
 * 0x10 view model, 0x20 adapter and 0x80 full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ListViewModel;
import app.ui.refresh.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.fragment.watch.dial_setting.view_model.LegacyDialViewModel;
import com.zensatix.smart.ui.view.refresh.BaseSwipeRefreshLayout;

import java.util.List;

public final class RefreshListBindingImpl extends RefreshListBinding {

  public static final ViewDataBinding.IncludedLayouts includes;
  static {
    includes = new ViewDataBinding.IncludedLayouts(6);
          // The two included layouts sit inside view slot 2, and their bindings land in slots 4
          // and 5 of the six-slot array.
          includes.setIncludes(2, new String[] {"common_net_error", "common_no_data"},new int[] {4, 5}, new int[] {R.layout.common_net_error,R.layout.common_no_data});
  }
  public final RelativeLayoutBinding mboundView2;

  public final NoDataLayoutBinding mboundView3;

  public long dirtyFlags = -1;

  public RefreshListBindingImpl(View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 6, includes, null));
  }

  private RefreshListBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] views) {
    // Slots: 0 is the root ConstraintLayout, 1 the refresh layout, 2 the FrameLayout holding the
    // includes and 3 the RecyclerView.
    super(bindingComponent, _root, (RecyclerView) views[3], (BaseSwipeRefreshLayout) views[1]);
    ((ConstraintLayout) views[0]).setTag(null);
    ((FrameLayout) views[2]).setTag(null);
    // the included layouts are bound as part of this binding
    this.mboundView2 = (RelativeLayoutBinding)views[4];
    if (this.mboundView2 != null) {
      setContainedBinding(this.mboundView2);
    }
    this.mboundView3 = (NoDataLayoutBinding)views[5];
    if (this.mboundView3 != null) {
      setContainedBinding(this.mboundView3);
    }
    this.recyclerView.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x80l;
    }
    // The children are invalidated too, so one full rebind also refreshes both status layouts.
    this.mboundView2.invalidateAll();
    this.mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending work also counts, because this binding executes the children at the end
    // of its own pass.
    if (this.mboundView2.hasPendingBindings()) {
      return true;
    }
    if (this.mboundView3.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDialSettingViewModelDeviceNames((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeDialSettingViewModelState((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeDialSettingViewModelDisplayList((MutableLiveData) object, fieldId);
      case 3 :
        return onChangeDialSettingViewModelListVisibility((ObservableField) object, fieldId);
    }
    return false;
  }
  // field id 0 means that any property of the observable changed
  private boolean onChangeDialSettingViewModelDeviceNames(
      MutableLiveData DialSettingViewModelDeviceNames, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDialSettingViewModelState(
      MutableLiveData DialSettingViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDialSettingViewModelDisplayList(
      MutableLiveData DialSettingViewModelDisplayList, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDialSettingViewModelListVisibility(
      ObservableField DialSettingViewModelListVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8l;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    // The owner is passed to the children as well, since LiveData in a binding is only observed
    // once a lifecycle owner is set.
    super.setLifecycleOwner(owner);
    this.mboundView2.setLifecycleOwner(owner);
    this.mboundView3.setLifecycleOwner(owner);
  }

  @Override
  public final void setViewModel(LegacyDialViewModel ListViewModel) {
    this.mListViewModel = ListViewModel;
    synchronized(this) {
      dirtyFlags |= 0x10l;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void setAdapter(BaseQuickAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x20l;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ListViewModel listViewModel = mListViewModel;
    BaseQuickAdapter adapter = mAdapter;
    MutableLiveData<List> dialSettingViewModelDeviceNames = null;
    MutableLiveData<ListViewModel.RefreshState> dialSettingViewModelState = null;
    List dialSettingViewModelDisplayListGet = null;
    MutableLiveData<List> dialSettingViewModelDisplayList = null;
    int listViewModelListVisibilityGet = 0;
    ObservableField listViewModelListVisibility = null;
    List listViewModelDeviceNamesGetValue = null;
    ListViewModel.RefreshState listViewModelStateGetValue = null;
    Integer listViewModelListVisibilityGet1 = null;

    // 0xbf is the union of the three masks tested below.
    if ((dirtyFlags & 0xbfl) != 0) {



      // A new adapter also passes this test. For example, setAdapter sets 0x20, and 0x20 & 0xb1 is
      // nonzero, so dataList is re-read and reapplied, while 0x20 & 0x98 is zero, so visibility is
      // left untouched.
      if ((dirtyFlags & 0xb1l) != 0) {

            if (listViewModel != null) {
              // read listViewModel.dataList
              dialSettingViewModelDeviceNames = listViewModel.dataList;
            }
            // Switching to another view model moves slot 0 onto the new LiveData, so the old list
            // stops triggering rebinds.
            updateLiveDataRegistration(0, dialSettingViewModelDeviceNames);


            if (dialSettingViewModelDeviceNames != null) {
              // read listViewModel.dataList.getValue()
              listViewModelDeviceNamesGetValue = dialSettingViewModelDeviceNames.getValue();
            }
      }
      if ((dirtyFlags & 0xb6l) != 0) {

            if (listViewModel != null) {
              // read listViewModel.state
              dialSettingViewModelState = listViewModel.state;
              // read listViewModel.displayList
              dialSettingViewModelDisplayList = listViewModel.displayList;
            }
            // State and display list are read together because the finish handling below needs
            // both values from the same pass.
            updateLiveDataRegistration(1, dialSettingViewModelState);
            updateLiveDataRegistration(2, dialSettingViewModelDisplayList);


            if (dialSettingViewModelState != null) {
              // read listViewModel.state.getValue()
              listViewModelStateGetValue = dialSettingViewModelState.getValue();
            }
            if (dialSettingViewModelDisplayList != null) {
              // read listViewModel.displayList.getValue()
              dialSettingViewModelDisplayListGet = dialSettingViewModelDisplayList.getValue();
            }
      }
      // The value is unboxed with safeUnbox, so a missing field or a null value gives 0, which is
      // View.VISIBLE.
      if ((dirtyFlags & 0x98l) != 0) {

            if (listViewModel != null) {
              // read listViewModel.listVisibility
              listViewModelListVisibility = listViewModel.listVisibility;
            }
            updateRegistration(3, listViewModelListVisibility);


            if (listViewModelListVisibility != null) {
              // read listViewModel.listVisibility.get()
              listViewModelListVisibilityGet1 = (Integer) listViewModelListVisibility.get();
            }
              // read listViewModel.listVisibility.get()
              listViewModelListVisibilityGet = ViewDataBinding.safeUnbox(listViewModelListVisibilityGet1);
      }
    }
    // Only a new view model or a full rebind passes the view model on to the included bindings.
    if ((dirtyFlags & 0x90l) != 0) {
      this.mboundView2.setViewModel(listViewModel);
      this.mboundView3.setViewModel(listViewModel);
    }
    if ((dirtyFlags & 0x98l) != 0) {
      this.recyclerView.setVisibility(listViewModelListVisibilityGet);
    }
    if ((dirtyFlags & 0xb1l) != 0) {
      // Runs on a data list change, a new view model or a new adapter, and passes the current list
      // value, which may be null.
      RefreshHelper.setAdapterData(adapter, listViewModelDeviceNamesGetValue);
    }
    if ((dirtyFlags & 0xb6l) != 0) {
      SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
      // once a request has finished (isError is set on every finish state), stop the refresh indicator or update the load-more state
      if (listViewModelStateGetValue != null && listViewModelStateGetValue.isError) {
        boolean success = listViewModelStateGetValue.isSuccess;
        boolean loadMore = listViewModelStateGetValue.isLoad;
        boolean refresh = listViewModelStateGetValue.isRefresh;
        // Refresh is checked before load-more, so a state with both flags set only stops the
        // refresh indicator. For example, a success with isLoad set and an empty display list
        // calls loadMoreEnd, and a non-empty list calls loadMoreComplete.
        if (success) {
          if (refresh) {
            refreshLayout.setRefreshing(false);
          } else if (loadMore) {
            // This path requires a non-null display list value and an adapter with a load-more
            // module.
            if (dialSettingViewModelDisplayListGet.isEmpty()) {
              adapter.getLoadMoreModule().loadMoreEnd();
            } else {
              adapter.getLoadMoreModule().loadMoreComplete();
            }
          }
        } else if (refresh) {
          // A failed refresh stops the indicator in the same way as a successful one; only
          // load-more marks failure, through loadMoreFail.
          refreshLayout.setRefreshing(false);
        } else if (loadMore) {
          adapter.getLoadMoreModule().loadMoreFail();
        }
      }
    }
    // The children bind after the parent, so they already hold the view model set earlier in this
    // pass.
    executeBindingsOn(this.mboundView2);
    executeBindingsOn(this.mboundView3);
  }
}
