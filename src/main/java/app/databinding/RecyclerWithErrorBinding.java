/*
 * Drives a RecyclerView and an included network-error layout from a list view model, an adapter
 * and a layout manager. Setters store their value, OR a bit into dirtyFlags and request a rebind;
 * the view model's dataList LiveData and listVisibility field report changes the same way through
 * onFieldChange. executeBindings snapshots the bits, moves the observers to the current view
 * model's sources, pushes only the changed values and then runs the included binding. The bits are
 * 0x1 data list, 0x2 visibility, 0x4 view model, 0x8 adapter, 0x10 layout manager and 0x20 full
 * invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ListViewModel;
import app.base.RefreshListViewModel;
import app.ui.refresh.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;

import java.util.List;

public final class RecyclerWithErrorBinding extends RecyclerListBinding2 {

    public RecyclerWithErrorBinding(View view, DataBindingComponent bindingComponent) {
        // the layout's views are mapped once and handed to the main constructor
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, null));
    }

    /**
     * Slot 2 holds the included common_net_error binding; registering it as contained routes its
     * rebind requests through this binding.
     */
    private RecyclerWithErrorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[1]);
        this.commonNetError = (RelativeLayoutBinding) bindings[2];
        setContainedBinding(this.commonNetError);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel viewModel = this.mViewModel;
        BaseQuickAdapter adapter = this.mAdapter;
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        ObservableField<Integer> listVisibility = null;
        int listVisibilityGet = 0;
        LiveData<List> viewModelDataList = null;
        List viewModelDataListD = null;

        // 0x2f is the union of the data mask 0x2d and the visibility mask 0x26, so a
        // setLayoutManager call alone (0x10) skips both reads.
        if ((dirtyFlags & 0x2fL) != 0) {
                // A new view model or a new adapter also re-reads the list, so a replaced adapter
                // is refilled with the current data.
                if ((dirtyFlags & 0x2dL) != 0) {

                        if (viewModel != null) {
                            viewModelDataList = viewModel.dataList;
                        }
                    // Moves observer slot 0 to the current view model's dataList and drops the old
                    // one; the LiveData is observed only while a lifecycle owner is set.
                    updateLiveDataRegistration(0, viewModelDataList);


                    if (viewModelDataList != null) {
                        viewModelDataListD = viewModelDataList.getValue();
                    }
                }
                if ((dirtyFlags & 0x26L) != 0) {

                        if (viewModel != null) {
                            listVisibility = viewModel.listVisibility;
                        }
                    // Observer slot 1 follows the current listVisibility; a null view model or
                    // null field unboxes to 0, which is View.VISIBLE.
                    updateRegistration(1, listVisibility);


                    listVisibilityGet = ViewDataBinding.safeUnbox(listVisibility != null ? listVisibility.get() : null);
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.commonNetError.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.recyclerView.setVisibility(listVisibilityGet);
        }
        // The adapter is attached before setAdapterData runs below, so when both change in one
        // pass the data goes to the adapter the list already shows.
        if ((dirtyFlags & 0x28L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // Example: setAdapter(a) sets 0x8. Since 0x8 & 0x2d is nonzero, the list is re-read and
        // handed to a, while 0x8 & 0x26 is 0, so visibility is untouched.
        if ((dirtyFlags & 0x2dL) != 0) {
            RefreshHelper.setAdapterData(adapter, viewModelDataListD);
        }
        // Runs after setViewModel above, so the included layout binds with the current view model
        // in the same pass.
        executeBindingsOn(commonNetError);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.commonNetError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so a full rebind refreshes both layouts.
        this.commonNetError.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataList((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelListVisibility((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataList(LiveData ViewModelDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisibility(ObservableField ViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final RelativeLayoutBinding commonNetError;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 0x20.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to the included layout, so both observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        commonNetError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setAdapter(com.chad.library.adapter.base.BaseQuickAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setViewModel(RefreshListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 0 (the root), takes slot 2 and inflates common_net_error.
        INCLUDES.setIncludes(0, new String[] {"common_net_error"}, new int[] {2}, new int[] {com.zensatix.smart.R.layout.common_net_error});
    }
}
