/*
 * Binds a titled tab screen with a TabLayout, a ViewPager2, the image button iv_connect_back, a
 * v_40_black view, and a txt_hint text with its group. mapBindings fills nine slots: the button
 * (slot 6), the tab layout (slot 2) and the pager (slot 4) go to the TabPagerBinding superclass,
 * and the rest are only cast. It uses the same titleBar, tab_layout and v_12 IDs at slots 1 to 3
 * as the tab pager binding, but maps view_pager2 at slot 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.TitleBar;
import com.google.android.material.tabs.TabLayout;

public final class TitleTabsBinding extends TabPagerBinding  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public TitleTabsBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots cover the highest mapped index, 8 (group_hint_ui).
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private TitleTabsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[6], (TabLayout) bindings[2],
                (ViewPager2) bindings[4]);
        // Views without a field of their own are still cast to their layout types
        Group hintGroup = (Group) bindings[8];
        TitleBar titleBar = (TitleBar) bindings[1];
        AppCompatTextView hintText = (AppCompatTextView) bindings[7];
        View spacerView = (View) bindings[3];
        View maskView = (View) bindings[5];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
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
        // Returns false for every field, so within this class only invalidateAll sets mDirtyFlags.
        return false;
    }

    static {
        viewIndexMap.put(R.id.titleBar, 1);
        viewIndexMap.put(R.id.tab_layout, 2);
        viewIndexMap.put(R.id.v_12, 3);
        viewIndexMap.put(R.id.view_pager2, 4);
        viewIndexMap.put(R.id.v_40_black, 5);
        viewIndexMap.put(R.id.iv_connect_back, 6);
        viewIndexMap.put(R.id.txt_hint, 7);
        viewIndexMap.put(R.id.group_hint_ui, 8);
    }

}
