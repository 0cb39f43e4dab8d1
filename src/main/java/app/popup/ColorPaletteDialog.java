/*
 * Bottom dialog that shows a color palette layout. createView inflates the binding, and
 * bindListeners attaches this click handler to the palette icon, so createView must run before
 * bindListeners or setOnIntentListener touch the binding. Clicks are ignored while
 * isRapidCallDefault is true. An intent listener set by the caller is kept and also handed to the
 * palette view.
 */
package app.popup;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;

import app.base.BaseBottomDialog;
import app.databinding.ColorPaletteBinding;
import app.log.StorageManager;
import app.listener.IntentListener;

public final class ColorPaletteDialog extends BaseBottomDialog implements View.OnClickListener {

    public ColorPaletteBinding binding;
    public IntentListener intentListener;
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    public ColorPaletteDialog(final BaseDataBindingActivity context) {
        super(context, R.style.XinBottomSheetDialog_NotDim);
    }

    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public final void initData() {}

    @Override
    public final View createView() {
        binding = (ColorPaletteBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_dial_color_palette, null, false);
        return binding.getRoot();
    }

    @Override
    public final void bindListeners() {
        binding.paletteIcon.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (StorageManager.isRapidCallDefault()) return;

        int id = view.getId();

        // Only the img_close id leads to dismissal; views with any other id do nothing here.
        if (id == R.id.img_close) {
            dismissDialog();
        }
    }

    /**
     * Writes through binding to the palette view as well as storing the listener, so it needs
     * createView to have run first.
     */
    public void setOnIntentListener(final IntentListener listener) {
        this.intentListener = listener;
        binding.colorPalette.setOnIntentListener(listener);
    }

}
