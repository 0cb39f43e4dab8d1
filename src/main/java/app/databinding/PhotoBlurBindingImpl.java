/*
 * Concrete binding for the photo layout. Slots 3 to 7 come from view ids, while the root,
 * PhotoView and placeholder at 0, 1 and 2 are found by mapBindings through layout tags. Its one
 * variable is the click listener: setOnClick stores it and sets dirty bit 0x1, invalidateAll sets
 * 0x2, and executeBindings applies the listener to the placeholder and the photo view when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import io.getstream.photoview.PhotoView;

import net.robinx.lib.blurview.BlurBehindView;

public final class PhotoBlurBindingImpl extends PhotoBlurBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.img_loading, 3);
        viewIdToIndex.put(R.id.fl_top, 4);
        viewIdToIndex.put(R.id.iv_back, 5);
        viewIdToIndex.put(R.id.blur_save, 6);
        viewIdToIndex.put(R.id.img_save_defalut_color, 7);
    }

    public PhotoBlurBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }

    private PhotoBlurBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (BlurBehindView) bindings[6], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[7], (PhotoView) bindings[1]
        );
        // Views found through layout tags have those tags cleared once mapped; id-mapped views
        // keep theirs.
        this.imgPlaceholder.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.photoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
		View.OnClickListener clickListener = mClickListener;
        // For example, after only setOnClick the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // views get the listener; a null listener is passed through as well.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgPlaceholder.setOnClickListener(clickListener);
            this.photoView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }
    /**
     * The field is written before the bit is set, so the pass that requestRebind schedules reads
     * the new listener.
     */
    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        this.mClickListener = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
