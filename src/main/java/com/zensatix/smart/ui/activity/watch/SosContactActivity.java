/*
 * Shows the SOS contacts stored for the connected watch. The user can reorder them by dragging,
 * add more through a picker screen, and delete a selection in an edit mode. Contacts are loaded
 * from SosContactDao by the watch's Bluetooth address into the shared contacts list, which the
 * adapter displays and the handlers edit in place. Reorders and deletions are first sent to the
 * watch through BleManager while a loading indicator shows. The list and database change only when
 * onEvent gets a successful DELETE_SOS_CONTACT or RESET_SOS_CONTACT event. refreshView returns the
 * screen to browse mode after loading, picking and deleting.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.watch.adapter.SosContactAdapter;
import app.device.BleManager;
import app.callbacks.ContactSyncDialogBinder;
import app.callbacks.SosContactDialogListener;
import app.callbacks.WatchFaceHelper;
import app.dialog.BottomSelectDialog;
import app.misc.ContactDragCallback;
import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.watch.SosContactBean;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.SosContactDao;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SosContactActivity extends BaseActivity implements View.OnClickListener, DeviceEventListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_add_contact)
    TextView tv_add_contact;
    @BindView(R.id.tv_add_contact1)
    TextView tv_add_contact1;
    @BindView(R.id.tv_edit_contact)
    TextView tv_edit_contact;
    @BindView(R.id.tv_edit_contact1)
    TextView tv_edit_contact1;
    @BindView(R.id.tv_delete_contact)
    TextView tv_delete_contact;
    @BindView(R.id.cl_no_contacts)
    ConstraintLayout cl_no_contacts;
    /**
     * True when every contact is in selectedContacts; it decides whether tv_select_all reads
     * select-all or deselect-all, and which way the next tap on it toggles.
     */
    public boolean allSelected;//是否全选
    public SosContactAdapter adapter;
    public List<SosContactBean> contacts;
    /**
     * Contacts ticked in edit mode, holding the same objects as contacts, so remove and removeAll
     * rely on SosContactBean equality. It is kept after a delete request so onEvent can remove and
     * delete the same entries once the watch confirms.
     */
    public ArrayList selectedContacts;
    public SosContactDao sosDao;
    /**
     * Indices of the last drag sent to the watch, held until RESET_SOS_CONTACT reports success so
     * the same swap can then be applied to contacts.
     */
    public int swapFrom, swapTo;
    /**
     * Turns row drags into watch requests; refreshView turns its dragging on and edit mode turns
     * it off.
     */
    public ContactDragCallback dragCallback;

    @Override
    public final void onPreCreate() {
        // Reads sosDao, so init() must already have run; only the rows saved for the current watch
        // address are shown.
        contacts = sosDao.queryByMac(BleManager.getInstance().getBtMac());
        selectedContacts = new ArrayList();
        adapter = new SosContactAdapter(this, contacts);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_contact.setLayoutManager(manager);
        rv_contact.setAdapter(adapter);
        // A finished drag only records the indices and asks the watch to swap; the list itself
        // changes later in onEvent. Example: moving row 0 to row 2 stores swapFrom 0 and swapTo 2,
        // and a successful reply then exchanges items 0 and 2.
        dragCallback = new ContactDragCallback(adapter, (s, form, to) -> {
            swapFrom = form;
            swapTo = to;
            showInitLoading(true);
            BleManager.getInstance().swapSosContact(form, to);
        });
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        helper.attachToRecyclerView(rv_contact);
        // Runs after dragCallback is created, because refreshView enables dragging on it.
        refreshView();
    }

    @Override
    public final void onPostCreate() {
        tv_add_contact.setOnClickListener(this);
        tv_add_contact1.setOnClickListener(this);
        tv_edit_contact.setOnClickListener(this);
        tv_edit_contact1.setOnClickListener(this);
        tv_delete_contact.setOnClickListener(this);
        // Keeps selectedContacts, the delete button's enabled state and the select-all label in
        // step with changes to single-row checkboxes.
        adapter.setOnItemSelectListener((buttonView, contact, select) -> {
            // Acts only while the checkbox is pressed, so checked-state changes made without a
            // touch, such as rows being rebound, leave the selection alone.
            if (((CheckBox) buttonView).isPressed()) {
                if (select) {
                    contact.setSelect(true);
                    selectedContacts.add(contact);
                } else {
                    contact.setSelect(false);
                    selectedContacts.remove(contact);
                }

                if (selectedContacts.isEmpty()) {
                    tv_delete_contact.setEnabled(false);
                } else {
                    tv_delete_contact.setEnabled(true);
                }

                // Example: with 3 contacts, ticking the third row makes both sizes 3, so
                // allSelected turns true and the label switches to deselect-all.
                if (selectedContacts.size() == contacts.size()) {
                    allSelected = true;
                } else {
                    allSelected = false;
                }
                tv_select_all.setText(allSelected ? R.string.text_deselect_all : R.string.text_select_all);
            }
        });
        tv_select_all.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
    }

    @Override
    public final void setupViews() {
        tv_title.setText(R.string.text_sos_contact);
    }


    /**
     * Hands the current contacts to the picker under local_sos_contacts; request code 3000 is the
     * one onActivityResult checks for.
     */
    public final void openContactPicker() {
        Intent intent = new Intent(activity, SelectSosContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("local_sos_contacts", (Serializable) contacts);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }

    /**
     * Resets to browse mode: dragging is on, the edit controls are hidden, back is shown and
     * allSelected is cleared. The add and edit buttons depend on the count. With no contacts, the
     * empty layout and only tv_add_contact1 appear. With exactly five, both add buttons are hidden
     * and only tv_edit_contact1 shows. Any other count shows tv_add_contact and tv_edit_contact.
     * selectedContacts is not cleared here.
     */
    public final void refreshView() {
        //恢复拖动
        dragCallback.setDragEnabled(true);
        tv_delete_contact.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        tv_finish.setVisibility(View.GONE);
        tv_select_all.setVisibility(View.GONE);
        allSelected = false;
        if (contacts.size() == 0) {
            tv_add_contact.setVisibility(View.GONE);
            tv_add_contact1.setVisibility(View.VISIBLE);
            tv_edit_contact.setVisibility(View.GONE);
            tv_edit_contact1.setVisibility(View.GONE);
            cl_no_contacts.setVisibility(View.VISIBLE);
            rv_contact.setVisibility(View.GONE);
        } else {
            if (contacts.size() == 5) {
                tv_add_contact.setVisibility(View.GONE);
                tv_add_contact1.setVisibility(View.GONE);
                tv_edit_contact.setVisibility(View.GONE);
                tv_edit_contact1.setVisibility(View.VISIBLE);
            } else {
                tv_add_contact.setVisibility(View.VISIBLE);
                tv_add_contact1.setVisibility(View.GONE);
                tv_edit_contact.setVisibility(View.VISIBLE);
                tv_edit_contact1.setVisibility(View.GONE);
            }
            cl_no_contacts.setVisibility(View.GONE);
            rv_contact.setVisibility(View.VISIBLE);
        }
        // Clears each row's visible flag and allows it to be dragged again, so the rows match
        // browse mode before the adapter is refreshed.
        for (SosContactBean contact : contacts) {
            contact.setVisible(false);
            contact.setDragEnabled(true);
        }
        adapter.setList(contacts);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sos_contact;
    }


    @Override
    public final void init() {
        // Must run before onPreCreate, which queries this DAO. The three event types registered
        // here reach onEvent until onDestroy unregisters.
        sosDao = BaseDaoFactory.INSTANCE.getDao(SosContactDao.class, SosContactBean.class);
        BleEventDispatcher.getInstance().register(this, EventType.DELETE_SOS_CONTACT, EventType.SYNC_SOS_CONTACT, EventType.RESET_SOS_CONTACT);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return with data and result code 3001 is handled; any other result leaves the
        // list as it was. The returned select_contact list replaces contacts as a whole, and the
        // old selection is dropped.
        if (data != null && requestCode == 3000 && resultCode == 3001) { //选择联系人后返回处理
            BottomSelectDialog dialog = new BottomSelectDialog();
            dialog.layoutId = R.layout.dialog_sync_contact;
            // The dialog's confirm button only dismisses it.
            dialog.selectListener = (holder, baseDialog) -> holder.setClickListener(R.id.tv_confirm, view -> baseDialog.dismiss());
            dialog.setMargin(50).setShowBottom(false).show(getSupportFragmentManager());
            Bundle bundle = data.getExtras();
            selectedContacts.clear();
            contacts = (List<SosContactBean>) bundle.getSerializable("select_contact");
            adapter.setList(contacts);
            refreshView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_contact:
            case R.id.tv_add_contact1:
                // Without READ_CONTACTS, a permission dialog is shown instead of the picker.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    openContactPicker();
                } else {
                    PermissionUtils.showPermissionDialogDefault(this, getString(R.string.permison_set__hint), getString(R.string.read_your_contacts_permissions), new SosContactDialogListener(this), Manifest.permission.READ_CONTACTS);
                }
                break;
            case R.id.tv_delete_contact:
                // The checks run in order: Bluetooth on, watch connected, no sync in progress.
                // Each failure shows its own toast and sends nothing.
                if (BleManager.getInstance().isBluetoothEnabled()) {
                    if (BleManager.getInstance().isConnected()) {
                        if (!BleManager.getInstance().synchronizing) {
                            showInitLoading(true);
                            // Builds the list that should remain, which is all contacts minus the
                            // selected ones, and sends it to the watch; the local removal waits
                            // for DELETE_SOS_CONTACT. Example: with contacts A, B and C and B
                            // selected, A and C are sent.
                            ArrayList list = new ArrayList();
                            for (SosContactBean contact : contacts) {
                                list.add(contact);
                            }
                            list.removeAll(selectedContacts);
                            BleManager.getInstance().syncSosContacts(1, list);
                        } else {
                            ToastUtils.showToast(getString(R.string.synchronizing));
                        }
                    } else {
                        ToastUtils.showToastById(R.string.device_not_connect);
                    }
                } else {
                    ToastUtils.showToastById(R.string.bluetoooth_close_hint);
                }
                break;
            case R.id.tv_edit_contact:
            case R.id.tv_edit_contact1:
                //禁止拖动
                dragCallback.setDragEnabled(false);
                tv_add_contact.setVisibility(View.GONE);
                tv_add_contact1.setVisibility(View.GONE);
                tv_edit_contact.setVisibility(View.GONE);
                tv_edit_contact1.setVisibility(View.GONE);
                tv_delete_contact.setVisibility(View.VISIBLE);
                tv_delete_contact.setEnabled(false);
                iv_back.setVisibility(View.GONE);
                tv_finish.setVisibility(View.VISIBLE);
                tv_select_all.setVisibility(View.VISIBLE);
                selectedContacts.clear();
                if (allSelected) {
                    tv_select_all.setText(R.string.text_deselect_all);
                } else {
                    tv_select_all.setText(R.string.text_select_all);
                }
                // Unticks every row and marks it visible and not draggable, then refreshes the
                // adapter with the same list.
                for (SosContactBean contact : contacts) {
                    contact.setSelect(false);
                    contact.setVisible(true);
                    contact.setDragEnabled(false);
                }
                adapter.setList(contacts);
                break;
            case R.id.tv_select_all:
                // Toggles between ticking and unticking every contact. selectedContacts is rebuilt
                // from empty in both branches, so it never holds duplicates. allSelected is
                // flipped only after the change, so the branch taken reflects the state before the
                // tap.
                if (allSelected) {
                    tv_delete_contact.setEnabled(false);
                    tv_select_all.setText(R.string.text_select_all);
                    selectedContacts.clear();
                    for (SosContactBean selectContact : contacts) {
                        selectContact.setSelect(false);
                    }
                } else {
                    tv_delete_contact.setEnabled(true);
                    tv_select_all.setText(R.string.text_deselect_all);
                    selectedContacts.clear();
                    for (SosContactBean selectContact : contacts) {
                        selectContact.setSelect(true);
                        selectedContacts.add(selectContact);
                    }
                }
                adapter.setList(contacts);
                allSelected = !allSelected;
                break;
            // Leaves edit mode without sending anything to the watch.
            case R.id.tv_finish:
                refreshView();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onEvent(EventType eventType, String btMac, Object... params) {
        // SYNC_SOS_CONTACT is registered too but matches neither branch, so it does nothing here.
        // For a delete, the loading indicator is hidden and a result dialog is shown either way,
        // with a different listener for each outcome.
        if (eventType == EventType.DELETE_SOS_CONTACT) {
            boolean success = (boolean) params[0];
            showInitLoading(false);
            if (success) {
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_sync_contact;
                dialog.selectListener = new ContactSyncDialogBinder(1);
                dialog.setMargin(50).setShowBottom(false).show(getSupportFragmentManager());
                // On success, the selected entries leave the list before refreshView redraws it,
                // and the same entries are then deleted from the database. A failure keeps both
                // the list and the selection as they were.
                contacts.removeAll(selectedContacts);
                refreshView();
                sosDao.deleteBatch(selectedContacts);
            } else {
                BottomSelectDialog dialog = new BottomSelectDialog();
                dialog.layoutId = R.layout.dialog_sync_contact;
                dialog.selectListener = new WatchFaceHelper();
                dialog.setMargin(50).setShowBottom(false).show(getSupportFragmentManager());
            }
        } else if (eventType == EventType.RESET_SOS_CONTACT) {
            showInitLoading(false);
            boolean success = (boolean) params[0];
            if (success) {
                // Applies the recorded swap, then replaces this watch's stored rows: all of them
                // are deleted by address and the reordered list is inserted. On failure, nothing
                // changes beyond hiding the loading indicator.
                Collections.swap(contacts, swapFrom, swapTo);
                adapter.setList(contacts);
                sosDao.deleteByMac(BleManager.getInstance().getBtMac());
                sosDao.insertAll(contacts);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy, so this activity stops receiving the registered
        // events once it is torn down.
        BleEventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, a grant opens SelectContactActivity; a denial or an empty result
        // shows a short toast asking for the permission.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, SelectContactActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "请允许权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
