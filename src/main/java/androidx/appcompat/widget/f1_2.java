/*
 * A Runnable whose work is chosen by the kind held in a. Kind 5 casts b to WatchSettingActivity
 * and passes it to that activity's static updateNewTagVisibility.
 */
package androidx.appcompat.widget;

import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;

/**
 * App callback that R8 merged and moved into this library package: a is the kind, b the screen.
 * Kind 5: WatchSettingActivity's automatic watch-firmware check succeeded; the "new" tag follows
 * the result.
 */
public final class f1_2 implements Runnable {
    public final int a;
    public final Object b;

    public f1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (a) {
            case 5:
                WatchSettingActivity.updateNewTagVisibility((WatchSettingActivity) b);
                return;
            default:
                // Any other kind fails at once, so a wrongly built task shows up instead of doing
                // nothing.
                throw new IllegalStateException("f1_2: no task of kind " + a);
        }
    }
}
