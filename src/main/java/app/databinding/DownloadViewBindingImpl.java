/*
 * Concrete binding that maps the layout into a three-slot array, with the root at index 0 and the
 * two id-bearing views at 1 and 2, then hands those views to the base class. It has no bound
 * variables, so executeBindings only clears the dirty flag, and hasPendingBindings reports true
 * from invalidateAll until that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DialCircleSyncView;

public final class DownloadViewBindingImpl extends DownloadViewBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.download_view, 1);
        viewIdToIndex.put(R.id.txt_sync_status, 2);
    }

    public DownloadViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private DownloadViewBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (DialCircleSyncView) bindings[1], (AppCompatTextView) bindings[2]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag key so it can be fetched back
        // from the view.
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

    /**
     * Assigns rather than ORs, so the all-ones starting value from the field initializer is
     * replaced by 0x1 when the constructor calls this.
     */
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
