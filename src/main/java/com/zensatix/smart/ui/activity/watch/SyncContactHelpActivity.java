/*
 * Help screen for syncing contacts. It can open a contact picker, and once the picker returns it
 * moves on to ContactsActivity and closes itself. The jump_type extra decides whether the add
 * button appears. The button asks for READ_CONTACTS first when it is not already granted.
 */
package com.zensatix.smart.ui.activity.watch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.callbacks.SyncContactHelpDialogListener;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.ArrayList;

public class SyncContactHelpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_add_contact)
    Button bt_add_contact;

    @Override
    public final void onPreCreate() {
        Intent intent = getIntent();
        // jump_type 0, which is also the value when the extra is absent, shows the add button and
        // 1 hides it; any other value keeps the layout's own visibility.
        int type = intent.getIntExtra("jump_type", 0);
        if (type == 0) {
            bt_add_contact.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            bt_add_contact.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPostCreate() {
        bt_add_contact.setOnClickListener(this);

    }

    @Override
    public final void setupViews() {
        tv_title.setText(R.string.sync_contact);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sync_contact_help;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_contact:
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    openContactPicker();
                } else {
                    // Without the permission, a dialog is shown; the picker is not opened from
                    // here.
                    PermissionUtils.showPermissionDialogDefault(this, getString(R.string.permison_set__hint), getString(R.string.read_your_contacts_permissions), new SyncContactHelpDialogListener(this), Manifest.permission.READ_CONTACTS);
                }


                break;
        }
    }

    /**
     * Starts SelectContactActivity with an empty select_contact_id list and request code 3000. It
     * then stores first_import_contct as false at once, whether or not the user picks anything.
     */
    public final void openContactPicker() {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_contact_id", new ArrayList());
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
        //第一次导入联系人
        PreferenceHelper.putValue(activity, "first_import_contct", Boolean.FALSE);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 3000 moves on, including a cancel with null data:
        // ContactsActivity opens and this screen finishes, so back does not return here.
        if (requestCode == 3000) { //选择联系人后返回处理
            Intent intent = new Intent(activity, ContactsActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
