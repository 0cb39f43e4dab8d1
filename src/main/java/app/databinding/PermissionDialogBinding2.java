/*
 * Binds a permission dialog layout of six slots (two buttons, two text views and a divider under a
 * ConstraintLayout root) with no binding expressions. The constructor resolves each view once
 * through VIEW_IDS, clears the root's mapping tag, registers itself on the view and ends with
 * invalidateAll. The flag methods then track bit 0x1 until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

public final class PermissionDialogBinding2 extends DialogBaseBinding  {

    public PermissionDialogBinding2(View view, DataBindingComponent bindingComponent) {
        // the layout's views are mapped once and handed to the main constructor
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    /**
     * Slot 0 is the tagged root and slots 1 to 5 follow VIEW_IDS; each cast must match the widget
     * type in the layout.
     */
    private PermissionDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        AppCompatTextView btCancel = (AppCompatTextView) bindings[4];
        AppCompatTextView btConfirm = (AppCompatTextView) bindings[5];
        AppCompatTextView txtDes = (AppCompatTextView) bindings[1];
        AppCompatTextView txtPermission = (AppCompatTextView) bindings[2];
        View vDivideLine = (View) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Five IDs for slots 1 to 5, plus the root, give the 6 passed to mapBindings.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.txt_des, 1);
        VIEW_IDS.put(R.id.txt_permission, 2);
        VIEW_IDS.put(R.id.v_divide_line, 3);
        VIEW_IDS.put(R.id.bt_cancel, 4);
        VIEW_IDS.put(R.id.bt_confirm, 5);
    }
}
