/*
 * Binds a three-slot layout (a FrameLayout root, a RecyclerView and a ColorPaletteView) with no
 * binding expressions. The constructor maps the view tree once through VIEW_IDS, passes the
 * palette view up to ColorPaletteBinding3, clears the root's mapping tag and ends with
 * invalidateAll, so one dirty bit stays set until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ColorPaletteView;

public final class ColorPaletteListBinding extends ColorPaletteBinding3  {

    public ColorPaletteListBinding(View view, DataBindingComponent bindingComponent) {
        // the layout's views are mapped once and handed to the main constructor
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    /**
     * Slot 0 is the tagged root and slots 1 and 2 come from VIEW_IDS; slot 2 must be a
     * ColorPaletteView or the cast throws.
     */
    private ColorPaletteListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ColorPaletteView) bindings[2]);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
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

    /**
     * Nothing is observed, so every change is reported as unhandled.
     */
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
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.recyclerView, 1);
        VIEW_IDS.put(R.id.colorPaletteView, 2);
    }
}
