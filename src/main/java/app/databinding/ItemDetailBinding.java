/*
 * Binds an item detail layout with title, time, status, problem and description texts, a strip of
 * three pictures and a RecyclerView. mapBindings fills a twelve-slot array using the root's ID
 * map. The constructor passes eight slots to ItemDetailBindingBase in that class's parameter
 * order, not slot order, then stores the binding on the root and requests a rebind. The layout has
 * no expressions, so executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;

public final class ItemDetailBinding extends ItemDetailBindingBase  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public ItemDetailBinding(View root, DataBindingComponent bindingComponent) {
        // Slot 0 is the root and slots 1 through 11 come from viewIndexMap, so the size 12 must
        // cover the highest mapped index, 11.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private ItemDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, slot 8 (img_pic_one) becomes
        // picOneImage, and slot 10 (img_pic_three) becomes picThreeImage ahead of slot 9.
        super(bindingComponent, root, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[9], (LinearLayout) bindings[7], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
        // Views without a field of their own are still cast to their layout types
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
        RecyclerView imageList = (RecyclerView) bindings[6];
        AppCompatTextView descriptionText = (AppCompatTextView) bindings[1];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 makes hasPendingBindings true until executeBindings clears it.
                // requestRebind schedules that pass rather than running it here.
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
        viewIndexMap.put(R.id.txt_des, 1);
        viewIndexMap.put(R.id.txt_time, 2);
        viewIndexMap.put(R.id.txt_status, 3);
        viewIndexMap.put(R.id.cl_content, 4);
        viewIndexMap.put(R.id.txt_title, 5);
        viewIndexMap.put(R.id.recyclerView, 6);
        viewIndexMap.put(R.id.ll_pic, 7);
        viewIndexMap.put(R.id.img_pic_one, 8);
        viewIndexMap.put(R.id.img_pic_two, 9);
        viewIndexMap.put(R.id.img_pic_three, 10);
        viewIndexMap.put(R.id.txt_problem, 11);
    }

}
