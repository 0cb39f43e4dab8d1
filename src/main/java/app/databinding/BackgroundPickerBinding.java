/*
 * Builds the background-picker binding on an inflated view: mapBindings fills a 14-slot array, the
 * constructor casts the slots and passes them to the base, then schedules a first bind. Setters
 * and observer callbacks only set bits in dirtyFlags and request a rebind; executeBindings takes
 * and clears the bits under the lock and applies just the parts they cover. The bits are 0x1 for a
 * data-list change, 0x2 for colorViewModel, 0x4 for adapter, 0x8 for layoutManager and 0x10 for a
 * full invalidate. The only view written is recyclerView, which gets the adapter, the layout
 * manager and the current list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ListViewModel;
import app.config.DefaultConfig;
import app.ui.refresh.RefreshHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.TitleBar;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public final class BackgroundPickerBinding extends BackgroundPickerBaseBinding {


    /**
     * Maps layout ids to array slots for views found by id. Slots 0 and 1 are not listed here; the
     * constructor reads them as the root ConstraintLayout and the RecyclerView and clears their
     * tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.titleBar, 2);
        viewIds.put(R.id.group_square, 3);
        viewIds.put(R.id.iv_square_bg, 4);
        viewIds.put(R.id.iv_square_default, 5);
        viewIds.put(R.id.group_circle, 6);
        viewIds.put(R.id.iv_circle_bg, 7);
        viewIds.put(R.id.iv_circle_default, 8);
        viewIds.put(R.id.txt_sync, 9);
        viewIds.put(R.id.txt_background, 10);
        viewIds.put(R.id.img_album, 11);
        viewIds.put(R.id.img_color_reset, 12);
        viewIds.put(R.id.txt_font_color, 13);
    }


    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-invalidate bit.
     */
    public long dirtyFlags = -1L;
    public final RecyclerView recyclerView;

    public BackgroundPickerBinding(View view, DataBindingComponent bindingComponent) {
        // 14 is the array length, covering slots 0 to 13.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    private BackgroundPickerBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (Group) views[6],
                (Group) views[3],
                (AppCompatImageView) views[11],
                (AppCompatImageView) views[12],
                (AppCompatImageView) views[7],
                (ShapeableImageView) views[8],
                (AppCompatImageView) views[4],
                (ShapeableImageView) views[5],
                (AppCompatTextView) views[9]);
        // The title bar and two labels are only cast here, so a type change
        // in the layout fails at construction.
        Group group_circle = (Group) views[6];
        Group group_square = (Group) views[3];
        AppCompatImageView img_album = (AppCompatImageView) views[11];
        AppCompatImageView img_color_reset = (AppCompatImageView) views[12];
        AppCompatImageView iv_circle_bg = (AppCompatImageView) views[7];
        ShapeableImageView iv_circle_default = (ShapeableImageView) views[8];
        AppCompatImageView iv_square_bg = (AppCompatImageView) views[4];
        ShapeableImageView iv_square_default = (ShapeableImageView) views[5];
        TitleBar titleBar = (TitleBar) views[2];
        AppCompatTextView txt_background = (AppCompatTextView) views[10];
        AppCompatTextView txt_font_color = (AppCompatTextView) views[13];
        ((ConstraintLayout) views[0]).setTag(null);
        this.recyclerView = (RecyclerView) views[1];
        this.recyclerView.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask that executeBindings tests, so the next pass re-applies
            // everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setColorViewModel(DefaultConfig colorViewModel) {
        this.colorViewModel = colorViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDataList((MutableLiveData<List>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDataList(MutableLiveData<List> viewModelDataList, int fieldId) {
        // LiveData change callbacks arrive with field id 0; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a setter that runs during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel colorViewModel = this.colorViewModel;
        BaseQuickAdapter adapter = this.adapter;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        List viewModelDataListValue = null;
        // 0x17 covers the data list, the view model, the adapter and a full invalidate. For
        // example, after only setAdapter the flags are 0x4: 0x4 & 0x17 is nonzero, so the list is
        // re-read and pushed. 0x4 & 0x14 attaches the adapter, and 0x4 & 0x18 is zero, so the
        // layout manager is left alone.
        if ((dirtyFlags & 0x17L) != 0) {
            MutableLiveData<List> viewModelDataList = null;
            if (colorViewModel != null) {
                // read colorViewModel.dataList
                viewModelDataList = colorViewModel.dataList;
            }
            // Moves observer slot 0 to the current view model's list, or clears it when there is
            // no view model, so a replaced view model stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelDataList);
            if (viewModelDataList != null) {
                viewModelDataListValue = viewModelDataList.getValue();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both arguments can be null here: the adapter if none was set, and the list if there
            // is no view model or the LiveData holds no value.
            RefreshHelper.setAdapterData(adapter, viewModelDataListValue);
        }
    }

}
