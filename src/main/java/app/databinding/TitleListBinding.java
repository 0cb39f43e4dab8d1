/*
 * Binds a three-slot list layout: slot 0 is the root, slot 1 the RecyclerView handed to the base
 * and slot 2 a title bar. setAdapter and setLayoutManager store into the base fields and set their
 * own dirty bit. executeBindings snapshots the bits and applies only the changed values, and bit 4
 * from invalidateAll covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.TitleBar;

/**
 * @Description 子类
 */
public final class TitleListBinding extends ListBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 is the adapter, bit 2 the layout manager and bit 4 invalidate all.
     */
    public long dirtyFlags;

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    public TitleListBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, TitleListBinding.viewIdMap));
    }

    /**
     * Starts with all bits set, then invalidateAll leaves only bit 4. The first pass therefore
     * applies both the adapter and the layout manager, as null if neither setter has run yet.
     */
    private TitleListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (RecyclerView)array[1]);
        this.dirtyFlags = -1L;
        final TitleBar titleBar = (TitleBar)array[2];
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the flags under the lock, so a setter called during the pass sets a
        // fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BaseQuickAdapter adapter = this.adapter;
        final RecyclerView.LayoutManager layoutManager = this.layoutManager;
        final long n = dirtyFlags & 0x6L;
        // Mask 0x5 is adapter or invalidate, and 0x6 is layout manager or invalidate. E.g. after
        // only setAdapter the flags are 1, so 1 & 5 passes and 1 & 6 is 0, leaving the layout
        // manager untouched.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if (n != 0x0L) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int i) {
        return false;
    }

    static {
        TitleListBinding.viewIdMap.put(R.id.title_bar, 2);
    }
}
