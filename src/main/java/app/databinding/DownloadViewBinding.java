/*
 * Declares the data-binding base for a layout with a dial sync view and a sync-status text,
 * exposing both as final fields; it passes zero to ViewDataBinding, so it registers no observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zensatix.smart.ui.view.DialCircleSyncView;

public abstract class DownloadViewBinding extends ViewDataBinding {

    public static final int DEFAULT;
    public final DialCircleSyncView downloadView;
    public final AppCompatTextView txtSyncStatus;

    static {
        DEFAULT = 0;
    }

    public DownloadViewBinding(Object bindingComponent, View root, DialCircleSyncView downloadView, AppCompatTextView txtSyncStatus
    ) {
        super(bindingComponent, root, 0
        );
        this.downloadView = downloadView;
        this.txtSyncStatus = txtSyncStatus;
    }
}
