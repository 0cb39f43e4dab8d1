/*
 * Bottom dialog offering take-a-picture, photo album or cancel. The picture and album choices pass
 * a fixed string key to the intent listener, and every choice then closes the dialog.
 */
package app.popup;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;

import app.base.BaseBottomDialog;
import app.databinding.PhotoPickerBindingBase;
import app.log.StorageManager;
import app.listener.IntentListener;

public final class SelectionModeDialog extends BaseBottomDialog implements View.OnClickListener {

    public PhotoPickerBindingBase binding;
    public IntentListener listener;

    public SelectionModeDialog(final BaseDataBindingActivity context) {
        super(context, R.style.XinBottomSheetDialog);
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();

        // These listeners are attached after super.bindListeners(), so binding must already be set by
        // then.
        binding.takePictureText.setOnClickListener(this);
        binding.photoAlbumText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
    }

    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public final View createView() {
        binding = (PhotoPickerBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_dial_selection_mode, null, false);
        return binding.getRoot();
    }

    @Override
    public final void onClick(View view) {
        if (StorageManager.isRapidCallDefault()) return;

        int id = view.getId();
        // In both choice branches dismissal comes after the listener call, so the dialog closes
        // even when no listener is set.
        if (id == R.id.txt_take_a_picture) {
            if (listener != null) {
                // Receivers must match the exact keys take_a_picture and photo_album, since these
                // strings are the only signal passed.
                listener.onIntent("take_a_picture");
            }
            dismissDialog();
        } else if (id == R.id.txt_photo_album) {
            if (listener != null) {
                listener.onIntent("photo_album");
            }
            dismissDialog();
        } else if (id == R.id.txt_cancel) {
            dismissDialog();
        }

    }

    /**
     * Unlike ColorPaletteDialog, this only stores the listener and never touches the binding, so
     * it may be called before the view is inflated.
     */
    public void setOnIntentListener(final IntentListener listener) {
        this.listener = listener;
    }

}
