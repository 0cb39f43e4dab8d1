/*
 * Binds a post list item: avatar, name, time and content texts, a RecyclerView, a strip of three
 * pictures, a v_bottom view and a divider. mapBindings fills twelve slots from viewIndexMap; nine
 * go to PostItemBindingBase fields, while the RecyclerView in slot 5 and v_bottom in slot 10 are
 * only cast. After storing the binding on the root, the constructor calls invalidateAll, which
 * sets mDirtyFlags and schedules executeBindings. That pass only resets the flags because the
 * layout has no expressions.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class PostItemBinding extends PostItemBindingBase  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public PostItemBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private PostItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 11 (v_divide_line) is passed last as divideLine. Picture slots 7, 9 and 8 fill
        // picOne, picThree and picTwo in the base's parameter order.
        super(bindingComponent, root, (ShapeableImageView) bindings[1], (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[8], (LinearLayout) bindings[6],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (View) bindings[11]);
        // Views without a field of their own are still cast to their layout types
        RecyclerView imageList = (RecyclerView) bindings[5];
        View bottomView = (View) bindings[10];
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them, so a change made on another thread is visible here.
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
        viewIndexMap.put(R.id.img_avatar, 1);
        viewIndexMap.put(R.id.txt_name, 2);
        viewIndexMap.put(R.id.txt_time, 3);
        viewIndexMap.put(R.id.txt_content, 4);
        viewIndexMap.put(R.id.recyclerView, 5);
        viewIndexMap.put(R.id.ll_pic, 6);
        viewIndexMap.put(R.id.img_pic_one, 7);
        viewIndexMap.put(R.id.img_pic_two, 8);
        viewIndexMap.put(R.id.img_pic_three, 9);
        viewIndexMap.put(R.id.v_bottom, 10);
        viewIndexMap.put(R.id.v_divide_line, 11);
    }

}
