/*
 * Binds the no-data tip layout: a two-slot view array gives the container and a tip text, and the
 * container's click listener, background color and visibility follow the view model. Slots 0 and 1
 * observe the view model's loadingVisibility and footerColor fields. The dirtyFlags bits are 0x1
 * for a loadingVisibility change, 0x2 for a footerColor change, 0x4 for viewModel, 0x8 for onClick
 * and 0x10 for a full invalidate. executeBindings takes and clears them under the lock and
 * re-applies only the affected properties.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base.ListViewModel;

import com.zensatix.smart.R;

public final class NoDataTipsBinding extends NoDataTipsBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Only the tip text is found by id; slot 0, the container, is read as the root.
        viewIds.put(R.id.txt_no_data_tips, 1);
    }

    public NoDataTipsBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private NoDataTipsBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (LinearLayout) views[0]);
        LinearLayout container = (LinearLayout) views[0];
        AppCompatTextView txt_no_data_tips = (AppCompatTextView) views[1];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full invalidate re-reads and
            // re-applies all three properties.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is loadingVisibility and 1 is footerColor, matching the
                // updateRegistration calls in executeBindings.
                return onChangeViewModelLoadingVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelFooterColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisibility(ObservableField<Integer> viewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooterColor(ObservableField<Integer> viewModelFooterColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel viewModel = this.viewModel;
        View.OnClickListener onClick = this.onClick;
        int viewModelFooterColor = 0;
        int viewModelLoadingVisibility = 0;
        // 0x17 skips reading the view model when only the click listener changed, which sets just
        // 0x8.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is loadingVisibility, viewModel or full invalidate. A footerColor change alone
            // sets 0x2, which fails both this test and the one before setVisibility, so visibility
            // is neither re-read nor re-applied.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField viewModelLoadingVisibilityField = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibilityField = viewModel.loadingVisibility;
                }
                updateRegistration(0, viewModelLoadingVisibilityField);
                // safeUnbox maps a null Integer to 0, so a missing view model or empty field
                // yields 0, which is View.VISIBLE.
                viewModelLoadingVisibility = ViewDataBinding.safeUnbox((viewModelLoadingVisibilityField != null) ? (Integer) viewModelLoadingVisibilityField.get() : null);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField viewModelFooterColorField = null;
                if (viewModel != null) {
                    // read viewModel.footerColor
                    viewModelFooterColorField = viewModel.footerColor;
                }
                updateRegistration(1, viewModelFooterColorField);
                // A missing view model or null color likewise yields 0, a fully transparent
                // background.
                viewModelFooterColor = ViewDataBinding.safeUnbox((viewModelFooterColorField != null) ? (Integer) viewModelFooterColorField.get() : null);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.container.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Each apply step uses the same mask as its read step, so the zero defaults are never
            // applied unless the value was read in this pass.
            this.container.setBackgroundColor(viewModelFooterColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.container.setVisibility(viewModelLoadingVisibility);
        }
    }

}
