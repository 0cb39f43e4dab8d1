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

/**
 * Binds a title-and-tabs layout with a classic ViewPager, so index 4 must be a ViewPager, not a
 * ViewPager2.
 */
public final class TabPagerBinding2 extends TabPagerBindingBase  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public TabPagerBinding2(View root, DataBindingComponent bindingComponent) {
        // The 5 is one above the highest mapped index, 4, for view_pager.
        this(root, bindingComponent, ViewDataBinding.k(bindingComponent, root, 5, null, viewIndexMap));
    }

    private TabPagerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only tab_layout and view_pager reach the parent. The title bar and spacer are cast but
        // kept in no field.
        super(bindingComponent, root, (TabLayout) bindings[2], (ViewPager) bindings[4]);
        // Views without a field of their own are still cast to their layout types
        TitleBar titleBar = (TitleBar) bindings[1];
        // This is a plain View cast, so the spacer may be any view type.
        View spacerView = (View) bindings[3];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        i();
    }

    @Override
    public final void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        viewIndexMap.put(R.ViewIds.titleBar, 1);
        viewIndexMap.put(R.ViewIds.tab_layout, 2);
        viewIndexMap.put(R.ViewIds.v_12, 3);
        viewIndexMap.put(R.ViewIds.view_pager, 4);
    }

}
