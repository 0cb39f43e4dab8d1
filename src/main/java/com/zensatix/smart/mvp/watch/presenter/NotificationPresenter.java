/*
 * Singleton that turns phone notifications, media sessions and call broadcasts into watch
 * reminders. Construction wires NotificationPresenter$3 into NotificationService, hooks media
 * sessions and registers NotificationPresenter$4. Posted notifications then reach the static
 * handler, which sends priority-3 entries at once and queues the others except priority 7. The
 * handler drains messageQueue one entry per second through self-rescheduling 100000 messages, and
 * the sending flag records whether that timer chain is running. Media playback changes reach the
 * watch through sendMusicInfo.
 */
package com.zensatix.smart.mvp.watch.presenter;

import app.compat.ViewClusterHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.constraintlayout.widget.i_2;

import app.device.BleManager;
import app.logging.DebounceUtil;
import app.logging.LogFormatter;
import app.misc.MediaKeyHelper;
import app.misc.MediaSessionHelper;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.notification.NotificationService;
import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import notification.NotificationInfo;
import notification.NotificationPermissionUtil;

/**
 * 通知相关
 */
public class NotificationPresenter {

    /**
     * Clears the queue state before installing the callback, so no stale entries survive. Each
     * construction registers a fresh receiver; getInstance constructs only while instance is null.
     */
    private NotificationPresenter() {
        sending = false;
        messageQueue.clear();
        NotificationPresenter$3 callback = new NotificationPresenter$3();
        NotificationService.enabled = true;
        NotificationService.listener = callback;
        registerMediaCallback();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("zensatix.phone.action.Answer");
        filter.addAction("zensatix.phone.action.Call.in");
        filter.addAction("zensatix.phone.action.Reject");
        // On Android 13 and later, registration goes through ViewClusterHelper.registerReceiver
        // instead of the plain Context call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ViewClusterHelper.registerReceiver(i_2.A, new NotificationPresenter$4(this), filter);
        } else {
            i_2.A.registerReceiver(new NotificationPresenter$4(this), filter);
        }
    }

    public static NotificationPresenter instance;

    /**
     * FIFO of notifications waiting for their one-second slot. Entries are appended by the event
     * branch of handler and removed from index 0 by the tick branch.
     */
    public static final ArrayList<NotificationInfo> messageQueue = new ArrayList<>();
    /**
     * Stays true from the moment a 100000 tick is scheduled until the tick that empties the queue,
     * so new entries do not start a second chain while one is pending.
     */
    public static boolean sending = false;

    @SuppressLint("HandlerLeak")
    public static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Queue tick: sends the head entry, drops it whether or not the watch is connected,
            // and schedules the next tick one second later while entries remain.
            if (msg.what == 100000) {
                if (!messageQueue.isEmpty()) {
                    final NotificationInfo notificationInfo = messageQueue.get(0);
                    BleManager bleManager = BleManager.getInstance();
                    String message = notificationInfo.title + ":" + notificationInfo.content;
                    int type = notificationInfo.priority;
                    LogUtils.i("setMessageRemind:" + message + ",type:" + type);
                    // notification type -> device remind type
                    int remindType;
                    // For example, priority 9 becomes remind type 5, and any priority not listed,
                    // such as 6, becomes 4.
                    if (type == 8) {
                        remindType = 7;
                    } else if (type == 9) {
                        remindType = 5;
                    } else if (type == 10) {
                        remindType = 9;
                    } else if (type == 11) {
                        remindType = 6;
                    } else if (type == 12) {
                        remindType = 23;
                    } else if (type == 13) {
                        remindType = 13;
                    } else if (type == 14) {
                        remindType = 19;
                    } else if (type == 15) {
                        remindType = 17;
                    } else if (type == 4) {
                        remindType = 2;
                    } else if (type == 5) {
                        remindType = 1;
                    } else {
                        remindType = 4;
                    }
                    if (bleManager.isConnected()) {
                        bleManager.mUteBleConnection.appRemind(remindType, message);
                    }
                    messageQueue.remove(0);

                    if (!messageQueue.isEmpty()) {
                        handler.sendEmptyMessageDelayed(100000, 1000);
                    } else {
                        sending = false;
                    }
                }
            }

            // Posted events (arg1 1002) and contacts removals (1000) pass here. Other removals
            // (1001) stop at this point, having only cancelled a post still pending.
            final int event = msg.arg1;
            // Tick messages carry no obj and an arg1 of 0, so they never enter this branch.
            if (msg.obj != null && (1000 == event || 1002 == event)) {
                NotificationInfo info = (NotificationInfo) msg.obj;
                // Events lacking a title or content are dropped without logging.
                if (DebounceUtil.isEmptyOrNull(info.content) || DebounceUtil.isEmptyOrNull(info.title)) return;
                // Priority 3 goes straight to smsRemind, bypassing the queue and its one-second
                // spacing, with the title used as the sender number.
                if (info.priority == 3) {
                    if (TextUtils.equals("“短信”正在运行", info.title)) {
                        return;
                    }

                    BleManager bleManager = BleManager.getInstance();
                    String content = info.content;
                    String number = info.title;
                    LogUtils.i("setSMSRemind:" + content + ",smsNumber:" + number);
                    if (bleManager.isConnected()) {
                        bleManager.mUteBleConnection.smsRemind(number, content);
                    }
                } else if (info.priority != 7) {
                    messageQueue.add(info);
                    // Only the first entry of an idle queue starts the tick chain; later entries
                    // are sent by the ticks already scheduled.
                    if (!sending) {
                        sending = true;
                        handler.sendEmptyMessageDelayed(100000, 1000);
                    }
                }

                LogFormatter.logToFile("NotificationPresenter", "发送前，" +
                        "=   " + info.toString(), "notify/notify.txt");
            }
        }
    };

    /**
     * Lazily creates the single instance, so the constructor's receiver and callback registrations
     * happen on the first call.
     */
    public static NotificationPresenter getInstance() {
        if (instance == null) {
            instance = new NotificationPresenter();
        }
        return instance;
    }

    /**
     * 监听媒体会话，并在当前活动的控制器上注册回调
     */
    public void registerMediaCallback() {
        // Without notification-listener access, nothing is registered and helper.callback stays as
        // it was.
        if (!NotificationPermissionUtil.isNotificationListenerEnabled(AppApplication.instance)) return;
        MediaSessionHelper helper = MediaSessionHelper.getInstance();
        MediaSessionHelper.PlaybackListener listener = new MediaSessionHelper.PlaybackListener() {
            @Override
            public void onPlaybackState(PlaybackState playbackState) {
                int status = playbackState.getState();
                // A position of -1, or any state other than paused or playing, sends nothing.
                if (playbackState.getPosition() != -1L && (status == PlaybackState.STATE_PAUSED || status == PlaybackState.STATE_PLAYING)) {
                    MediaMetadata mediaMetadata = MediaSessionHelper.getInstance().getMetadata2();
                    if (mediaMetadata != null) {
                        sendMusicInfo(mediaMetadata, status);
                    }
                }
            }

            @Override
            public void onMetadata(MediaMetadata metadata) {
                try {
                    // Blocks the calling thread for 100 ms before reading the playback state. An
                    // interruption is printed and the read goes ahead.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PlaybackState playbackState = MediaSessionHelper.getInstance().getPlaybackState2();
                if (playbackState != null) {
                    int status = playbackState.getState();
                    if (playbackState.getPosition() != -1L && (status == PlaybackState.STATE_PAUSED || status == PlaybackState.STATE_PLAYING)) {
                        sendMusicInfo(metadata, status);
                    }
                } else {
                    // With no playback state, the metadata is still sent, reported as paused.
                    sendMusicInfo(metadata, PlaybackState.STATE_PAUSED);
                }
            }
        };
        if (helper.sessionManager != null && NotificationPermissionUtil.isNotificationListenerEnabled(i_2.A)) {
            MediaSessionManager sessionManager = helper.sessionManager;
            MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = helper.sessionsListener;
            // Removing before adding keeps the sessions listener registered once, even when this
            // method runs again.
            sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
            helper.sessionManager.addOnActiveSessionsChangedListener(sessionsListener, helper.listenerComponent);
        }
        helper.callback = listener;
        List<MediaController> controllers = helper.getActiveSessions();
        // With no active sessions, the previous controllers keep their callback and
        // helper.controllers is left unchanged.
        if (controllers != null && !controllers.isEmpty()) {
            List<MediaController> oldControllers = helper.controllers;
            MediaController.Callback callback = helper.controllerCallback;
            if (oldControllers != null && !oldControllers.isEmpty()) {
                // The shared controllerCallback is moved from the old controller list to the new
                // one, so each active controller reports through that one callback.
                for (MediaController controller : helper.controllers) {
                    controller.unregisterCallback(callback);
                }
            }
            if (!controllers.isEmpty()) {
                for (MediaController controller : controllers) {
                    if (controller != null) {
                        controller.registerCallback(callback);
                    }
                }
            }
            helper.controllers = controllers;
        }
    }

    /**
     * Of the metadata fields read, only the track title reaches the device, together with the
     * given status. Null metadata reports STATE_STOPPED with no title.
     */
    public static void sendMusicInfo(MediaMetadata mediaMetadata, int status) {
        if (mediaMetadata != null) {
            String player = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
            String album = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
            String track = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            long totalTime = mediaMetadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
            MediaKeyHelper.getInstance();
            ((AudioManager) i_2.A.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();

            BleManager.getInstance().setMusicPlayStatus(status, track);
        } else {
            MediaKeyHelper.getInstance();
            ((AudioManager) i_2.A.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();

            BleManager.getInstance().setMusicPlayStatus(PlaybackState.STATE_STOPPED, null);
        }
    }

    /**
     * Returns {number, name} from the call-in extras, with "" for each extra that is missing.
     */
    public static String[] getCallInfo(NotificationPresenter presenter, Intent intent) {
        String[] callInfo = new String[2];
        if (intent.hasExtra("zensatix.phone.key.Call.in.number")) {
            callInfo[0] = intent.getStringExtra("zensatix.phone.key.Call.in.number");
        } else {
            callInfo[0] = "";
        }
        if (intent.hasExtra("zensatix.phone.key.Call.in.number.name")) {
            callInfo[1] = intent.getStringExtra("zensatix.phone.key.Call.in.number.name");
        } else {
            callInfo[1] = "";
        }
        return callInfo;
    }
}
