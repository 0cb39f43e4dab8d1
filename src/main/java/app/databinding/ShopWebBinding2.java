/*
 * Binds a shop web layout with a BaseSmartRefreshLayout, a ShopWebView, an ll_no_net layout and a
 * progress bar. mapBindings fills eight slots: four go to the superclass, and the inner
 * ConstraintLayout in slot 1 has its tag cleared like the root. When slot 2 holds an included
 * layout, the constructor requires it to contain iv_no_net and fails otherwise, before the binding
 * is stored on the root. A rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.ShopWebView;
import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

import app.util.ToolUtils;

public final class ShopWebBinding2 extends ShopWebBinding  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public ShopWebBinding2(View root, DataBindingComponent bindingComponent) {
        // Slots 1 and 2 have no viewIndexMap entry, so only slots 3 to 7 are found by ID; eight
        // slots cover index 7.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private ShopWebBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[5], (ProgressBar) bindings[7],
                (BaseSmartRefreshLayout) bindings[3], (ShopWebView) bindings[4]);
        // Views without a field of their own are still cast to their layout types
        ImageView noNetIcon = (ImageView) bindings[6];
        FrameLayout container = (FrameLayout) bindings[0];
        container.setTag(null);
        ConstraintLayout content = (ConstraintLayout) bindings[1];
        content.setTag(null);
        Object included = bindings[2];
        // Slot 2 may be null, in which case the iv_no_net check is skipped.
        if (included != null) {
            View includedRoot = (View) included;
            // The included layout must contain the no-network image
            ImageView imageView2 = (ImageView) ToolUtils.findChildViewById(R.id.iv_no_net, includedRoot);
            if (imageView2 == null) {
                // The resource name, of the form package:id/iv_no_net, is fetched only to build
                // the message, so construction stops with a NullPointerException naming the
                // missing view.
                String resourceName = includedRoot.getResources().getResourceName(R.id.iv_no_net);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout ivNoNet = (LinearLayout) includedRoot;
        }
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
        return false;
    }

    static {
        viewIndexMap.put(R.id.smart_layout, 3);
        viewIndexMap.put(R.id.wb, 4);
        viewIndexMap.put(R.id.ll_no_net, 5);
        viewIndexMap.put(R.id.iv_no_net, 6);
        viewIndexMap.put(R.id.progressBar, 7);
    }

}
