/*
 * Binds a layout holding a close image and a ColorPaletteView to typed view references, with no
 * data expressions to evaluate. The constructor maps the view tree into a three-slot array, passes
 * slots 2 and 1 to the superclass, stores the binding on the root and marks it dirty.
 * invalidateAll, hasPendingBindings and executeBindings then share mDirtyFlags under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ColorPaletteView;

public final class ColorPaletteBinding2 extends ColorPaletteBinding  {

    /**
     * Maps a view ID to its slot in the array that mapBindings fills. The static block at the end
     * fills it during class initialization, before any constructor reads it.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Starts nonzero, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ColorPaletteBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private ColorPaletteBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ColorPaletteView) bindings[2], (AppCompatImageView) bindings[1]);
        LinearLayout container = (LinearLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIndexMap.put(R.id.img_close, 1);
        viewIndexMap.put(R.id.colorPaletteView, 2);
    }

}
