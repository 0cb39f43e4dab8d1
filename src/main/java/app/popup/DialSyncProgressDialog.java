/*
 * Centered dialog that reports watch-face transfer progress. showDownloading opens it with a reset
 * circle and downloading text, and showSyncing swaps the label. showSuccess, showFailure and
 * showError set a final state and post a DismissTask on the root view that closes the dialog one
 * second later. The two constructors differ only in window style: the FragmentActivity one uses
 * the not_dim style.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.c0_2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DialCircleSyncView;

import app.base.BaseDialog;
import app.databinding.DownloadViewBinding;

public final class DialSyncProgressDialog extends BaseDialog {

    public DownloadViewBinding binding;

    public DialSyncProgressDialog(final Context context) {
        super(context, R.style.dialog_bg_transparent);
    }

    public DialSyncProgressDialog(final FragmentActivity context) {
        super(context, R.style.dialog_bg_transparent_not_dim);
    }

    @Override
    public final void setupWindow() {
        // width is set before super.setupWindow() runs. Its value is c0_2.getScreenWidth(context) minus
        // twice c0_2.dpToPx(context, 64).
        width = c0_2.getScreenWidth(getContext()) - (c0_2.dpToPx(getContext(), 64.0F) * 2);
        // Example: if the two calls return 1080 and 168, width is 1080 - 336 = 744.
        super.setupWindow();
    }

    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public final View createView() {
        binding = (DownloadViewBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_dial_sync_progress, null, false);
        return binding.getRoot();
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Changes only the label; the circle keeps whatever status and progress it already had.
     */
    public final void showSyncing() {
        binding.txtSyncStatus.setTextColor(getContext().getColor(R.color.color_white));
        binding.txtSyncStatus.setText(getContext().getString(R.string.being_synchronized));
    }

    public final void showFailure() {
        binding.downloadView.setCurrentStatus(DialCircleSyncView.Status.Error);
        binding.txtSyncStatus.setTextColor(getContext().getColor(R.color.color_ff4d4d));
        binding.txtSyncStatus.setText(getContext().getString(R.string.synchronization_failed_please_try_again));
        // DismissTask checks isShowing, so a dialog closed by hand within that second is not
        // dismissed again.
        binding.getRoot().postDelayed(new DismissTask(this), 1000);
    }

    /**
     * Progress is reset to 0 each time, so a new download starts the circle empty even after an
     * earlier one reached 100.
     */
    public final void showDownloading() {
        if (!isShowing()) show();
        binding.downloadView.setCurrentStatus(DialCircleSyncView.Status.Init);
        binding.downloadView.setProgress(0);
        binding.txtSyncStatus.setTextColor(getContext().getColor(R.color.color_white));
        binding.txtSyncStatus.setText(getContext().getString(R.string.be_downloding));
    }

    /**
     * Applies the same error state, red text and delayed dismiss as showFailure.
     */
    public final void showError() {
        binding.downloadView.setCurrentStatus(DialCircleSyncView.Status.Error);
        binding.txtSyncStatus.setTextColor(getContext().getColor(R.color.color_ff4d4d));
        binding.txtSyncStatus.setText(getContext().getString(R.string.synchronization_failed_please_try_again));
        binding.getRoot().postDelayed(new DismissTask(this), 1000);
    }

    public final void showSuccess() {
        // Progress is set to 100 before Finish, so the circle reads full even if the last reported
        // progress was lower.
        binding.downloadView.setProgress(100);
        binding.downloadView.setCurrentStatus(DialCircleSyncView.Status.Finish);
        binding.txtSyncStatus.setTextColor(getContext().getColor(R.color.color_white));
        binding.txtSyncStatus.setText(getContext().getString(R.string.synchronization_succeeded));
        binding.getRoot().postDelayed(new DismissTask(this), 1000);
    }

}
