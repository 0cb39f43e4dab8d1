/*
 * Binds a six-slot permission prompt layout through the id map below. With no bound expressions,
 * construction sets one dirty bit via invalidateAll and the single executeBindings pass clears it.
 * After that, hasPendingBindings reports false until the next invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

public final class PermissionPromptBinding extends PromptBaseBinding {
    /**
     * Here txt_permission is slot 1 and txt_des slot 2, swapped relative to
     * PermissionDialogBinding; every index must be under the six slots mapBindings allocates.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    
    public PermissionPromptBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, PermissionPromptBinding.viewIdMap));
    }
    
    /**
     * The text views at slots 1, 2, 4 and 5 and the plain view at slot 3 are cast, so a layout
     * with other widget types at those ids throws ClassCastException.
     */
    private PermissionPromptBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view);
        this.dirtyFlags = -1L;
        final AppCompatTextView appCompatTextView = (AppCompatTextView)array[4];
        final AppCompatTextView appCompatTextView2 = (AppCompatTextView)array[5];
        final AppCompatTextView appCompatTextView3 = (AppCompatTextView)array[2];
        final AppCompatTextView appCompatTextView4 = (AppCompatTextView)array[1];
        final View view2 = (View)array[3];
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Tags the root view so DataBindingUtil.getBinding can return this instance.
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    /**
     * Nothing is observed, so no change ever triggers a rebind from here.
     */
    @Override
    public final boolean onFieldChange(int n, Object o, int i) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        PermissionPromptBinding.viewIdMap.put(R.id.txt_permission, 1);
        PermissionPromptBinding.viewIdMap.put(R.id.txt_des, 2);
        PermissionPromptBinding.viewIdMap.put(R.id.v_divide_line, 3);
        PermissionPromptBinding.viewIdMap.put(R.id.bt_cancel, 4);
        PermissionPromptBinding.viewIdMap.put(R.id.bt_confirm, 5);
    }
}
