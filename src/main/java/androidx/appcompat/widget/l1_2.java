/*
 * A Runnable whose work is chosen by the kind held in a. Kind 7 casts b to WatchSettingActivity
 * and hands it to the activity's static checkFirmwareUpdate.
 */
package androidx.appcompat.widget;

import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;

/**
 * App callback that R8 merged and moved into this library package: a is the kind, b the screen.
 * Kind 7: the watch-firmware check started from WatchSettingActivity's upgrade row succeeded; it
 * opens the update screen when there is a newer firmware, else says the watch is up to date.
 */
public final class l1_2 implements Runnable {
    public final int a;
    public final Object b;

    public l1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (a) {
            case 7:
                // If b is not a WatchSettingActivity, this throws ClassCastException when the task
                // runs, not when it is built.
                WatchSettingActivity.checkFirmwareUpdate((WatchSettingActivity) b);
                return;
            default:
                // Unknown kinds fail at once.
                throw new IllegalStateException("l1_2: no task of kind " + a);
        }
    }
}
