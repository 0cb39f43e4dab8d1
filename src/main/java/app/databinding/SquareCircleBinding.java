/*
 * Binds a layout with a square choice and a circle choice, each having a group, a background image
 * and a default image, plus a cancel image and a sync text. The nine-slot array from mapBindings
 * supplies six views to SquareCircleBindingBase, and the two background images in slots 3 and 6
 * are only cast. invalidateAll marks mDirtyFlags and schedules a rebind, and executeBindings only
 * clears the flag.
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

import com.zensatix.smart.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SquareCircleBinding extends SquareCircleBindingBase  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public SquareCircleBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private SquareCircleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base's parameter order differs from slot order: the circle group in slot 5 comes
        // before the square group in slot 2, and circleImage takes slot 7 while squareImage takes
        // slot 4.
        super(bindingComponent, root, (Group) bindings[5], (Group) bindings[2], (AppCompatImageView) bindings[1],
                (ShapeableImageView) bindings[7], (ShapeableImageView) bindings[4], (AppCompatTextView) bindings[8]);
        // Views without a field of their own are still cast to their layout types
        AppCompatImageView circleBackground = (AppCompatImageView) bindings[6];
        AppCompatImageView squareBackground = (AppCompatImageView) bindings[3];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIndexMap.put(R.id.iv_cancel, 1);
        viewIndexMap.put(R.id.group_square, 2);
        viewIndexMap.put(R.id.iv_square_bg, 3);
        viewIndexMap.put(R.id.iv_square_default, 4);
        viewIndexMap.put(R.id.group_circle, 5);
        viewIndexMap.put(R.id.iv_circle_bg, 6);
        viewIndexMap.put(R.id.iv_circle_default, 7);
        viewIndexMap.put(R.id.txt_sync, 8);
    }

}
