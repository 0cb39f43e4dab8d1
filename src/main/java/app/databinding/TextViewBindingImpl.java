/*
 * Concrete binding for the single-text layout. mapBindings is asked for one slot and no id map, so
 * slot 0 is the root itself, which becomes txtTitle. With no bound variables, executeBindings only
 * clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;

public final class TextViewBindingImpl extends TextViewBinding {

    public TextViewBindingImpl(View root, DataBindingComponent bindingComponent
    ) {
        // The cast works only when the layout's root element is an AppCompatTextView; otherwise
        // construction throws ClassCastException.
        super(bindingComponent, root, (AppCompatTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.txtTitle.setTag(null);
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
