/*
 * Concrete binding for the feedback-reply layout. mapBindings fills a twelve-slot array, with the
 * root at index 0 and eleven id-bearing views at 1 to 11, and the constructor passes seven of them
 * to the base fields. There are no bound variables, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.LoadingButton;

public final class EditContentBindingImpl extends EditContentBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Each id's slot must match the index the constructor reads; slots 1, 2, 3 and 6 are
        // mapped but go to no field.
        viewIdToIndex.put(R.id.txt_title, 1);
        viewIdToIndex.put(R.id.constraint_content, 2);
        viewIdToIndex.put(R.id.nested_scroll_content, 3);
        viewIdToIndex.put(R.id.et_content, 4);
        viewIdToIndex.put(R.id.txt_indicator, 5);
        viewIdToIndex.put(R.id.txt_attachment, 6);
        viewIdToIndex.put(R.id.v_img_photo, 7);
        viewIdToIndex.put(R.id.img_photo, 8);
        viewIdToIndex.put(R.id.recyclerView, 9);
        viewIdToIndex.put(R.id.txt_cancel_message, 10);
        viewIdToIndex.put(R.id.txt_submit_message, 11);
    }

    public EditContentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }

    private EditContentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // By index, etContent is slot 4, imgPhoto 8, recyclerView 9, txtIndicator 5 and
        // photoContainer 7 (id v_img_photo), while the two LoadingButtons come from ids
        // txt_cancel_message (10) and txt_submit_message (11). A view of another type at any of
        // these ids fails its cast here.
        super(bindingComponent, root, (AppCompatEditText) bindings[4], (AppCompatImageView) bindings[8], (RecyclerView) bindings[9],
                (LoadingButton) bindings[10], (AppCompatTextView) bindings[5], (LoadingButton) bindings[11], (View) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Keeps this binding on the root under the dataBinding key so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
}
