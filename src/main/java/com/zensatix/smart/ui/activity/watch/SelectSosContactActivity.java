/*
 * Shows the phone's contacts so the user can pick one as the primary SOS contact and send the SOS
 * list to the connected watch. Contacts are read through a cursor loader, which starts only when
 * contact permission is granted. They are deduplicated, sorted and given to the adapter, and the
 * search box filters that same list. Item selection goes through updateSelection, which keeps at
 * most one contact selected and enables the import button. Import puts the selection first in the
 * SOS list received from the caller and starts a Bluetooth sync. The SYNC_SOS_CONTACT event then
 * saves and returns that list, or shows a dialog on failure.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.watch.adapter.SosContactSelectAdapter;
import app.callbacks.ContactsBinder;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;
import holder.ActivityHolder;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import app.unit.AppUtils;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.watch.SosContactBean;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.SosContactDao;
import com.zensatix.smart.utils.ToastUtils;

import phone.call.PinyinConverter;
import phone.call.SosContactComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectSosContactActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener, DeviceEventListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cl_no_contacts)
    ConstraintLayout cl_no_contacts;
    @BindView(R.id.cl_contact_layout)
    ConstraintLayout cl_contact_layout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_total_contacts)
    TextView tv_total_contacts;
    @BindView(R.id.lv_contact)
    ListView sortListView;
    @BindView(R.id.tv_import_sos_contact)
    TextView tv_import_sos_contact;
    /**
     * Full list of phone contacts built in onLoadFinished. The search filter always starts from
     * this list, so it is never replaced by a filtered subset.
     */
    public ArrayList contacts;
    /**
     * Contacts currently ticked. updateSelection keeps its size at zero or one, and the import
     * button is enabled only while it is non-empty.
     */
    public ArrayList selectedContacts;
    public SosContactSelectAdapter adapter;
    //手机联系人uri
    public final String contactPhoneUri = "content://com.android.contacts/data/phones";
    public static final int DEFAULT_FLAG = 0;
    /**
     * SOS list passed in by the caller. Import reorders it, and a successful sync writes it to the
     * database and returns it.
     */
    public List<SosContactBean> sosContacts;
    public SosContactDao sosContactDao;
    /**
     * Single watcher instance, attached to the search box in onPostCreate.
     */
    public final SearchWatcher searchWatcher = new SearchWatcher();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_sos_contact;
    }

    @Override
    public final void onPreCreate() {
        // The caller must pass the current SOS list under local_sos_contacts; it is the list that
        // import later edits.
        Bundle bundle = getIntent().getExtras();
        sosContacts = (List<SosContactBean>) bundle.getSerializable("local_sos_contacts");
        // Loader 1 is started only when contacts may be read. Without permission, contacts stays
        // empty and onLoadFinished never fills the list.
        boolean havePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (havePermission) {
            getSupportLoaderManager().initLoader(1, null, this);
        }
        selectedContacts = new ArrayList();
        contacts = new ArrayList();
        // The adapter starts on the empty contacts list. onLoadFinished later points it at the
        // loaded list.
        adapter = new SosContactSelectAdapter(this, contacts);
        sortListView.setAdapter(adapter);
    }

    @Override
    public final void onPostCreate() {
        et_search.addTextChangedListener(searchWatcher);
        et_search.setOnFocusChangeListener(new SelectSosContactFocusListener(this));
        tv_import_sos_contact.setOnClickListener(this);
        adapter.setOnItemSelectListener(new ActivityHolder(9, this));
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public final void init() {
        sosContactDao = BaseDaoFactory.INSTANCE.getDao(SosContactDao.class, SosContactBean.class);
        // Registers for SYNC_SOS_CONTACT only. onDestroy unregisters it again.
        BleEventDispatcher.getInstance().register(this, new EventType[]{EventType.SYNC_SOS_CONTACT});
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void onEvent(EventType event, String action, Object... args) {
        if (event == EventType.SYNC_SOS_CONTACT) {
            // args[0] must be a Boolean holding the sync outcome. The loading indicator shown by
            // import is hidden in both cases.
            boolean result = (boolean) args[0];
            showInitLoading(false);
            if (result) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Rows for the current watch's Bluetooth address are deleted before the insert, so
                // the stored SOS list is replaced rather than appended to.
                sosContactDao.deleteByMac(BleManager.getInstance().getBtMac());
                sosContactDao.insertAll(sosContacts);
                bundle.putSerializable("select_contact", (Serializable) sosContacts);
                intent.putExtras(bundle);
                // The caller receives result code 3001 with the reordered list under
                // select_contact.
                setResult(3001, intent);
                this.finish();
            } else {
                // On failure a non-cancelable dialog is shown. The activity stays open, and
                // sosContacts stays as import reordered it.
                BottomSelectDialog dialog1 = new BottomSelectDialog();
                dialog1.layoutId = R.layout.dialog_sync_contact;
                dialog1.selectListener = new ContactsBinder(1);
                dialog1.margin = 50;
                dialog1.cancelable = false;
                dialog1.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: Bluetooth on, watch connected, no sync in progress. The first
            // failing check shows a toast.
            case R.id.tv_import_sos_contact:
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    if (BleManager.getInstance().isConnected()) {
                        if (BleManager.getInstance().synchronizing) {
                            ToastUtils.showToast(getString(R.string.synchronizing));
                            return;
                        } else {
                            showInitLoading(true);
                            //选中联系人是首要联系人
                            SosContactBean select = (SosContactBean) selectedContacts.get(0);
                            String name = select.getName();
                            String phone = select.getPhoneNum();
                            SosContactBean remove = null;
                            //首先移除相同的，之后添加到第一位，保证选中的联系人一直置顶
                            for (SosContactBean sosContactBean : sosContacts) {
                                if (name.equals(sosContactBean.getName()) && phone.equals(sosContactBean.getPhoneNum())) {
                                    remove = sosContactBean;
                                }
                            }
                            if (remove != null) {
                                sosContacts.remove(remove);
                            }
                            //置顶添加首要联系人
                            sosContacts.add(0, select);
                            // The outcome arrives later as SYNC_SOS_CONTACT in onEvent.
                            BleManager.getInstance().syncSosContacts(0, sosContacts);
                        }
                    } else {
                        ToastUtils.showToastById(R.string.device_not_connect);
                        return;
                    }
                } else {
                    // Unlike the not-connected and synchronizing branches, this one does not
                    // return, so it also continues into the tv_cancel case.
                    ToastUtils.showToastById(R.string.bluetoooth_close_hint);
                }
                // falls through: the search is cleared as well
            case R.id.tv_cancel:
                // Clearing the text triggers SearchWatcher, which restores the full list and hides
                // tv_cancel.
                et_search.setText("");
                hideSoftInput();
                et_search.clearFocus();
            default:
                break;
        }
    }

    /**
     * Filters and re-sorts the list the adapter shows each time the search text changes.
     */
    private class SearchWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString();
            if (adapter != null) {
                // An empty key shows the total count and the letter headers. Any text switches the
                // header to the best-match label and shows the cancel button.
                if (TextUtils.isEmpty(key)) {
                    tv_total_contacts.setText(getString(R.string.total_contacts, contacts.size()));
                    adapter.showLetters = true;
                    tv_cancel.setVisibility(View.GONE);
                } else {
                    tv_total_contacts.setText(getString(R.string.optimal_match));
                    adapter.showLetters = false;
                    tv_cancel.setVisibility(View.VISIBLE);
                }
                List list = contacts;
                // With no loaded contacts, the adapter keeps its current list.
                if (list != null && list.size() != 0) {
                    PinyinConverter converter = PinyinConverter.INSTANCE;
                    SosContactComparator comparator = new SosContactComparator();
                    ArrayList matches = new ArrayList<>();
                    // a contact matches by its name or by the start of its name's pinyin
                    if (!TextUtils.isEmpty(key)) {
                        matches.clear();
                        for (SosContactBean bean : (List<SosContactBean>) list) {
                            String name = bean.getName();
                            // Matching is case-sensitive. For example, the key ann matches Joanne
                            // because indexOf finds it at index 2. A pinyin key matches only from
                            // the first character.
                            if (name.indexOf(key) != -1 || converter.getPinyin(name).startsWith(key)) {
                                matches.add(bean);
                            }
                        }
                        list = matches;
                    }
                    // When the key is empty, list is contacts itself, so this sorts the full list
                    // in place. A filtered list is a new ArrayList, so sorting it leaves the order
                    // of contacts untouched.
                    Collections.sort(list, comparator);
                    adapter.contacts = list;
                    adapter.notifyDataSetChanged();
                }
                // The count comes from the adapter after filtering. With zero matches, the total
                // line is hidden but keeps its space.
                if (adapter.getCount() == 0) {
                    tv_total_contacts.setVisibility(View.INVISIBLE);
                } else {
                    tv_total_contacts.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the phone data URI for id, display name and number, in that order.
        // onLoadFinished reads columns 1 and 2 by position, so any change to this projection must
        // keep that order.
        return new androidx.loader.content.CursorLoader(this,
                Uri.parse(contactPhoneUri),
                new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
        // A null or already closed cursor leaves the screen unchanged.
        Cursor cursor = (Cursor) data;
        if (cursor != null) {
            if (!cursor.isClosed()) {
                ArrayList<SosContactBean> sortContacts = new ArrayList<>();
                try {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(1);
                        String number = cursor.getString(2);
                        // Rows with an empty name or number are skipped. A row with the same name
                        // and number as one already collected is added only once.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                            SosContactBean contactBean = new SosContactBean();
                            contactBean.setName(name);
                            contactBean.setPhoneNum(number);
                            contactBean.setBt_mac(BleManager.getInstance().getBtMac());
                            if (!AppUtils.containsSosContact(name, number, sortContacts)) {
                                sortContacts.add(contactBean);
                            }
                        }
                    }
                    if (sortContacts.size() > 0) {
                        //排序后赋值
                        sortContacts = AppUtils.sortSosContacts(sortContacts);
                    }
                } catch (Exception e) {
                    // A failure while reading keeps the contacts collected so far, unsorted if the
                    // sort had not run.
                    e.printStackTrace();
                } finally {
                    // Rewinds to before the first row, so a later pass over the same cursor starts
                    // at the beginning. The cursor is not closed here.
                    cursor.moveToPosition(-1);
                }
                // contacts is always replaced, but the adapter is switched to it only when it is
                // non-empty. An empty result leaves the adapter on its previous list.
                contacts = (ArrayList) sortContacts;
                if (sortContacts.size() > 0) {
                    adapter.contacts = contacts;
                    adapter.notifyDataSetChanged();
                }
                tv_total_contacts.setText(getString(R.string.total_contacts, contacts.size()));
                // The title starts with a selected count of 0.
                tv_title.setText(getString(R.string.text_sos_contact_already_select, 0));
                // An empty result replaces the list area with the no-contacts panel.
                if (contacts.size() == 0) {
                    cl_no_contacts.setVisibility(View.VISIBLE);
                    cl_contact_layout.setVisibility(View.GONE);
                } else {
                    cl_no_contacts.setVisibility(View.GONE);
                    cl_contact_layout.setVisibility(View.VISIBLE);
                }
                if (selectedContacts.size() == 0) {
                    tv_import_sos_contact.setEnabled(false);
                } else {
                    tv_import_sos_contact.setEnabled(true);
                }
            }
        }
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {

    }

    @Override
    public final void onDestroy() {
        // Destroys loader 1 under the same permission check that was used when starting it.
        boolean havePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (havePermission) {
            getSupportLoaderManager().destroyLoader(1);
        }
        // Unregisters before super.onDestroy, so later sync events are not delivered to this
        // activity.
        BleEventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Applies a tick or untick from the list: su true selects bean, and false deselects it.
     * Selection is single. Choosing B while A is ticked clears A's flag, empties the list and
     * leaves [B], so the title shows 1. Only the select path refreshes the adapter.
     */
    public static void updateSelection(SelectSosContactActivity sosContactActivity, SosContactBean bean, boolean su) {
        if (su) {
            //清除全部选择，手表端紧急联系人只单选
            for (SosContactBean sosContactBean : (ArrayList<SosContactBean>) sosContactActivity.selectedContacts) {
                sosContactBean.setSelect(false);
            }
            sosContactActivity.selectedContacts.clear();

            //添加到选中队列
            bean.setSelect(true);
            sosContactActivity.selectedContacts.add(bean);
            sosContactActivity.adapter.notifyDataSetChanged();
        } else {
            //从选中队列中移除
            bean.setSelect(false);
            sosContactActivity.selectedContacts.remove(bean);
        }
        // The title count and the import button state both follow selectedContacts, using the same
        // rule as onLoadFinished.
        sosContactActivity.tv_title.setText(sosContactActivity.getString(R.string.text_sos_contact_already_select, sosContactActivity.selectedContacts.size()));
        if (sosContactActivity.selectedContacts.size() == 0) {
            sosContactActivity.tv_import_sos_contact.setEnabled(false);
        } else {
            sosContactActivity.tv_import_sos_contact.setEnabled(true);
        }
    }

}
