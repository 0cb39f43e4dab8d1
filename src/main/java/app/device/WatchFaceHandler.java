/*
 * Runs on the looper passed to the constructor and forwards only message.what to the RxBus, so the
 * status code is all the dial screens receive; the Message's other fields are dropped.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bus.RxBus;

/**
 * Hands the watch's online watch-face status codes (message.what, sent by BleManager's
 * watchFaceOnlineListener) to the dial screens through the "onWatchFaceOnlineStatus" bus key:
 * 0 configuration read, 2 ready to receive, 3 refused, 5 installed, 6 check failed, 7 too large.
 */
public final class WatchFaceHandler extends Handler {
    public WatchFaceHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        RxBus.getInstance().post("onWatchFaceOnlineStatus", msg.what);
    }
}
