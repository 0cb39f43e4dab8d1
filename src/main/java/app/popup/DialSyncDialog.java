/*
 * Bottom dialog for pushing a watch-face preview to the device. setPreview loads the image into
 * the square or circle group, startSync shows the dialog in its initial state, and setSyncStatus
 * switches the buttons between loading, finished and idle looks. The sync text also serves as a
 * state marker. onClick compares its label with the sync_to_the_current_dial string to choose
 * between asking the confirm listener to start and simply dismissing.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DialCircleSyncView;
import com.zensatix.smart.utils.ImageLoadUtils;

import app.base.BaseBottomDialog;
import app.databinding.SquareCircleBindingBase;
import app.log.StorageManager;
import app.listener.ConfirmListener;

public final class DialSyncDialog extends BaseBottomDialog implements View.OnClickListener {
    public SquareCircleBindingBase binding;
    public ConfirmListener confirmListener;

    public DialSyncDialog(final FragmentActivity context) {
        super(context, R.style.XinBottomSheetDialog);
        // The base constructor binds the views, so the listeners are wired before show() is ever
        // called.
    }

    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public final void initData() {}

    @Override
    public final View createView() {
        binding = (SquareCircleBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_dial_sync, null, false);
        return binding.getRoot();
    }

    @Override
    public final void configureWindow() {
        super.configureWindow();
    }

    @Override
    public final void bindListeners() {
        binding.cancelImage.setOnClickListener(this);
        binding.syncText.setOnClickListener(this);
    }

    /**
     * Loading dims and disables the sync text and hides cancel, so a sync cannot be restarted or
     * the dialog closed mid-transfer. Any other status restores both. Only Finish, Error and Init
     * change the label; any other status keeps the current text.
     */
    public final void setSyncStatus(DialCircleSyncView.Status status) {
        if (status == DialCircleSyncView.Status.Loading) {
            binding.syncText.setAlpha(0.25f);
            binding.syncText.setEnabled(false);
            binding.cancelImage.setVisibility(View.GONE);
        } else {
            binding.syncText.setAlpha(1f);
            binding.syncText.setEnabled(true);
            binding.cancelImage.setVisibility(View.VISIBLE);
            if (status == DialCircleSyncView.Status.Finish) {
                binding.syncText.setText(getContext().getString(R.string.synchronous_completion));
            } else if (status == DialCircleSyncView.Status.Error || status == DialCircleSyncView.Status.Init) {
                binding.syncText.setText(getContext().getString(R.string.sync_to_the_current_dial));
            }
        }
    }

    /**
     * Type 1 selects the square preview; every other value, including 0 or negative, uses the
     * circle image.
     */
    public final void setPreview(int type, String preview) {
        if (type == 1) {
            ImageLoadUtils.loadImageWithPlaceholder(preview, binding.squareImage);
            binding.circleGroup.setVisibility(View.GONE);
            binding.squareGroup.setVisibility(View.VISIBLE);
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(preview, binding.circleImage);
            binding.circleGroup.setVisibility(View.VISIBLE);
            binding.squareGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Calls show only when hidden, so repeated calls do not show twice. It also resets the label
     * to the text that onClick treats as a request to start.
     */
    public final void startSync() {
        if (!isShowing()) show();
        setSyncStatus(DialCircleSyncView.Status.Init);
    }

    @Override
    public final void onClick(View view) {
        if (StorageManager.isRapidCallDefault()) return;

        int id = view.getId();
        if (id == R.id.iv_cancel) {
            dismissDialog();
        } else if (id == R.id.txt_sync) {
            // With no confirm listener set, a tap on the sync text does nothing, not even dismiss.
            if (confirmListener != null) {
                // After Finish the label reads synchronous_completion, so the same button then
                // closes the dialog instead of starting another sync.
                if (TextUtils.equals(binding.syncText.getText().toString(), getContext().getString(R.string.sync_to_the_current_dial))) {
                    confirmListener.onConfirm();
                } else {
                    dismissDialog();
                }
            }
        }

    }

    public void setOnConfirmListener(final ConfirmListener listener) {
        this.confirmListener = listener;
    }

}
