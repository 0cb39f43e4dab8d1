/*
 * Binds a feedback list screen to a ListViewModel. Six of the model's observable members drive the
 * refresh layout, the list data and the status container, and setters supply the adapter, layout
 * manager, click listener and load listener. Each source owns one bit of dirtyFlags, and setters
 * and onFieldChange set that bit and request a rebind. executeBindings snapshots the bits,
 * re-reads only the changed sources, re-registers their observers and pushes the values to the
 * views. Two included layouts, a network-error view and an empty-record view, are child bindings
 * that share the view model, lifecycle owner, invalidation and rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.refresh.BaseClassicsFooter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

import app.base.ListViewModel;
import app.refresh.listener.OnRefreshLoadMoreListener;
import app.ui.refresh.RefreshHelper;

import java.util.List;

public final class FeedbackListBinding extends RecyclerRefreshBinding {
    /**
     * Sized to the 15 slots passed to mapBindings; the static block registers the two includes.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(15);
    public static final SparseIntArray viewIdMap;
    /**
     * The low bits come from onFieldChange: 0x1 loading, 0x2 state, 0x4 dataList, 0x8 firstPage,
     * 0x10 listVisibility, 0x20 empty. The setters own 0x40 view state, 0x80 layout manager, 0x100
     * load listener, 0x200 adapter and 0x400 click listener. Bit 0x800 means invalidate all. The
     * initial -1 is replaced by 0x800 when the constructor calls invalidateAll.
     */
    public long dirtyFlags=-1;
    public final RelativeLayoutBinding netErrorBinding;
    public final NoDataTipsBaseBinding noFeedbackBinding;
    public final LinearLayout statusContainer;
    
    public FeedbackListBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, includedLayouts, viewIdMap));
    }
    
    /**
     * Hands seven slots to the superclass as its view fields, clears the tags on the views it
     * keeps and attaches the two included bindings from slots 8 and 9.
     */
    private FeedbackListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (Group)array[13], (AppCompatImageView)array[1], (AppCompatImageButton)array[12], (RecyclerView)array[7], (BaseSmartRefreshLayout)array[4], (AppCompatTextView)array[2], (AppCompatTextView)array[3]);
        final BaseClassicsFooter footer = (BaseClassicsFooter)array[14];
        final Group group = (Group)array[13];
        final ConstraintLayout constraintLayout = (ConstraintLayout)array[10];
        final AppCompatTextView appCompatTextView = (AppCompatTextView)array[11];
        this.imgBack.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        ((FrameLayout)array[5]).setTag((Object)null);
        // setContainedBinding makes this binding the child's container, so a rebind requested by
        // the child is routed through this binding.
        this.netErrorBinding = (RelativeLayoutBinding)array[8];
        if (this.netErrorBinding != null) {
            setContainedBinding(this.netErrorBinding);
        }
        this.noFeedbackBinding = (NoDataTipsBaseBinding)array[9];
        if (this.noFeedbackBinding != null) {
            setContainedBinding(this.noFeedbackBinding);
        }
        this.statusContainer = (LinearLayout)array[6];
        this.statusContainer.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.refreshLayout.setTag((Object)null);
        this.txtTitle.setTag((Object)null);
        this.txtRight.setTag((Object)null);
        // Stores this binding under the dataBinding tag on the root view so it can be found from
        // that view later.
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock and the pass then works on the copy, so
        // a change arriving mid-pass sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ListViewModel viewState = this.viewState;
        final RecyclerView.LayoutManager layoutManager = this.layoutManager;
        final OnRefreshLoadMoreListener loadMoreListener = this.onRefreshLoadMoreListener;
        final BaseQuickAdapter adapter = this.adapter;
        final View.OnClickListener clickListener = this.onClick;
        boolean loading = false;
        boolean firstPage = false;
        List value = null;
        ListViewModel.RefreshState refreshState = null;
        boolean empty = false;
        int safeUnboxInt = 0;
        // Mask 0xA7F covers every bit that requires reading the view model: its six members, the
        // view model itself, the adapter (which needs dataList) and invalidate all.
        if ((0xA7FL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x841L) != 0x0L) {
                MutableLiveData<Boolean> latestLiveData = null;
                if (viewState != null) {
                    latestLiveData = viewState.loading;
                }
                // Moves the observer for local field 0 onto the current LiveData, or drops it when
                // the view model is null; later value changes return through onFieldChange with n
                // equal to 0.
                updateLiveDataRegistration(0, latestLiveData);
                // safeUnbox turns a null view model, null LiveData or null value into false.
                loading = androidx.databinding.ViewDataBinding.safeUnbox(latestLiveData != null ? latestLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x842L) != 0x0L) {
                MutableLiveData<ListViewModel.RefreshState> latestLiveData2 = null;
                if (viewState != null) {
                    latestLiveData2 = viewState.state;
                }
                updateLiveDataRegistration(1, latestLiveData2);
                if (latestLiveData2 != null) {
                    refreshState = latestLiveData2.getValue();
                }
            }
            // The adapter bit 0x200 is in this mask, so installing a new adapter also re-reads
            // dataList.
            if ((dirtyFlags & 0xA44L) != 0x0L) {
                MutableLiveData<List> latestLiveData3 = null;
                if (viewState != null) {
                    latestLiveData3 = viewState.dataList;
                }
                updateLiveDataRegistration(2, latestLiveData3);
                if (latestLiveData3 != null) {
                    value = (List)latestLiveData3.getValue();
                }
            }
            if ((dirtyFlags & 0x848L) != 0x0L) {
                MutableLiveData<Boolean> latestLiveData4 = null;
                if (viewState != null) {
                    latestLiveData4 = viewState.firstPage;
                }
                updateLiveDataRegistration(3, latestLiveData4);
                firstPage = androidx.databinding.ViewDataBinding.safeUnbox(latestLiveData4 != null ? latestLiveData4.getValue() : null);
            }
            if ((dirtyFlags & 0x850L) != 0x0L) {
                ObservableField observableField = null;
                if (viewState != null) {
                    observableField = viewState.listVisibility;
                }
                updateRegistration(4, observableField);
                // A missing view model or value unboxes to 0, which equals View.VISIBLE, so the
                // status container is shown by default.
                safeUnboxInt = ViewDataBinding.safeUnbox(observableField != null ? (Integer)observableField.get() : null);
            }
            if ((dirtyFlags & 0x860L) != 0x0L) {
                MutableLiveData<Boolean> latestLiveData5 = null;
                if (viewState != null) {
                    latestLiveData5 = viewState.empty;
                }
                updateLiveDataRegistration(5, latestLiveData5);
                empty = androidx.databinding.ViewDataBinding.safeUnbox(latestLiveData5 != null ? latestLiveData5.getValue() : null);
            }
        }
        final long n = dirtyFlags & 0x880L;
        final long n2 = dirtyFlags & 0x900L;
        final long n3 = dirtyFlags & 0xA44L;
        // Runs only for a new click listener or a full invalidate; the same listener goes to all
        // three views.
        if ((dirtyFlags & 0xC00L) != 0x0L) {
            this.imgBack.setOnClickListener(clickListener);
            this.txtTitle.setOnClickListener(clickListener);
            this.txtRight.setOnClickListener(clickListener);
        }
        // The child bindings receive the view model whenever it changes, so they read the same
        // state as this binding.
        if ((dirtyFlags & 0x840L) != 0x0L) {
            this.netErrorBinding.setViewModel(viewState);
            this.noFeedbackBinding.setViewModel(viewState);
        }
        if ((dirtyFlags & 0x850L) != 0x0L) {
            this.statusContainer.setVisibility(safeUnboxInt);
        }
        // The adapter is attached before RefreshHelper.setAdapterData runs. After setAdapter,
        // flags of 0x200 match both 0xA00 and 0xA44, so the new adapter is installed and then
        // given the current list in the same pass.
        if ((dirtyFlags & 0xA00L) != 0x0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if (n != 0x0L) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if (n3 != 0x0L) {
            RefreshHelper.setAdapterData(adapter, value);
        }
        // Each refresh-layout call runs only when its own source changed. E.g. a loading change
        // sets 0x1, which matches 0x841 here and no other view update below.
        if ((dirtyFlags & 0x841L) != 0x0L) {
            RefreshHelper.scheduleRefresh(this.refreshLayout, loading);
        }
        if ((dirtyFlags & 0x860L) != 0x0L) {
            this.refreshLayout.setNoMoreData(empty);
        }
        if ((dirtyFlags & 0x842L) != 0x0L) {
            RefreshHelper.applyLoadState(this.refreshLayout, refreshState);
        }
        if ((dirtyFlags & 0x848L) != 0x0L) {
            this.refreshLayout.setEnableRefresh(firstPage);
        }
        if (n2 != 0x0L) {
            RefreshHelper.setStateListener(this.refreshLayout, loadMoreListener);
        }
        // The child bindings apply their own pending changes in this pass, after this binding's
        // view updates.
        executeBindingsOn(this.netErrorBinding);
        executeBindingsOn(this.noFeedbackBinding);
    }
    
    
    /**
     * Pending if this binding has any dirty bit or either child binding has pending bindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.netErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.noFeedbackBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets only 0x800, which every mask in executeBindings includes, so the next pass re-reads and
     * reapplies everything; the children are invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048L;
        }
        this.netErrorBinding.invalidateAll();
        this.noFeedbackBinding.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * n is the local field id used at registration (0 loading, 1 state, 2 dataList, 3 firstPage, 4
     * listVisibility, 5 empty) and sets the bit 1 << n. Only fieldId 0, a whole-value change,
     * marks the binding dirty. Returning true lets the library schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int n, Object o, int fieldId) {
        switch (n) {
            default: {
                return false;
            }
            case 5: {
                final MutableLiveData liveData = (MutableLiveData)o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                final ObservableField observableField = (ObservableField)o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                final MutableLiveData liveData = (MutableLiveData)o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                final MutableLiveData liveData = (MutableLiveData)o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final MutableLiveData liveData = (MutableLiveData)o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                final MutableLiveData liveData = (MutableLiveData)o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }
    
    /**
     * Forwards the owner to both included bindings, so their LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.netErrorBinding.setLifecycleOwner(lifecycleOwner);
        this.noFeedbackBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Each setter stores the value, sets its bit, notifies property callbacks for its property id
     * and requests a rebind. E.g. setOnClick sets 0x400, which only the 0xC00 branch matches.
     */
    @Override
    public void setOnClick(final View.OnClickListener clickListener) {
        this.onClick = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
    
    @Override
    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener loadMoreListener) {
        this.onRefreshLoadMoreListener = loadMoreListener;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public final void setAdapter(final BaseQuickAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
    
    @Override
    public final void setLayoutManager(final RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }
    
    /**
     * A new view model sets 0x40, which is in every mask that reads a member, so all six members
     * are re-read and re-registered against the new object in place of the old one's.
     */
    @Override
    public final void setViewState(final ListViewModel viewState) {
        this.viewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    static {
        // Both included layouts sit inside the FrameLayout in slot 5, and their bindings land in
        // slots 8 and 9; the ids in viewIdMap take slots 10 to 14.
        FeedbackListBinding.includedLayouts.setIncludes(5, new String[] { "common_net_error", "common_no_feedback_record" }, new int[] { 8, 9 }, new int[] { R.layout.common_net_error, R.layout.common_no_feedback_record });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_bar, 10);
        viewIdMap.put(R.id.tv_title, 11);
        viewIdMap.put(R.id.iv_back, 12);
        viewIdMap.put(R.id.group_delete_and_cancel, 13);
        viewIdMap.put(R.id.footer, 14);
    }
}
