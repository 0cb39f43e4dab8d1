/*
 * Binds a tabbed screen with a TitleBar, a TabLayout, a v_12 view and a ViewPager. mapBindings
 * fills five slots; the tab layout (slot 2) and the pager (slot 4) go to TabPagerBindingBase,
 * while the title bar and v_12 are only cast. The constructor stores the binding on the root and
 * calls invalidateAll, whose scheduled executeBindings resets mDirtyFlags, the only state these
 * methods share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.TitleBar;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 extends TabPagerBindingBase  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public TabPagerBinding2(View root, DataBindingComponent bindingComponent) {
        // Index 4 (view_pager) is the highest mapped slot, so the array size is 5.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private TabPagerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TabLayout) bindings[2], (ViewPager) bindings[4]);
        // Views without a field of their own are still cast to their layout types
        TitleBar titleBar = (TitleBar) bindings[1];
        View spacerView = (View) bindings[3];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so hasPendingBindings is true from construction until the first rebind.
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
        viewIndexMap.put(R.id.titleBar, 1);
        viewIndexMap.put(R.id.tab_layout, 2);
        viewIndexMap.put(R.id.v_12, 3);
        viewIndexMap.put(R.id.view_pager, 4);
    }

}
