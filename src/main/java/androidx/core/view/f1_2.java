/*
 * An RxJava Consumer whose action is chosen by the kind in a and performed on the object in b.
 * Both kinds run on whichever thread delivers the message. They write straight into the fragment's
 * public fields, so the fragment's other methods see the new list or index at once.
 */
package androidx.core.view;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;

import app.device.BleManager;
import app.ui.dialsetting.DialSettingFragment;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * App callback that R8 merged and moved into this library package: a is the kind, b the object it
 * acts on. Kinds: 10 = MyDeviceFragment's RxBus message (a screen saved a device to the local
 * table), which reloads the grid from that table; 12 = DialSettingFragment's page of the dial centre
 * selected (the index of the page now open), which on its own page switches the watch to its online
 * faces, as a connect does, and lists the faces stored for the watch.
 */
public final class f1_2 implements Consumer {
    public final int a;
    public final Object b;

    public f1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void accept(Object message) {
        switch (a) {
            case 10: {
                // This kind does not read the message; only its arrival matters.
                MyDeviceFragment fragment = (MyDeviceFragment) b;
                // The stored rows are the truth: reload them, re-mark the current device and
                // show them (or the empty layout).
                fragment.devices = (ArrayList<MyDeviceBean>) AppDatabase.getInstance(AppApplication.instance)
                        .myDeviceBeanDao.queryBuilder().build().list();
                // Runs on the freshly loaded list before it reaches the adapter, so the rows are
                // shown with their marks.
                fragment.markConnectedDevices();
                // With no adapter the display step is skipped, but the new list stays in devices.
                if (fragment.adapter != null) {
                    fragment.adapter.setNewData(fragment.devices);
                }
                fragment.updateEmptyView();
                return;
            }
            case 12: {
                DialSettingFragment fragment = (DialSettingFragment) b;
                // The message must be an Integer or this throws ClassCastException. The index is
                // stored even when it names another page, so every page fragment knows which page
                // is open.
                fragment.activeIndex = (Integer) message;
                // Only the fragment whose own index matches acts. Selecting page 2 wakes only the
                // fragment with fragmentIndex 2; the others just record the index.
                if (fragment.fragmentIndex == fragment.activeIndex) {
                    // The watch mode is set and the online listener registered before
                    // loadData(false) asks for the faces.
                    BleManager.getInstance().setWatchFaceMode(0);
                    BleManager.getInstance().registerWatchFaceOnlineListener();
                    fragment.dialViewModel.loadData(false);
                }
                return;
            }
            default:
                // Any other kind is rejected at once.
                throw new IllegalStateException("f1_2: no consumer of kind " + a);
        }
    }
}
