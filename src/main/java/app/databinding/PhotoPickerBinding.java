/*
 * Binds a photo picker layout with a title and take-a-picture, photo-album and cancel text views.
 * A five-slot array from mapBindings feeds the three action texts to PhotoPickerBindingBase in
 * reverse slot order (4, 3, 2), while the title in slot 1 is only cast. The dirty-flag methods
 * share mDirtyFlags under the instance lock, and executeBindings just clears it because nothing is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

public final class PhotoPickerBinding extends PhotoPickerBindingBase  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public PhotoPickerBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 and the four IDs in viewIndexMap at 1 to 4.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private PhotoPickerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // If any slot holds a view of a different class, the cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        // Views without a field of their own are still cast to their layout types
        AppCompatTextView titleText = (AppCompatTextView) bindings[1];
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
        viewIndexMap.put(R.id.txt_title, 1);
        viewIndexMap.put(R.id.txt_take_a_picture, 2);
        viewIndexMap.put(R.id.txt_photo_album, 3);
        viewIndexMap.put(R.id.txt_cancel, 4);
    }

}
