/*
 * One click listener class serves five unrelated click targets, chosen by an integer type given at
 * construction. The first and second fields hold that case's host objects and are cast back inside
 * onClick, so each type must be built with matching argument kinds. Cases cover applying a sleep
 * reminder cycle, picking a noise cancelling mode, opening a search history entry, confirming
 * cache clearing and launching an update screen.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.watch.listener.AncModeAdapter;
import app.base.AppDialog;
import bus.RxBus;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.AncModeBean;
import com.zensatix.smart.bean.MainSetItem;
import com.zensatix.smart.ui.adapter.RemindCycleAdapter;
import com.zensatix.smart.ui.adapter.SearchArticleCacheListAdapter;
import com.zensatix.smart.ui.fragment.MyFragment;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    public DispatchClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        // A type outside 0 to 4 matches no case, so the click does nothing.
        switch (this.type) {
            case 0: {
                SleepReminderActivity host = (SleepReminderActivity) this.first;
                AppDialog dialog = (AppDialog) this.second;
                // Reloads the stored remind_cycle string, falling back to "0,1,2,3,4,5,6" when
                // nothing is saved, then rebuilds the list adapter from the resulting selection
                // before closing the dialog.
                host.applyCycleSelection((String) PreferenceHelper.getValue(host.activity,
                        "remind_cycle",
                        "0,1,2,3,4,5,6"));
                host.rvCycle.setAdapter(new RemindCycleAdapter(host.getSelectedCycles()));
                dialog.dismiss();
                break;
            }
            case 1: {
                AncModeAdapter adapter = (AncModeAdapter) this.first;
                AncModeBean bean = (AncModeBean) this.second;
                AncModeAdapter.OnItemClickListener listener = adapter.listener;
                // With no item listener attached the click is ignored entirely, even the selection
                // change.
                if (listener == null) {
                    return;
                }
                // Tapping the mode that is already selected does nothing.
                if (!bean.isSelect()) {
                    // The flag is set by HeadsetStateListener from a device status reply of type
                    // 4, so switching is refused until the headset reports it as enabled.
                    if (!HeadsetSetActivity.isEnabledDefault) {
                        ToastUtils.showToastById(R.string.anc_model_switch_not_available);
                    } else {
                        // Clearing every item first leaves exactly one mode selected; the host
                        // screen sends the mode to the headset.
                        for (AncModeBean item : adapter.modes) {
                            item.setSelect(false);
                        }
                        bean.setSelect(true);
                        adapter.notifyDataSetChanged();
                        RxBus.getInstance().post(HeadsetSetActivity.class,
                                new MainSetItem(R.id.tv_anc_mode, bean.getName(), bean.getAncMode()));
                        // The index is read after the selection change; the list itself is not
                        // reordered, so it matches the tapped position.
                        listener.onItemClick(adapter.modes.indexOf(bean), true);
                    }
                }
                break;
            }
            case 2: {
                SearchArticleCacheListAdapter adapter = (SearchArticleCacheListAdapter) this.first;
                String keyword = (String) this.second;
                SearchArticleCacheListAdapter.ItemClickListener listener = adapter.itemClickListener;
                if (listener == null) {
                    return;
                }
                // Reports the keyword's position in the adapter's data rather than the adapter
                // position of the clicked view.
                listener.onItemClick(v, adapter.getData().indexOf(keyword));
                break;
            }
            case 3: {
                MyFragment fragment = (MyFragment) this.first;
                AppDialog dialog = (AppDialog) this.second;
                // The fragment's static helper receives the dialog so it can handle both clearing
                // and closing.
                MyFragment.onClearCacheConfirm(fragment, dialog);
                break;
            }
            case 4: {
                AppDialog dialog = (AppDialog) this.second;
                AppCompatActivity activity = (AppCompatActivity) this.first;
                // The dialog is closed before the new screen starts, so it does not linger behind
                // it.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, Oe10OtaAcitivity.class));
                break;
            }
        }
    }

    /**
     * Always builds the type 4 case, storing the activity as first and the dialog as second to
     * match the casts in onClick.
     */
    public DispatchClickListener(AppDialog dialog, AppCompatActivity activity) {
        this.type = 4;
        this.second = dialog;
        this.first = activity;
    }
}
