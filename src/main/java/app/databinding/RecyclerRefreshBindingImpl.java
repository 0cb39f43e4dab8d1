/*
 * Concrete binding for the refreshable list layout. mapBindings fills fourteen slots: ids map to 7
 * to 13, the root and other views at 0 to 5 are found by tag, and slot 6 holds an included album
 * picker. Ten dirty bits drive executeBindings: 0x1 to 0x10 track the five observables read from
 * the view state, 0x20 to 0x100 track the view-state, layout-manager, load-more and click setters,
 * and 0x200 comes from invalidateAll. Each pass re-reads only the values whose bits are set,
 * re-registers their observers, then writes to the views.
 */
package app.databinding;

import app.refresh.listener.OnRefreshLoadMoreListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;
import com.zensatix.smart.ui.view.refresh.BaseClassicsFooter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

import app.ui.refresh.RefreshHelper;
import app.base.ListViewModel;

public final class RecyclerRefreshBindingImpl extends RefreshListBindingBase {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.title_bar, 7);
        viewIdToIndex.put(R.id.tv_title, 8);
        viewIdToIndex.put(R.id.iv_back, 9);
        viewIdToIndex.put(R.id.header, 10);
        viewIdToIndex.put(R.id.img_no_network, 11);
        viewIdToIndex.put(R.id.footer, 12);
        viewIdToIndex.put(R.id.fl_bottom, 13);
    }

    public RecyclerRefreshBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex));
    }

    private RecyclerRefreshBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // By type, the LoadingButton is slot 5, the FrameLayout 13, the footer 12, the
        // RecyclerView 3, the RelativeLayout 4, the refresh layout 2 and the text view 1; a view
        // of another type there fails its cast.
        super(bindingComponent, root, (LoadingButton) bindings[5], (FrameLayout) bindings[13], (BaseClassicsFooter) bindings[12],
                (RecyclerView) bindings[3], (RelativeLayout) bindings[4], (BaseSmartRefreshLayout) bindings[2],
                (AppCompatTextView) bindings[1]);
        // Tag-located views at slots 0 to 5 have their tags cleared after mapping.
        this.loadButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // included album picker layout
        Object albumPicker = bindings[6];
        // The included album picker can be absent from the array; when it is present, bind checks
        // its required children and throws NullPointerException naming the first one not found.
        if (albumPicker != null) {
            AlbumPickerBinding.bind((View) albumPicker);
        }
        this.recyclerView.setTag(null);
        this.contentContainer.setTag(null);
        this.refreshLayout.setTag(null);
        this.hintText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x200, which every mask in executeBindings contains, so the first pass reads and
        // applies everything.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets new
        // bits and is applied by a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass works from one set of values.
        ListViewModel viewState = this.viewState;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // These defaults are written to views only under the same mask that computes them, so a
        // branch that does not run never pushes a default.
        int androidxDatabindingViewDataBindingSafeUnboxViewStateShowVisibilityInt = 0;
        OnRefreshLoadMoreListener loadMoreListener = this.onRefreshLoadMoreListener;
        boolean viewStateShowEmptyViewBoolean = false;
        ListViewModel.RefreshState viewStateRefreshStateRefreshState = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewStateEmptyViewVisibilityInt = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewStateHeaderBgInt = 0;
        ObservableField viewStateShowVisibility = null;
        ObservableField viewStateEmptyViewVisibility = null;
        MutableLiveData<ListViewModel.RefreshState> viewStateRefreshState = null;
        ObservableField viewStateHeaderBg = null;
        View.OnClickListener clickListener = this.onClick;
        MutableLiveData<Boolean> viewStateAdapterEmpty = null;
        Integer viewStateEmptyViewVisibilityInt = null;
        Integer viewStateHeaderBgInt = null;
        Integer viewStateShowVisibilityInt = null;
        Boolean viewStateAdapterEmptyGetValue = null;

        // 0x23f covers the five observable bits, the view-state bit 0x20 and the invalidate bit
        // 0x200. A new view state sets 0x20, which every inner mask contains, so all five
        // observables are re-read and re-registered.
        if ((dirtyFlags & 0x23fL) != 0) {


            if ((dirtyFlags & 0x221L) != 0) {

                    // A null view state leaves the LiveData null, and registering null drops the
                    // observer held in slot 0, so a cleared view state stops driving this binding.
                    if (viewState != null) {
                        // read viewState.state
                        viewStateRefreshState = viewState.state;
                    }
                // Registering under local id 0 routes later changes of this LiveData to
                // onFieldChange case 0, which sets bit 0x1; ids 1 to 4 below follow the same
                // pattern for bits 0x2 to 0x10.
                updateLiveDataRegistration(0, viewStateRefreshState);


                if (viewStateRefreshState != null) {
                    // read viewState.state.getValue()
                    viewStateRefreshStateRefreshState = viewStateRefreshState.getValue();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    if (viewState != null) {
                        // read viewState.emptyViewVisibility
                        viewStateEmptyViewVisibility = viewState.emptyViewVisibility;
                    }
                updateRegistration(1, viewStateEmptyViewVisibility);


                if (viewStateEmptyViewVisibility != null) {
                    // read viewState.emptyViewVisibility.get()
                    viewStateEmptyViewVisibilityInt = (Integer) viewStateEmptyViewVisibility.get();
                }


                // safeUnbox turns a null Integer into 0, so an empty field makes the view VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewStateEmptyViewVisibilityInt = ViewDataBinding.safeUnbox(viewStateEmptyViewVisibilityInt);
            }
            if ((dirtyFlags & 0x224L) != 0) {

                    if (viewState != null) {
                        // read viewState.headerColor
                        viewStateHeaderBg = viewState.headerColor;
                    }
                updateRegistration(2, viewStateHeaderBg);


                if (viewStateHeaderBg != null) {
                    // read viewState.headerColor.get()
                    viewStateHeaderBgInt = (Integer) viewStateHeaderBg.get();
                }


                // A null header color unboxes to 0, which setBackgroundColor treats as fully
                // transparent.
                androidxDatabindingViewDataBindingSafeUnboxViewStateHeaderBgInt = ViewDataBinding.safeUnbox(viewStateHeaderBgInt);
            }
            if ((dirtyFlags & 0x228L) != 0) {

                    if (viewState != null) {
                        // read viewState.listVisibility
                        viewStateShowVisibility = viewState.listVisibility;
                    }
                updateRegistration(3, viewStateShowVisibility);


                if (viewStateShowVisibility != null) {
                    // read viewState.listVisibility.get()
                    viewStateShowVisibilityInt = (Integer) viewStateShowVisibility.get();
                }


                androidxDatabindingViewDataBindingSafeUnboxViewStateShowVisibilityInt = ViewDataBinding.safeUnbox(viewStateShowVisibilityInt);
            }
            if ((dirtyFlags & 0x230L) != 0) {

                    if (viewState != null) {
                        // read viewState.empty
                        viewStateAdapterEmpty = viewState.empty;
                    }
                updateLiveDataRegistration(4, viewStateAdapterEmpty);


                if (viewStateAdapterEmpty != null) {
                    // read viewState.empty.getValue()
                    viewStateAdapterEmptyGetValue = viewStateAdapterEmpty.getValue();
                }


                // A null value in the LiveData becomes false, so setNoMoreData receives false.
                viewStateShowEmptyViewBoolean = ViewDataBinding.safeUnbox(viewStateAdapterEmptyGetValue);
            }
        }
        // 0x300 is the click-listener bit plus the invalidate bit; the same listener, possibly
        // null, goes to three views.
        if ((dirtyFlags & 0x300L) != 0) {

            this.loadButton.setOnClickListener(clickListener);
            this.contentContainer.setOnClickListener(clickListener);
            this.hintText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewStateShowVisibilityInt);
        }
        // The layout manager does not depend on the view state and is reapplied only on bit 0x40
        // or after invalidation.
        if ((dirtyFlags & 0x240L) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            this.contentContainer.setBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxViewStateHeaderBgInt);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            this.contentContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewStateEmptyViewVisibilityInt);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            this.refreshLayout.setNoMoreData(viewStateShowEmptyViewBoolean);
        }
        // The RefreshState is passed as read, possibly null; no default is substituted.
        if ((dirtyFlags & 0x221L) != 0) {

            RefreshHelper.applyLoadState(this.refreshLayout, viewStateRefreshStateRefreshState);
        }
        // The listener is reattached only when its setter ran or after invalidation.
        if ((dirtyFlags & 0x280L) != 0) {

            RefreshHelper.setStateListener(this.refreshLayout, loadMoreListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Assigns rather than ORs: pending single bits are dropped because 0x200 alone selects every
     * branch.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when registering in executeBindings, and id 0 to 4 maps to
        // dirty bit 0x1 to 0x10. Returning true makes the base class request a rebind, while an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateRefreshState((MutableLiveData<ListViewModel.RefreshState>) object, fieldId);
            case 1 :
                return onChangeViewStateEmptyViewVisibility((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewStateHeaderBg((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewStateShowVisibility((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewStateAdapterEmpty((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStateRefreshState(MutableLiveData<ListViewModel.RefreshState> ViewStateRefreshState, int fieldId) {
        // Only fieldId 0 counts as a change here and in the four handlers below; any other id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStateEmptyViewVisibility(ObservableField ViewStateEmptyViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHeaderBg(ObservableField ViewStateHeaderBg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateShowVisibility(ObservableField ViewStateShowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateAdapterEmpty(MutableLiveData<Boolean> ViewStateAdapterEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The field is written first, then bit 0x100 is set, then the property change is announced and
     * a rebind requested, so the next executeBindings reads the new listener.
     */
    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        this.onClick = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    /**
     * Sets bit 0x80, which is checked only by the mask that reattaches the refresh listener.
     */
    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener OnRefreshLoadMoreListener) {
        this.onRefreshLoadMoreListener = OnRefreshLoadMoreListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    /**
     * Sets bit 0x40, which is checked only by the layout-manager mask.
     */
    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager LayoutManager) {
        this.layoutManager = LayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    /**
     * Sets only 0x20, yet every view-state branch contains that bit, so one call re-reads and
     * re-registers all five observables.
     */
    @Override
    public final void setViewState(ListViewModel ViewState) {
        this.viewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
