/*
 * Binds a list screen with an included no-data layout. mapBindings fills a six-slot array whose
 * slot 4 holds the included layout's binding, which this binding owns and forwards invalidation,
 * pending checks, lifecycle owner and execution to. Observed slot 0 is the view model's dataList
 * LiveData and slot 1 its listVisibility field. The bits are 0x1 dataList, 0x2 listVisibility, 0x4
 * listViewModel, 0x8 adapter, 0x10 layoutManager and 0x20 full invalidate. executeBindings hands
 * the view model to the included binding, then sets the container's visibility and the
 * RecyclerView's adapter, layout manager and data, and finally runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ListViewModel;
import app.base.RefreshListViewModel;
import app.ui.refresh.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;

import java.util.List;

public final class RecyclerListBinding extends RecyclerListBaseBinding {


    /**
     * Sized to match the six binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIds;

    static {
        // The FrameLayout in slot 1 includes the common_no_data layout, and its binding goes to
        // slot 4.
        sIncludes.setIncludes(1, new String[]{"common_no_data"}, new int[]{4}, new int[]{R.layout.common_no_data});
        viewIds = new SparseIntArray();
        // The text view found by txt_edit fills slot 5, which is passed to the base as editText.
        viewIds.put(R.id.txt_edit, 5);
    }


    public final NoDataLayoutBinding noDataBinding;
    public final LinearLayout listContainer;
    public long dirtyFlags = -1L;

    public RecyclerListBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, viewIds));
    }

    private RecyclerListBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (RecyclerView) views[3], (TextView) views[5]);
        ((ConstraintLayout) views[0]).setTag(null);
        ((FrameLayout) views[1]).setTag(null);
        this.noDataBinding = (NoDataLayoutBinding) views[4];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(noDataBinding);
        this.listContainer = (LinearLayout) views[2];
        this.listContainer.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask tested in executeBindings.
            dirtyFlags = 0x20L;
        }
        // Without this, a full invalidate would leave the included layout showing old values.
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts as pending here.
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout's LiveData observation follows the same
        // lifecycle.
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setListViewModel(RefreshListViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setClick(View.OnClickListener click) {
        this.click = click;
    }

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListViewModelDataList((MutableLiveData<List>) object, fieldId);
            case 1:
                return onChangeListViewModelListVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListViewModelDataList(MutableLiveData<List> listViewModelDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListViewModelListVisibility(ObservableField<Integer> listViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel listViewModel = this.listViewModel;
        BaseQuickAdapter adapter = this.adapter;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        int listViewModelListVisibility = 0;
        List listViewModelDataListValue = null;
        // 0x2f is every bit except layoutManager. After only setLayoutManager the flags are 0x10,
        // so no value is read here. 0x10 & 0x30 sets the layout manager, and 0x10 & 0x26 is zero,
        // so the unread visibility default of 0 is not applied.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x2d leaves out listVisibility, so a visibility change alone does not re-push the
            // list into the adapter.
            if ((dirtyFlags & 0x2dL) != 0) {
                MutableLiveData<List> listViewModelDataList = null;
                if (listViewModel != null) {
                    // read listViewModel.dataList
                    listViewModelDataList = listViewModel.dataList;
                }
                updateLiveDataRegistration(0, listViewModelDataList);
                if (listViewModelDataList != null) {
                    listViewModelDataListValue = listViewModelDataList.getValue();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField listViewModelListVisibilityField = null;
                if (listViewModel != null) {
                    // read listViewModel.listVisibility
                    listViewModelListVisibilityField = listViewModel.listVisibility;
                }
                updateRegistration(1, listViewModelListVisibilityField);
                // A null view model or field value unboxes to 0, which is View.VISIBLE.
                listViewModelListVisibility = ViewDataBinding.safeUnbox((listViewModelListVisibilityField != null) ? (Integer) listViewModelListVisibilityField.get() : null);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Only a new view model or a full invalidate hands the view model to the included
            // binding.
            this.noDataBinding.setViewModel(listViewModel);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.listContainer.setVisibility(listViewModelListVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            RefreshHelper.setAdapterData(adapter, listViewModelDataListValue);
        }
        // Executes the included binding's pending work in this same pass, after this binding's own
        // views are updated.
        ViewDataBinding.executeBindingsOn(noDataBinding);
    }

}
