/*
 * Shows and edits the call contacts kept for the connected watch, stored through a DAO keyed by
 * the watch's Bluetooth MAC. Contacts are added by starting SelectContactActivity for a result and
 * replacing the list with what it returns. Removal goes through an edit mode where rows show
 * checkboxes. The remaining contacts are then sent to the watch, and the DAO and list change only
 * when a DELETE_CONTACT event reports success. The shared state is the contacts list the adapter
 * shows, the selection in selectedContacts and allSelected, and selectedNames, one "name:phone"
 * string per contact that is passed to the selector.
 */
package com.zensatix.smart.ui.activity.watch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.watch.ContactBean;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.BluetoothCallContactDao;
import com.zensatix.smart.ui.view.watch.SlideRecyclerView;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.device.BleManager;
import app.callbacks.ContactsBinder;
import app.callbacks.ContactsPermissionListener;
import app.watch.adapter.ContactAdapter;
import phone.call.ContactComparator;
import app.dialog.BottomSelectDialog;

import app.callbacks.WatchFaceHelper;
import app.callbacks.ContactSyncDialogBinder;

import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener, DeviceEventListener {

    public static final int REQUEST_CODE = 0;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.rv_contact)
    SlideRecyclerView rv_contact;
    @BindView(R.id.tv_add_contact)
    TextView tv_add_contact;
    @BindView(R.id.tv_add_contact1)
    TextView tv_add_contact1;
    @BindView(R.id.tv_edit_contact)
    TextView tv_edit_contact;
    @BindView(R.id.tv_delete_contact)
    TextView tv_delete_contact;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.cl_no_contacts)
    ConstraintLayout cl_no_contacts;
    @BindView(R.id.cl_add_edit)
    ConstraintLayout cl_add_edit;
    @BindView(R.id.cl_delete)
    ConstraintLayout cl_delete;
    @BindView(R.id.cl_add)
    ConstraintLayout cl_add;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Every change to this list is followed by reassigning contactAdapter.data and calling
     * notifyDataSetChanged, so the adapter always shows the current list object.
     */
    public List<ContactBean> contacts;
    /**
     * Raw lists: selectedContacts holds the ContactBean items ticked in edit mode, and
     * selectedNames holds "name:phone" strings.
     */
    public ArrayList selectedContacts;
    public ArrayList selectedNames;
    public boolean allSelected;
    public ContactAdapter contactAdapter;
    public BluetoothCallContactDao contactDao;
    /**
     * Decides which branch onEvent takes on success: true removes only currentContact, false
     * removes every selected contact.
     */
    public boolean deleteSingle;
    public ContactBean currentContact;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public final void onPreCreate() {
        contacts = new ArrayList<>();
        selectedContacts = new ArrayList();
        selectedNames = new ArrayList();
        // The empty list made above is replaced by the DAO's rows for the watch's Bluetooth MAC.
        contacts = contactDao.queryByMac(BleManager.getInstance().getBtMac());
        for (ContactBean contact : contacts) {
            // Example: a contact named Home with number 555 gives "Home:555". The same format is
            // rebuilt in onActivityResult and onEvent, and selectedNames.remove in onEvent only
            // works if it matches.
            String name = contact.getName() + ":" + contact.getPhoneNum();

            selectedNames.add(name);
        }
        // Must run after contacts is loaded, since an empty list shows the placeholder panel.
        updateEmptyView();
        rv_contact.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contactAdapter = new ContactAdapter(this, contacts);
        rv_contact.setAdapter(contactAdapter);
    }

    @Override
    public final void onPostCreate() {
        iv_help.setOnClickListener(this);
        tv_add_contact.setOnClickListener(this);
        tv_add_contact1.setOnClickListener(this);
        tv_edit_contact.setOnClickListener(this);
        tv_delete_contact.setOnClickListener(this);
        contactAdapter.setOnItemSelectListener((selectIndex, view, selectContact, selectState) -> {
            // Only user taps count; checkbox changes made while the adapter rebinds rows are
            // ignored.
            if (((CheckBox) view).isPressed()) {
                if (selectState) {
                    selectContact.setSelect(true);
                    selectedContacts.add(selectContact);
                } else {
                    selectContact.setSelect(false);
                    selectedContacts.remove(selectContact);
                }
                // Delete stays enabled only while at least one contact is selected.
                if (selectedContacts.isEmpty()) {
                    tv_delete_contact.setEnabled(false);
                } else {
                    tv_delete_contact.setEnabled(true);
                }
                // Example: with 3 contacts, ticking the third gives 3 == 3, so allSelected is true
                // and the button reads deselect all. Unticking one gives 2 and flips it back.
                if (selectedContacts.size() == contacts.size()) {
                    allSelected = true;
                } else {
                    allSelected = false;
                }
                tv_select_all.setText(allSelected ? R.string.text_deselect_all : R.string.text_select_all);
            }
        });

        // Same first-import gate as BluetoothCallActivity: while "first_import_contct" is true
        // (its default), the help screen opens with jump_type 0 instead of the selector.
        contactAdapter.selectListener = () -> {
            boolean first_import_contct = (boolean) PreferenceHelper.getValue(activity, "first_import_contct", true);
            if (first_import_contct) {
                Intent syncContactHelpActivityIntent = new Intent(activity, SyncContactHelpActivity.class);
                syncContactHelpActivityIntent.putExtra("jump_type", 0);
                startActivity(syncContactHelpActivityIntent);
                return;
            }
            openContactSelector();
        };

        tv_select_all.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
    }

    @Override
    public final void setupViews() {
        tv_title.setText(R.string.contact);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_help:
                Intent syncContactHelpActivityIntent = new Intent(activity, SyncContactHelpActivity.class);
                syncContactHelpActivityIntent.putExtra("jump_type", 1);
                startActivity(syncContactHelpActivityIntent);
                break;

            case R.id.tv_add_contact:
            case R.id.tv_add_contact1:
                // Reading contacts needs READ_CONTACTS. Without it, the shared permission dialog
                // is shown and ContactsPermissionListener handles the answer.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    openContactSelector();
                } else {
                    PermissionUtils.showPermissionDialogDefault(ContactsActivity.this, getString(R.string.permison_set__hint),
                            getString(R.string.read_your_contacts_permissions), new ContactsPermissionListener(ContactsActivity.this), Manifest.permission.READ_CONTACTS);
                }
                break;

            case R.id.tv_edit_contact:
                // Enters edit mode: the delete bar is shown, the add/edit bar is hidden but keeps
                // its space, and back and help are hidden. Delete starts disabled because the
                // selection is cleared below.
                cl_delete.setVisibility(View.VISIBLE);
                tv_delete_contact.setEnabled(false);
                cl_add_edit.setVisibility(View.INVISIBLE);
                iv_back.setVisibility(View.GONE);
                iv_help.setVisibility(View.GONE);
                tv_finish.setVisibility(View.VISIBLE);
                tv_select_all.setVisibility(View.VISIBLE);
                selectedContacts.clear();
                if (allSelected) {
                    tv_select_all.setText(R.string.text_deselect_all);
                } else {
                    tv_select_all.setText(R.string.text_select_all);
                }
                for (ContactBean vo : contacts) {

                    // setVisible(true) on each item makes the adapter show the row checkboxes, and
                    // setSelect(false) leaves them all unticked.
                    vo.setSelect(false);
                    vo.setVisible(true);
                }
                contactAdapter.data = contacts;
                contactAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete_contact:
                // Checks run in order: Bluetooth on, then device connected, then no sync running.
                // Each failure shows a toast and sends nothing.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    if (!BleManager.getInstance().isConnected()) {
                        ToastUtils.showToastById(R.string.device_not_connect);
                        return;
                    }

                    if (BleManager.getInstance().synchronizing) {
                        ToastUtils.showToast(getString(R.string.synchronizing));
                        return;
                    }

                    // The loading view stays up until onEvent receives DELETE_CONTACT and hides
                    // it.
                    showInitLoading(true);
                    deleteSingle = false;
                    // Send the remaining contacts to the watch; the result arrives as DELETE_CONTACT
                    ArrayList<ContactBean> deleteContacts = new ArrayList<>();
                    // Working on a copy leaves contacts untouched until the watch confirms.
                    // Example: contacts A, B and C with B selected sends [A, C]; removeAll matches
                    // items using ContactBean equality.
                    for (ContactBean vo : contacts) {
                        deleteContacts.add(vo);
                    }
                    deleteContacts.removeAll(selectedContacts);
                    BleManager.getInstance().syncContacts(1, deleteContacts);
                } else {
                    ToastUtils.showToastById(R.string.bluetoooth_close_hint);
                }
                break;


            case R.id.tv_select_all:
                // allSelected still holds the state from before this click and is flipped only at
                // the end. True here means clear everything; false means select every contact.
                if (allSelected) {
                    tv_delete_contact.setEnabled(false);
                    tv_select_all.setText(R.string.text_select_all);
                    selectedContacts.clear();
                    for (ContactBean vo : contacts) {
                        vo.setSelect(false);
                    }
                } else {
                    tv_delete_contact.setEnabled(true);
                    tv_select_all.setText(R.string.text_deselect_all);
                    selectedContacts.clear();
                    for (ContactBean vo : contacts) {
                        vo.setSelect(true);
                        selectedContacts.add(vo);
                    }
                }
                contactAdapter.data = contacts;
                contactAdapter.notifyDataSetChanged();
                allSelected = !allSelected;
                break;
            case R.id.tv_finish:
                cl_delete.setVisibility(View.GONE);
                cl_add_edit.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.VISIBLE);
                iv_help.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.GONE);
                tv_select_all.setVisibility(View.GONE);
                // Leaving edit mode resets allSelected and hides the row checkboxes through
                // setVisible(false).
                allSelected = false;
                for (ContactBean vo : contacts) {
                    vo.setVisible(false);
                }
                contactAdapter.data = contacts;
                contactAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Sends the current "name:phone" strings under "select_contact_id" and waits for a result with
     * request code 3000.
     */
    public final void openContactSelector() {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_contact_id", selectedNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request 3000, result code 3001 and non-null data is handled; anything
        // else leaves the list as it was.
        if (data != null && requestCode == 3000 && resultCode == 3001) {
            // The sync dialog is shown before the list is replaced, and ContactsBinder(0) handles
            // its buttons.
            BottomSelectDialog dialog = new BottomSelectDialog();
            dialog.layoutId = R.layout.dialog_sync_contact;
            dialog.selectListener = new ContactsBinder(0);
            dialog.margin = 50;
            dialog.cancelable = false;
            dialog.show(getSupportFragmentManager());
            Bundle extras = data.getExtras();

            // The returned list replaces contacts wholesale, so the selection is dropped.
            // selectedNames is rebuilt from the new list after sorting with ContactComparator.
            selectedContacts.clear();
            selectedNames.clear();
            contacts = (List<ContactBean>) extras.getSerializable("select_contact");
            updateEmptyView();
            Collections.sort(contacts, new ContactComparator());

            contactAdapter.data = contacts;
            contactAdapter.notifyDataSetChanged();
            for (ContactBean contact : contacts) {
                String name = contact.getName() + ":" + contact.getPhoneNum();
                selectedNames.add(name);
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] == 0 is PackageManager.PERMISSION_GRANTED; an empty grantResults array
        // counts as denied.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startActivity(new Intent(activity, SelectContactActivity.class));
            } else {
                Toast.makeText(ContactsActivity.this, "请允许权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With no contacts, the placeholder and the add panel are shown, and the list and edit bar are
     * hidden; otherwise the reverse. This is also what brings cl_add_edit back after a delete.
     */
    public final void updateEmptyView() {
        if (contacts.size() == 0) {
            cl_no_contacts.setVisibility(View.VISIBLE);
            rv_contact.setVisibility(View.GONE);
            cl_add_edit.setVisibility(View.INVISIBLE);
            cl_add.setVisibility(View.VISIBLE);
        } else {
            cl_no_contacts.setVisibility(View.GONE);
            rv_contact.setVisibility(View.VISIBLE);
            cl_add_edit.setVisibility(View.VISIBLE);
            cl_add.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onEvent(EventType event, String token, Object... args) {
        if (event == EventType.DELETE_CONTACT) {
            // args[0] is the watch's success flag as a Boolean.
            boolean result = (boolean) args[0];
            showInitLoading(false);
            // The DAO and in-memory lists are changed only here, after the watch confirms, so a
            // failed sync leaves the stored contacts as they were.
            if (result) {
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_sync_contact;
                dialog.selectListener = new ContactSyncDialogBinder(1);
                dialog.margin = 50;
                dialog.cancelable = false;
                dialog.show(getSupportFragmentManager());
                if (deleteSingle) {
                    contactDao.delete(currentContact);
                    contacts.remove(currentContact);
                    // Removing by the rebuilt "name:phone" string drops only the first matching
                    // entry.
                    String name = currentContact.getName() + ":" + currentContact.getPhoneNum();
                    selectedNames.remove(name);
                } else {
                    // Bulk path: the selection is removed from the list and the DAO, then
                    // selectedNames is rebuilt from what is left rather than edited string by
                    // string.
                    contacts.removeAll(selectedContacts);
                    if (selectedContacts != null && selectedContacts.size() > 0) {
                        for (int i = 0; i < selectedContacts.size(); i++) {
                            contactDao.delete((ContactBean) selectedContacts.get(i));
                        }
                    }
                    selectedNames.clear();
                    for (ContactBean contact : contacts) {
                        String name = contact.getName() + ":" + contact.getPhoneNum();
                        selectedNames.add(name);
                    }
                }
                allSelected = false;
                for (ContactBean vo : contacts) {

                    vo.setVisible(false);
                }
                contactAdapter.data = contacts;
                contactAdapter.notifyDataSetChanged();
                updateEmptyView();
                // A row left slid sideways is scrolled back to offset 0 so the refreshed list
                // starts with every row closed.
                if (rv_contact.slidingView != null && rv_contact.slidingView.getScrollX() != 0) {
                    rv_contact.slidingView.scrollTo(0, 0);
                }
                // Leaves edit mode the same way tv_finish does; updateEmptyView above has already
                // restored cl_add_edit.
                cl_delete.setVisibility(View.GONE);
                iv_back.setVisibility(View.VISIBLE);
                iv_help.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.GONE);
                tv_select_all.setVisibility(View.GONE);
            } else {
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_sync_contact;
                dialog.selectListener = new WatchFaceHelper();
                dialog.margin = 50;
                dialog.cancelable = false;
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public final void init() {
        // onPreCreate queries contactDao, so this assignment must have happened by then.
        contactDao = BaseDaoFactory.INSTANCE.getDao(BluetoothCallContactDao.class, ContactBean.class);
        // Only DELETE_CONTACT is registered. onDestroy unregisters before super.onDestroy, so no
        // event reaches a destroyed activity.
        BleEventDispatcher.getInstance().register(this, EventType.DELETE_CONTACT);
    }

    @Override
    public final void onDestroy() {
        BleEventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }
}
