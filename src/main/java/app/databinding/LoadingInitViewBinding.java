/*
 * Pushes a click listener, a visibility and a background color onto a single LoadingInitView that
 * is also the layout's root. Setters and observable callbacks OR bits into dirtyFlags and request
 * a rebind. executeBindings snapshots and clears the bits under the lock, then applies only the
 * view properties whose bits were set. Bits 0x1 and 0x2 stand for the two observed fields, 0x8 for
 * the listener and 0x10 for a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingInitView;

public final class LoadingInitViewBinding extends LoadingInitBinding  {

    public LoadingInitViewBinding(View view, DataBindingComponent bindingComponent) {
        // With one slot and no ID table, mapBindings returns just the root, so the root view
        // itself is the LoadingInitView.
        super(bindingComponent, view, (LoadingInitView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.loadingView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copying and then zeroing under the lock means a change that arrives during the pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        int guiStateBgColorGet = 0;
        int guiStateViewVisibleGet = 0;

        // 0x17 is the union of the visibility mask 0x15 and the color mask 0x16.
        if ((dirtyFlags & 0x17L) != 0) {
                // no observable source is bound here, so both values resolve to 0
                if ((dirtyFlags & 0x15L) != 0) {
                    updateRegistration(0, (Observable) null);
                    guiStateViewVisibleGet = ViewDataBinding.safeUnbox((Integer) null);
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    updateRegistration(1, (Observable) null);
                    guiStateBgColorGet = ViewDataBinding.safeUnbox((Integer) null);
                }
        }
        // After setOnClick only 0x8 is set: 0x8 & 0x18 is nonzero while 0x8 & 0x15 and 0x8 & 0x16
        // are 0, so only the listener is reapplied. After invalidateAll (0x10), all three branches
        // run.
        if ((dirtyFlags & 0x18L) != 0) {
            this.loadingView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A value of 0 equals View.VISIBLE.
            this.loadingView.setVisibility(guiStateViewVisibleGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A color of 0 is fully transparent.
            this.loadingView.setBackgroundColor(guiStateBgColorGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuiState((ObservableField) object, fieldId);
            case 1 :
                return onChangeGuiState1((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuiState(ObservableField GuiState, int fieldId) {
        // fieldId 0 means the whole observable changed; slot 0 then dirties bit 0x1 (visibility)
        // and slot 1 dirties bit 0x2 (color), and any other id returns false without dirtying.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuiState1(ObservableField GuiState1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.clickListener = OnClick;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
