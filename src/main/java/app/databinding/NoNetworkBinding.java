/*
 * Binds a list view model and a click listener onto a RelativeLayout root that shows a no-network
 * state. The root's background follows the model's headerColor field, its visibility follows
 * emptyViewVisibility, and taps go to the listener. The setters and field-change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and touches only the view properties whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base.ListViewModel;

import com.zensatix.smart.R;

public final class NoNetworkBinding extends RelativeLayoutBinding {
    /**
     * Maps the image view's id to slot 1 of the array that mapBindings fills; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.img_no_network, 1);
    }

    /**
     * Pending-work bits: 0x1 headerColor changed, 0x2 emptyViewVisibility changed, 0x4 view model
     * replaced, 0x8 click listener replaced, 0x10 rebind everything. Every read and write happens
     * under this object's lock.
     */
    public long mDirtyFlags;

    public NoNetworkBinding(View view, DataBindingComponent defaultComponent) {
        // Two slots: the root layout and the image view named in sViewsWithIds. There are no
        // included layouts.
        this(view, defaultComponent, ViewDataBinding.mapBindings(defaultComponent, view, 2, null, sViewsWithIds));
    }

    private NoNetworkBinding(View view, DataBindingComponent defaultComponent, Object[] array) {
        super(
                defaultComponent,
                view,
                (RelativeLayout) array[0]);
        // -1 marks every bit while the constructor runs; invalidateAll below narrows it to the
        // single rebind-all bit.
        this.mDirtyFlags = -1L;
        ImageView imageView = (ImageView) array[1];
        // The root's layout tag has served mapBindings and is cleared, and the view then carries
        // this binding under R.id.dataBinding.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mainColor;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change arriving while the views are
            // updated sets a fresh bit for the next pass instead of being lost.
            mainColor = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListViewModel mViewModel = this.mViewModel;
        View.OnClickListener clickListener = this.mClickListener;
        int backgroundColor = 0;
        int visibility = 0;
        // 0x17 covers the two field bits, the view model and rebind-all. The click bit 0x8 alone
        // skips reading the model.
        if ((mainColor & 0x17L) != 0L) {
            // 0x15 = 0x1 | 0x4 | 0x10, so the background is re-read when headerColor fired, the
            // model changed or everything was invalidated. Example: with only 0x2 set, 0x2 & 0x15
            // = 0, so headerColor is neither read nor re-registered.
            if ((mainColor & 0x15L) != 0L) {
                ObservableField<Integer> backgroundColorInt = null;
                if (mViewModel != null) {
                    backgroundColorInt = mViewModel.headerColor;
                }
                // Registering under local id 0 makes a later change of this field reach
                // onFieldChange with n = 0.
                updateRegistration(0, backgroundColorInt);
                Integer value = backgroundColorInt != null ? backgroundColorInt.get() : null;
                // A null model or a null field value unboxes to 0, so the background becomes color
                // 0 (fully transparent).
                backgroundColor = ViewDataBinding.safeUnbox(value);
            }
            if ((mainColor & 0x16L) != 0L) {
                ObservableField<Integer> visibilityField = null;
                if (mViewModel != null) {
                    visibilityField = mViewModel.emptyViewVisibility;
                }
                updateRegistration(1, visibilityField);
                Integer value = visibilityField != null ? visibilityField.get() : null;
                // Null likewise yields 0, which is View.VISIBLE, so the root shows when no model
                // or value is present.
                visibility = ViewDataBinding.safeUnbox(value);
            }
        }
        // 0x18 = 0x8 | 0x10: the listener is reapplied on its own bit or on rebind-all.
        if ((mainColor & 0x18L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((mainColor & 0x15L) != 0L) {
            rootLayout.setBackgroundColor(backgroundColor);
        }
        if ((mainColor & 0x16L) != 0L) {
            rootLayout.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the rebind-all bit 0x10, which every mask in executeBindings includes.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        // n is the local id given to updateRegistration: 0 for headerColor, 1 for
        // emptyViewVisibility. Only a whole-object change (n2 == 0) marks its bit; any other
        // property id returns false.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                ObservableField<?> field = (ObservableField<?>) o;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                ObservableField<?> field = (ObservableField<?>) o;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void setOnClick(View.OnClickListener onClickListener) {
        super.mClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's listener property, then schedules executeBindings.
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public final void setViewModel(ListViewModel mViewModel) {
        super.mViewModel = mViewModel;
        synchronized (this) {
            // The model bit makes both the background and visibility blocks re-read and
            // re-register their fields.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
