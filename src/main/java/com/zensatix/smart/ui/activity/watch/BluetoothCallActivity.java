/*
 * Menu screen for the watch's Bluetooth calling, with three rows: sync contacts, a help page for
 * enabling calls, and a confirm dialog for disabling them. onPostCreate makes this activity the
 * click listener of each row, and onClick dispatches on the view id.
 */
package com.zensatix.smart.ui.activity.watch;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.utils.PreferenceHelper;

import app.callbacks.WatchFaceSyncBinder;
import app.dialog.BottomSelectDialog;

public class BluetoothCallActivity extends BaseActivity implements View.OnClickListener {


    public static final int REQUEST_CODE = 0;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_sync_contact)
    RelativeLayout rl_sync_contact;
    @BindView(R.id.rl_enable_bluetooth_call)
    RelativeLayout rl_enable_bluetooth_call;
    @BindView(R.id.rl_disable_bluetooth_call)
    RelativeLayout rl_disable_bluetooth_call;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bluetooth_call;
    }

    @Override
    public final void setupViews() {
        tv_title.setText(R.string.bluetooth_call);
    }

    @Override
    public final void onPostCreate() {
        rl_sync_contact.setOnClickListener(this);
        rl_enable_bluetooth_call.setOnClickListener(this);
        rl_disable_bluetooth_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sync_contact:
                // The flag "first_import_contct" defaults to true, so the user gets the sync help
                // screen (jump_type 0) instead of the contact list until false is stored under
                // that key. ContactsActivity uses the same key and check.
                boolean isFirstImport = (boolean) PreferenceHelper.getValue(activity, "first_import_contct", true);
                if (isFirstImport) {
                    Intent syncContactHelpActivityIntent = new Intent(activity, SyncContactHelpActivity.class);
                    syncContactHelpActivityIntent.putExtra("jump_type", 0);
                    startActivity(syncContactHelpActivityIntent);
                    return;
                }
                startActivity(new Intent(activity, ContactsActivity.class));
                break;
            case R.id.rl_enable_bluetooth_call:

                // The web view is given a string resource id rather than a URL, together with
                // h5_jump_type 3.
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("url_res_id", R.string.sw02_enable_call_bluetooth_help_url);
                intent.putExtra("h5_jump_type", 3);
                startActivity(intent);
                break;
            case R.id.rl_disable_bluetooth_call:
                // Not cancelable, so it closes only through its own buttons, which a
                // WatchFaceSyncBinder handles.
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_close_bluetooth_call;
                dialog.selectListener = new WatchFaceSyncBinder();
                dialog.margin = 50;
                dialog.cancelable = false;
                dialog.show(getSupportFragmentManager());
                break;
        }
    }
}
