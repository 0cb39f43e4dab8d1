/*
 * Binds a refreshable list screen: a refresh layout wrapping a RecyclerView, plus two included
 * layouts for the network-error and no-data states that share one view model. The model's LiveData
 * and ObservableField values drive refresh spinning, load state, enabling of refresh and
 * load-more, the no-more-data flag, list visibility and the adapter's contents. Setters supply the
 * adapter, the layout manager and the refresh listener. Every change only ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings snapshots the bits, updates only the affected
 * views and then flushes the two child bindings; lifecycle owner, invalidation and pending checks
 * are passed to the children too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.refresh.RefreshHelper;
import app.refresh.listener.OnRefreshLoadMoreListener;
import app.base.ListViewModel;
import app.base.ListViewModel.RefreshState;
import app.base.RefreshListViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.refresh.BaseClassicsFooter;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

import java.util.List;

public final class RefreshRecyclerBinding extends SmartRefreshListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayoutBinding commonNetError;
    public final NoDataLayoutBinding commonNoData;
    // Bits 0x1-0x40: observed view model fields, 0x80-0x400: variables, 0x800: invalidate all
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The binding array has seven slots. The two includes sit inside slot 2, the FrameLayout,
        // at slots 4 and 5, and the footer is found by id at slot 6.
        sIncludes.setIncludes(2, new String[]{"common_net_error", "common_no_data"}, new int[]{4, 5}, new int[]{R.layout.common_net_error, R.layout.common_no_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 6);
    }
    public RefreshRecyclerBinding(View view, DataBindingComponent defaultComponent) {
        this(view, defaultComponent, ViewDataBinding.mapBindings(defaultComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private RefreshRecyclerBinding(View view, DataBindingComponent defaultComponent, Object[] array) {
        super(
                defaultComponent,
                view,
                (RecyclerView) array[3],
                (BaseSmartRefreshLayout) array[1]);
        BaseClassicsFooter baseClassicsFooter = (BaseClassicsFooter) array[6];
        ((ConstraintLayout) array[0]).setTag(null);
        ((FrameLayout) array[2]).setTag(null);
        commonNetError = (RelativeLayoutBinding) array[4];
        // Registering each include as a contained binding routes a rebind that the child requests
        // through this binding.
        setContainedBinding(commonNetError);
        commonNoData = (NoDataLayoutBinding) array[5];
        setContainedBinding(commonNoData);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the rebind-all bit and invalidates both includes, so the first executeBindings
        // writes every view.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so updates that arrive during this pass set bits
            // for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListViewModel mViewModel = this.mViewModel;
        RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        OnRefreshLoadMoreListener refreshListener = this.mListener;
        BaseQuickAdapter mAdapter = this.mAdapter;
        LiveData<Boolean> refreshingData;
        boolean isRefreshing = false;
        LiveData<RefreshState> refreshStateData;
        RefreshState firstRefresh = null;
        LiveData<Boolean> showData;
        boolean show = false;
        ObservableField<Integer> visibilityField;
        int pageVisibility = 0;
        LiveData<List> listLiveData;
        List listData;
        LiveData<Boolean> loadMoreData;
        boolean isLoadMore = false;
        LiveData<Boolean> emptyData;
        boolean empty = false;
        // 3327 = 2048 + 1024 + 128 + 0x7F: rebind-all, the adapter, the view model and every
        // observed field. If none of these is set, no model value is read and the locals keep
        // their defaults.
        if ((mDirtyFlags & 3327L) != 0L) {
            // Each inner mask is rebind-all (2048) plus view model (128) plus that field's own
            // bit; for loading, 2177 = 2048 + 128 + 1. A lone loading update sets only bit 1, so
            // only this block and its view update run.
            if ((mDirtyFlags & 2177L) != 0L) {
                if (mViewModel != null) {
                    refreshingData = mViewModel.loading;
                } else {
                    refreshingData = null;
                }
                // Registration ids 0 to 6 match the cases in onFieldChange; with no model, null is
                // registered.
                updateLiveDataRegistration(0, refreshingData);
                Boolean value = refreshingData != null ? refreshingData.getValue() : null;
                isRefreshing = ViewDataBinding.safeUnbox(value);
            }
            if ((mDirtyFlags & 2178L) != 0L) {
                if (mViewModel != null) {
                    refreshStateData = mViewModel.state;
                } else {
                    refreshStateData = null;
                }
                updateLiveDataRegistration(1, refreshStateData);
                // The RefreshState is passed on unchanged, so null reaches applyLoadState when
                // there is no model or no value yet.
                firstRefresh = refreshStateData != null ? refreshStateData.getValue() : null;
            }
            if ((mDirtyFlags & 2180L) != 0L) {
                if (mViewModel != null) {
                    showData = mViewModel.loadSuccess;
                } else {
                    showData = null;
                }
                updateLiveDataRegistration(2, showData);
                Boolean value = showData != null ? showData.getValue() : null;
                show = ViewDataBinding.safeUnbox(value);
            }
            // 3208 also contains the adapter bit 1024, so a new adapter makes the list be re-read
            // and handed over below even when dataList did not change.
            if ((mDirtyFlags & 3208L) != 0L) {
                if (mViewModel != null) {
                    listLiveData = mViewModel.dataList;
                } else {
                    listLiveData = null;
                }
                updateLiveDataRegistration(3, listLiveData);
                listData = listLiveData != null ? listLiveData.getValue() : null;
            } else {
                // listData is only applied under this same mask, so this null is never used.
                listData = null;
            }
            if ((mDirtyFlags & 2192L) != 0L) {
                if (mViewModel != null) {
                    loadMoreData = mViewModel.firstPage;
                } else {
                    loadMoreData = null;
                }
                updateLiveDataRegistration(4, loadMoreData);
                Boolean value = loadMoreData != null ? loadMoreData.getValue() : null;
                isLoadMore = ViewDataBinding.safeUnbox(value);
            }
            if ((mDirtyFlags & 2208L) != 0L) {
                if (mViewModel != null) {
                    visibilityField = mViewModel.listVisibility;
                } else {
                    visibilityField = null;
                }
                // listVisibility is an ObservableField rather than LiveData, so it uses the plain
                // registration under id 5.
                updateRegistration(5, visibilityField);
                Integer d = visibilityField != null ? visibilityField.get() : null;
                // Null becomes 0, which is View.VISIBLE.
                pageVisibility = ViewDataBinding.safeUnbox(d);
            }
            if ((mDirtyFlags & 2240L) != 0L) {
                if (mViewModel != null) {
                    emptyData = mViewModel.empty;
                } else {
                    emptyData = null;
                }
                updateLiveDataRegistration(6, emptyData);
                Boolean value = emptyData != null ? emptyData.getValue() : null;
                empty = ViewDataBinding.safeUnbox(value);
            }
        } else {
            // These defaults are never applied. Each later update that would use them is guarded
            // by a mask inside 3327, and this branch found all of those bits clear.
            empty = false;
            show = false;
            pageVisibility = 0;
            isLoadMore = false;
            listData = null;
            firstRefresh = null;
        }
        // The includes get the model only when it is replaced or on rebind-all; their own bindings
        // then read its fields.
        if ((mDirtyFlags & 2176L) != 0L) {
            commonNetError.setViewModel(mViewModel);
            commonNoData.setViewModel(mViewModel);
        }

        if ((mDirtyFlags & 2208L) != 0L) {
            recyclerView.setVisibility(pageVisibility);
        }
        // The adapter is attached before setAdapterData hands the list to mAdapter, so a newly set
        // adapter gets the current list in the same pass.
        if ((mDirtyFlags & 3072L) != 0L) {
            recyclerView.setAdapter(mAdapter);
        }
        if ((mDirtyFlags & 2304L) != 0L) {
            recyclerView.setLayoutManager(mLayoutManager);
        }
        if ((mDirtyFlags & 3208L) != 0L) {
            RefreshHelper.setAdapterData(mAdapter, listData);
        }
        if ((mDirtyFlags & 2177L) != 0L) {
            // isRefreshing is the unboxed loading value, which is false when there is no model.
            RefreshHelper.scheduleRefresh(refreshLayout, isRefreshing);
        }
        if ((mDirtyFlags & 2240L) != 0L) {
            // With no model, empty unboxes to false, so the no-more-data state is cleared.
            refreshLayout.setNoMoreData(empty);
        }
        if ((mDirtyFlags & 2178L) != 0L) {
            RefreshHelper.applyLoadState(refreshLayout, firstRefresh);
        }
        if ((mDirtyFlags & 2192L) != 0L) {
            // Refresh is enabled from firstPage; a null model or value disables pull-to-refresh.
            refreshLayout.setEnableRefresh(isLoadMore);
        }
        if ((mDirtyFlags & 2560L) != 0L) {
            RefreshHelper.setStateListener(refreshLayout, refreshListener);
        }
        if ((mDirtyFlags & 2180L) != 0L) {
            // loadSuccess gates load-more, and a missing value disables it.
            refreshLayout.setEnableLoadMore(show);
        }
        // Flushes the includes after this binding has passed them the model, so they bind against
        // the current one.
        executeBindingsOn(commonNetError);
        executeBindingsOn(commonNoData);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so the whole tree is reported idle only when
        // all three bindings are clean.
        if (commonNetError.hasPendingBindings()) {
            return true;
        }
        return commonNoData.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2048L;
        }
        // The includes are invalidated too, so rebind-all reaches the views they own.
        commonNetError.invalidateAll();
        commonNoData.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object observable, int n2) {
        // n is the registration id from executeBindings, and each case ORs the bit 1 << n (case 5
        // gives 32). Only a whole-value change (n2 == 0) marks anything; other property ids return
        // false.
        switch (n) {
            case 0: {
                LiveData<?> liveData = (LiveData<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData<?> liveData = (LiveData<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LiveData<?> liveData = (LiveData<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData<?> liveData = (LiveData<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                LiveData<?> liveData = (LiveData<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableField<?> field = (ObservableField<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                LiveData<?> liveData = (LiveData<?>) observable;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner mVar) {
        // Passing the owner down lets the includes observe their LiveData under the same lifecycle
        // as this binding.
        super.setLifecycleOwner(mVar);
        commonNetError.setLifecycleOwner(mVar);
        commonNoData.setLifecycleOwner(mVar);
    }
    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener mListener) {
        this.mListener = mListener;
        synchronized (this) {
            // Together with rebind-all this forms mask 2560, which reapplies the listener.
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
	@Override
	public final void setAdapter(BaseQuickAdapter adapter) {
		this.mAdapter = adapter;
		synchronized (this) {
			// 1024 triggers both the adapter swap (mask 3072) and a re-send of the list (mask
			// 3208).
			mDirtyFlags |= 1024;
		}
		notifyPropertyChanged(1);
		requestRebind();
	}
	@Override
	public final void setLayoutManager(RecyclerView.LayoutManager layout) {
		this.mLayoutManager = layout;
		synchronized (this) {
			// 256 reapplies only the layout manager (mask 2304).
			mDirtyFlags |= 256;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}
	@Override
	public final void setViewModel(RefreshListViewModel viewModel) {
		super.mViewModel = viewModel;
		synchronized (this) {
			// 128 makes every model-derived block re-read and re-register its field, and hands the
			// new model to both includes.
			mDirtyFlags |= 128;
		}
		notifyPropertyChanged(6);
		requestRebind();
	}
}
