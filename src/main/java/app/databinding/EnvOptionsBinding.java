/*
 * Binds an environment-choice dialog layout of eleven slots with no binding expressions. Eight
 * text options are resolved by ID and handed to the DialogLocationConfigBinding constructor; the
 * option container and the title are only resolved. invalidateAll sets bit 0x1 and schedules a
 * rebind, and executeBindings just clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

public final class EnvOptionsBinding extends DialogLocationConfigBinding  {

    public EnvOptionsBinding(View view, DataBindingComponent bindingComponent) {
        // the layout's views are mapped once and handed to the main constructor
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_IDS));
    }

    private EnvOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The eight text views go up in the order the superclass constructor declares, not in slot
        // order: slot 10 (txt_cancel) first, then 8 and 9, then 7, then 3 to 6. Since all eight
        // are AppCompatTextView, swapping two slots hands the wrong view to a superclass field
        // without any error.
        super(bindingComponent, view, (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6]);
        LinearLayoutCompat llOption = (LinearLayoutCompat) bindings[1];
        TextView tvTitle = (TextView) bindings[2];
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

    public long dirtyFlags = 0xffffffffffffffffL;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Ten IDs fill slots 1 to 10 and the tagged root takes slot 0, which matches the 11 passed
        // to mapBindings.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.ll_option, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.txt_test_china, 3);
        VIEW_IDS.put(R.id.txt_test_india, 4);
        VIEW_IDS.put(R.id.txt_test_production_china, 5);
        VIEW_IDS.put(R.id.txt_test_production_india, 6);
        VIEW_IDS.put(R.id.txt_production, 7);
        VIEW_IDS.put(R.id.txt_develop_china, 8);
        VIEW_IDS.put(R.id.txt_develop_india, 9);
        VIEW_IDS.put(R.id.txt_cancel, 10);
    }
}
