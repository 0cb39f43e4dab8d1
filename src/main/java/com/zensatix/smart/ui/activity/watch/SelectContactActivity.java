/*
 * Loads the phone's contacts, lets the user search and tick up to 100 of them, and sends the
 * selection to the connected watch over Bluetooth. onPreCreate reads the preselected "name:phone"
 * keys and starts the contacts loader; onLoadFinished builds the deduplicated allContacts, marks
 * the preselected ones and fills the list. The search watcher narrows displayContacts.
 * onContactChecked and the select-all button keep selectedContacts and the allSelected flag in
 * step, capped at 100. Import calls BleManager.syncContacts, and its SYNC_CONTACT result in
 * onEvent either stores the selection for the device's Bluetooth address and returns it with
 * result code 3001, or shows a failure dialog.
 */
package com.zensatix.smart.ui.activity.watch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.watch.adapter.ContactSelectAdapter;
import app.callbacks.ContactSyncDialogBinder;
import androidx.core.content.ContextCompat;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;
import app.unit.AppUtils;
import androidx.loader.app.LoaderManager;
import phone.call.ContactComparator;
import phone.call.PinyinConverter;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ContactBean;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.BluetoothCallContactDao;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectContactActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener, DeviceEventListener {
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total_contacts)
    TextView tv_total_contacts;
    @BindView(R.id.tv_import_contact)
    TextView tv_import_contact;
    @BindView(R.id.tv_import_contact1)
    TextView tv_import_contact1;
    @BindView(R.id.tv_all_contact)
    TextView tv_all_contact;

    @BindView(R.id.lv_contact)
    ListView sortListView;
    @BindView(R.id.cl_contact_bottom)
    ConstraintLayout cl_contact_bottom;
    @BindView(R.id.cl_contact_layout)
    ConstraintLayout cl_contact_layout;
    @BindView(R.id.cl_no_contacts)
    ConstraintLayout cl_no_contacts;
    /**
     * Phone rows of the contacts provider; onCreateLoader queries only the row id, display name
     * and number from it.
     */
    public final String contactUri = "content://com.android.contacts/data/phones";
    /**
     * Keys in "name:phone" form read from the "select_contact_id" extra; onLoadFinished selects
     * every loaded contact whose key is in this list.
     */
    public List<String> preselectedIds;
    /**
     * Deduplicated, sorted contacts from the loader; searching always filters from this list, and
     * an empty query shows this same list object.
     */
    public ArrayList allContacts;
    /**
     * Contacts the user has ticked, across searches; every path that adds to it stops at 100.
     */
    public ArrayList selectedContacts;
    /**
     * The list the adapter currently shows, either allContacts itself or a filtered copy; each
     * change is also assigned to contactAdapter.contacts.
     */
    public List<ContactBean> displayContacts;
    /**
     * The smaller of 100 and the number of loaded contacts, shown as the denominator in the title.
     */
    public int maxSelectCount;
    /**
     * True when the select-all button currently means deselect; onClick acts on it and then flips
     * it.
     */
    public boolean allSelected;

    public BluetoothCallContactDao contactDao;
    public ContactSelectAdapter contactAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_contact;
    }

    @Override
    public final void onPreCreate() {
        // The caller must pass this extra as a serializable list of strings; it is read before the
        // loader can deliver results.
        preselectedIds = (List<String>) getIntent().getExtras().getSerializable("select_contact_id");

        // Contacts load only when READ_CONTACTS is already granted; onDestroy repeats the same
        // check before destroying loader 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            getSupportLoaderManager().initLoader(1, null, this);
        }

        allContacts = new ArrayList();
        selectedContacts = new ArrayList();
        displayContacts = new ArrayList<>();

        // The adapter starts on an empty list, and onLoadFinished and the search watcher later
        // point it at new lists.
        contactAdapter = new ContactSelectAdapter(this, displayContacts);
        sortListView.setAdapter(contactAdapter);
    }

    @Override
    public final void onPostCreate() {
        et_search.addTextChangedListener(searchWatcher);
        et_search.setOnFocusChangeListener(new SelectContactFocusListener(this));
        tv_import_contact.setOnClickListener(this);
        tv_import_contact1.setOnClickListener(this);
        contactAdapter.setOnItemSelectListener((view, contact, checked) -> onContactChecked(this, view, contact, checked));
        tv_cancel.setOnClickListener(this);
        tv_all_contact.setOnClickListener(this);
    }

    @Override
    public final void init() {
        contactDao = BaseDaoFactory.INSTANCE.getDao(BluetoothCallContactDao.class, ContactBean.class);

        // Only SYNC_CONTACT events are requested.
        EventType[] events = {EventType.SYNC_CONTACT};
        // SYNC_CONTACT carries the result of syncContacts into onEvent. The registration
        // is removed in onDestroy.
        BleEventDispatcher.getInstance().register(this, events);
    }

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (contactAdapter != null) {
                // An empty query restores the total count and letter headers; any text shows the
                // best-match title, hides the headers and reveals the cancel button.
                if (TextUtils.isEmpty(text)) {
                    tv_total_contacts.setText(getString(R.string.total_contacts, allContacts.size()));
                    contactAdapter.showLetters = true;
                    tv_cancel.setVisibility(View.GONE);
                } else {
                    tv_total_contacts.setText(getString(R.string.optimal_match));
                    tv_cancel.setVisibility(View.VISIBLE);
                    contactAdapter.showLetters = false;
                }
                ArrayList contactList = allContacts;
                ArrayList result = new ArrayList();
                // With no loaded contacts the result stays an empty new list.
                if (contactList != null && contactList.size() != 0) {
                    PinyinConverter converter = PinyinConverter.INSTANCE;
                    ContactComparator comparator = new ContactComparator();
                    if (!TextUtils.isEmpty(text)) {
                        result.clear();
                        // Matches the name itself or the start of its pinyin
                        for (ContactBean contact : (ArrayList<ContactBean>) contactList) {
                            String name = contact.getName();
                            if (name.indexOf(text) == -1 && !converter.getPinyin(name).startsWith(text)) {
                                continue;
                            }
                            result.add(contact);
                        }
                        contactList = result;
                    }
                    // With an empty query contactList is still allContacts, so the sort reorders
                    // allContacts in place and displayContacts becomes that same object.
                    Collections.sort(contactList, comparator);
                    result = contactList;
                }
                displayContacts = result;
                if (displayContacts.isEmpty()) {
                    tv_total_contacts.setVisibility(View.INVISIBLE);
                } else {
                    tv_total_contacts.setVisibility(View.VISIBLE);
                }
                contactAdapter.contacts = displayContacts;
                contactAdapter.notifyDataSetChanged();

                // Every shown contact ticked, or the 100 cap reached, makes the button read
                // deselect all; an empty shown list also leaves selectAll true.
                boolean selectAll = true;
                for (ContactBean contact : displayContacts) {
                    if (!contact.isSelect()) {
                        selectAll = false;
                        break;
                    }
                }
                if (selectAll || selectedContacts.size() == 100) {
                    allSelected = true;
                    tv_all_contact.setText(R.string.text_deselect_all);
                } else {
                    allSelected = false;
                    tv_all_contact.setText(R.string.text_select_all);
                }
                boolean unSelectAll = true;
                for (ContactBean contact : displayContacts) {
                    if (contact.isSelect()) {
                        unSelectAll = false;
                        break;
                    }
                }
                // With nothing shown, or with the cap reached and none of the shown contacts
                // ticked, the select-all button and the first import button are hidden and the
                // alternative import button is shown.
                if ((unSelectAll && selectedContacts.size() == 100) || displayContacts.size() == 0) {
                    tv_all_contact.setVisibility(View.GONE);
                    tv_import_contact.setVisibility(View.GONE);
                    tv_import_contact1.setVisibility(View.VISIBLE);
                } else {
                    tv_all_contact.setVisibility(View.VISIBLE);
                    tv_import_contact.setVisibility(View.VISIBLE);
                    tv_import_contact1.setVisibility(View.GONE);
                }
                refreshImportButtons();
            }
        }
    };

    // Handles a contact's check box change from the list, keeping at most 100 selected.
    public static void onContactChecked(SelectContactActivity activity, View view, ContactBean contact, boolean checked) {
        // At the cap the box is unticked again, a hint is shown and nothing else changes; e.g.
        // with 100 selected, a 101st tick is refused.
        if (checked) {
            CompoundButton checkBox = (CheckBox) view;
            if (activity.selectedContacts.size() == 100) {
                checkBox.setChecked(false);
                ToastUtils.showToast(activity.getString(R.string.select_contact_limit_hint, 100));
                return;
            }
            contact.setSelect(true);
            activity.selectedContacts.add(contact);
        } else {
            contact.setSelect(false);
            activity.selectedContacts.remove(contact);
        }
        boolean selectAll = true;
        for (ContactBean item : activity.displayContacts) {
            if (!item.isSelect()) {
                selectAll = false;
                break;
            }
        }
        // Uses the same rule as the search watcher: all shown contacts ticked or 100 selected
        // means the button reads deselect all.
        if (!selectAll && activity.selectedContacts.size() != 100) {
            activity.allSelected = false;
            activity.tv_all_contact.setText(R.string.text_select_all);
        } else {
            activity.allSelected = true;
            activity.tv_all_contact.setText(R.string.text_deselect_all);
        }
        activity.refreshImportButtons();
        activity.tv_title.setText(activity.getString(R.string.text_contact_already_select,
                activity.selectedContacts.size(), activity.maxSelectCount));
    }

    /**
     * Import is disabled only when nothing is selected and the DAO holds no contacts for the
     * current device's Bluetooth address, so a device with stored contacts can still import an
     * empty selection.
     */
    public final void refreshImportButtons() {
        ArrayList contactList = contactDao.queryByMac(BleManager.getInstance().getBtMac());

        if (selectedContacts.size() == 0 && contactList.isEmpty()) {
            tv_import_contact.setEnabled(false);
            tv_import_contact1.setEnabled(false);
        } else {
            tv_import_contact.setEnabled(true);
            tv_import_contact1.setEnabled(true);
        }
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_contact:
                // Deselect touches only the contacts currently shown, so ticked contacts hidden by
                // the search stay selected.
                if (allSelected) {
                    for (ContactBean contact : displayContacts) {
                        contact.setSelect(false);
                        selectedContacts.remove(contact);
                    }
                } else {
                    // Adds unticked shown contacts until 100 are selected, e.g. with 95 selected
                    // and ten unticked shown, only the first five are added.
                    int limit = selectedContacts.size();
                    for (int i = 0; i < displayContacts.size(); i++) {
                        if (limit == 100) {
                            break;
                        }
                        ContactBean contact = displayContacts.get(i);
                        if (!contact.isSelect()) {
                            contact.setSelect(true);
                            selectedContacts.add(contact);
                            limit++;
                        }
                    }
                }
                refreshImportButtons();
                tv_title.setText(getString(R.string.text_contact_already_select, selectedContacts.size(), maxSelectCount));
                // The label comes from the value before the flip below, so after deselecting it
                // reads select all, and after selecting it reads deselect all.
                tv_all_contact.setText(allSelected ? R.string.text_select_all : R.string.text_deselect_all);
                contactAdapter.contacts = displayContacts;
                contactAdapter.notifyDataSetChanged();
                allSelected = !allSelected;
                break;
            case R.id.tv_cancel:
                // Clearing the text runs the search watcher, which restores the full list.
                et_search.setText("");
                hideSoftInput();
                et_search.clearFocus();
                break;
            case R.id.tv_import_contact:
            case R.id.tv_import_contact1:
                // Import requires Bluetooth on, a connected device and no sync already running;
                // each failure shows its own message and sends nothing.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    if (!BleManager.getInstance().isConnected()) {
                        ToastUtils.showToastById(R.string.device_not_connect);
                        return;
                    }
                    if (BleManager.getInstance().synchronizing) {
                        ToastUtils.showToast(getString(R.string.synchronizing));
                        return;
                    }

                    // Collections.sort is stable, so reversing first decides the order of contacts
                    // that the comparator treats as equal.
                    Collections.reverse(selectedContacts);
                    Collections.sort(selectedContacts, new ContactComparator());
                    showInitLoading(true);
                    // The loading indicator stays up until onEvent receives the SYNC_CONTACT
                    // result.
                    BleManager.getInstance().syncContacts(0, selectedContacts);
                } else {
                    ToastUtils.showToastById(R.string.bluetoooth_close_hint);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onEvent(EventType type, String mac, Object... args) {
        if (type == EventType.SYNC_CONTACT) {
            showInitLoading(false);
            // The first event argument is the sync's success flag.
            boolean success = (boolean) args[0];
            if (success) {
                String btMac = BleManager.getInstance().getBtMac();
                // On success the stored contacts for this Bluetooth address are deleted and
                // replaced by the selection, which is then returned under "select_contact" with
                // result code 3001.
                ArrayList<ContactBean> contacts = (ArrayList<ContactBean>) contactDao.query("bt_mac = '" + btMac + "'");
                if (contacts.size() > 0) {
                    for (int i = 0; i < contacts.size(); i++) {
                        contactDao.delete(contacts.get(i));
                    }
                }
                contactDao.insertAll(selectedContacts);
                Intent moreIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_contact", selectedContacts);
                moreIntent.putExtras(bundle);
                setResult(3001, moreIntent);
                finish();
            } else {
                // On failure a dialog that cannot be cancelled is shown, and the activity stays
                // open.
                BottomSelectDialog syncDialog = new BottomSelectDialog();
                syncDialog.layoutId = R.layout.dialog_sync_contact;
                syncDialog.selectListener = new ContactSyncDialogBinder(0);
                syncDialog.margin = 50;
                syncDialog.cancelable = false;
                syncDialog.show(getSupportFragmentManager());

            }
        }
    }

    @Override
    public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // onLoadFinished reads the columns by position, so this order must match: 1 is the name
        // and 2 is the number.
        return new androidx.loader.content.CursorLoader(this, Uri.parse(contactUri), new String[]{
                ContactsContract.Data._ID,             // 0
                ContactsContract.Data.DISPLAY_NAME,    // 1
                ContactsContract.CommonDataKinds.Phone.NUMBER,    // 2
        }, null, null, null);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
        Cursor c = (Cursor) data;
        // A null cursor is ignored, leaving the list as it was.
        if (c == null) return;
        if (!c.isClosed()) {
            ArrayList contacts = new ArrayList();
            try {
                while (c.moveToNext()) {
                    String name = c.getString(1);
                    String phone = c.getString(2);
                    // Rows missing a name or a number are skipped, and a repeated name and number
                    // pair already collected is not added again.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                        ContactBean item = new ContactBean();
                        item.setName(name);
                        item.setPhoneNum(phone);
                        item.setBt_mac(BleManager.getInstance().getBtMac());
                        if (!AppUtils.containsContact(name, phone, contacts)) {
                            contacts.add(item);
                        }
                    }
                }
                if (contacts.size() > 0) {
                    contacts = AppUtils.sortContacts(contacts);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is rewound to before its first row even after an exception, so a
                // later delivery of the same cursor can be read from the start.
                c.moveToPosition(-1);
            }

            allContacts = contacts;
            tv_total_contacts.setText(getString(R.string.total_contacts, allContacts.size()));
            // Starts in deselect mode when 100 or more keys were passed, or at least as many as
            // there are contacts; e.g. three keys and three contacts.
            if (preselectedIds.size() >= 100 || preselectedIds.size() >= allContacts.size()) {
                allSelected = true;
                tv_all_contact.setText(R.string.text_deselect_all);
            } else {
                allSelected = false;
                tv_all_contact.setText(R.string.text_select_all);
            }
            for (ContactBean contact : (ArrayList<ContactBean>) allContacts) {
                // The key is built in the same "name:phone" form as the preselected list.
                String number = contact.getName() + ":" + contact.getPhoneNum();
                if (preselectedIds.contains(number)) {
                    contact.setSelect(true);
                    selectedContacts.add(contact);
                }
            }
            displayContacts = allContacts;
            contactAdapter.contacts = displayContacts;
            contactAdapter.notifyDataSetChanged();
            // E.g. 250 contacts give 100 and 40 contacts give 40.
            maxSelectCount = allContacts.size() > 100 ? 100 : allContacts.size();
            tv_title.setText(getString(R.string.text_contact_already_select, selectedContacts.size(), maxSelectCount));
            // With no usable contacts, an empty-state layout replaces the list.
            if (allContacts.size() == 0) {
                cl_no_contacts.setVisibility(View.VISIBLE);
                cl_contact_layout.setVisibility(View.GONE);
            } else {
                cl_no_contacts.setVisibility(View.GONE);
                cl_contact_layout.setVisibility(View.VISIBLE);
            }
            // Runs last, after selectedContacts holds the preselected contacts, so the import
            // buttons reflect them.
            refreshImportButtons();
        }
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {

    }

    @Override
    public final void onDestroy() {
        // Loader 1 was created only under this permission, so it is destroyed under the same
        // check; the event registration from init is also removed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            getSupportLoaderManager().destroyLoader(1);
        }
        BleEventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }
}
