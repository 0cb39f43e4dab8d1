/*
 * Runs music playback as a bound service. It owns the MediaPlayer and keeps currentMusic, which
 * other classes set and NotificationClickReceiver reads. A phone-state listener pauses playback
 * through MusicPlayController when the reported call state is ringing or off-hook. Notification
 * buttons send "play" and "close" broadcasts, and ControlReceiver routes them into
 * handleControlAction, which toggles playback and rebuilds the ongoing notification. onDestroy
 * releases the player and phone listener, abandons audio focus, cancels the notification and
 * unregisters the receiver.
 */
package com.zensatix.smart.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.receiver.NotificationClickReceiver;
import com.zensatix.smart.utils.MusicPlayController;

import image.PictureTarget;

import androidx.core.app.NotificationCompat;

@SuppressLint("all")
public class MusicService extends Service {

    public MediaPlayer mediaPlayer;
    public TelephonyManager telephonyManager;
    public PhoneCallListener phoneStateListener;
    public static final int INITIAL_STATE = 0;
    public AudioManager audioManager;
    /**
     * Pauses only on permanent focus loss. onDestroy abandons focus with this same instance, so
     * focus must be requested with it for that release to match.
     */
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();

    /**
     * A null value makes play and pause actions return early without touching playback or the
     * notification.
     */
    public MusicBean currentMusic;

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder on every bind; getService() hands the bound client this service.
        return new LocalBinder();
    }

    public final class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public NotificationManager notificationManager;

    /**
     * Both layouts are created anew on every play or pause action rather than updated in place.
     */
    public RemoteViews bigNotificationView;

    public ControlReceiver controlReceiver;

    public RemoteViews smallNotificationView;

    public NotificationCompat.Builder notificationBuilder;

    /**
     * Called when the service is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        mediaPlayer = new MediaPlayer();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneCallListener();
        // From API 31 the listener registers for service-state events, so the call-state
        // subscription that onCallStateChanged relies on is made only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        } else {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // The filter accepts only "play" and "close", so a "pause" action can reach
        // handleControlAction only through a direct call.
        controlReceiver = new ControlReceiver();
        IntentFilter controlFilter = new IntentFilter();
        controlFilter.addAction("play");
        controlFilter.addAction("close");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(controlReceiver, controlFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(controlReceiver, controlFilter);
        }
    }

    /**
     * Handle phone call.
     */
    public final class PhoneCallListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Ringing and off-hook both pause playback, while idle does nothing, so playback is
            // not resumed after a call ends.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // The try stops an exception thrown while pausing from escaping the telephony
                    // callback.
                    try {
                        if (isMusicPlaying()) {
                            MusicPlayController.getInstance().pause(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    private final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient focus loss and ducking are ignored; only AUDIOFOCUS_LOSS pauses.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS && isMusicPlaying()) {
                MusicPlayController.getInstance().pause(true);

            }
        }
    }

    public boolean isMusicPlaying() {
        // Reports false rather than failing when there is no player.
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public final class ControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getAction();
            // The broadcast action is passed as the control name with mustBeRunning true, so a
            // button press toggles playback before the notification is redrawn.
            handleControlAction(type, true);

        }
    }

    /**
     * Handle notification UI control.
     *
     * @param uiControl     ui control action.
     * @param mustBeRunning whether to toggle playback before updating the notification.
     */
    public void handleControlAction(String uiControl, boolean mustBeRunning) {
        Log.e("TAG", "UIControl: " + uiControl);
        // A switch on a String throws NullPointerException for null, so callers must pass a
        // non-null action.
        switch (uiControl) {
            case "play":
            case "pause":
                if (currentMusic == null) {
                    return;
                }
                // With false, the notification is only redrawn to match the current state. With
                // true, a playing track is paused and a stopped one is played from currentMusic.
                if (mustBeRunning) {
                    if (isMusicPlaying()) {
                        MusicPlayController.getInstance().pause(false);
                    } else {
                        MusicPlayController.getInstance().play(currentMusic, false);
                    }
                }
                bigNotificationView = new RemoteViews(getPackageName(),
                        R.layout.layout_notification_big);
                smallNotificationView = new RemoteViews(getPackageName(),
                        R.layout.layout_notification_small);
                // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // added there; below that no flags are passed.
                int flag = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flag |= PendingIntent.FLAG_IMMUTABLE;
                }
                // Every broadcast PendingIntent here uses request code 0, so the two "play"
                // intents resolve to one PendingIntent, and so do the two "close" intents.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("play"), flag);
                bigNotificationView.setOnClickPendingIntent(R.id.icon_play, pendingIntent);
                PendingIntent smallPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("play"), flag);
                smallNotificationView.setOnClickPendingIntent(R.id.icon_play_small,
                        smallPendingIntent);
                PendingIntent pendingIntentClose = PendingIntent.getBroadcast(this, 0, new Intent("close"), flag);
                bigNotificationView.setOnClickPendingIntent(R.id.icon_delete, pendingIntentClose);
                PendingIntent pendingIntentSmallClose = PendingIntent.getBroadcast(this, 0, new Intent("close"), flag);
                smallNotificationView.setOnClickPendingIntent(R.id.icon_delete_small,
                        pendingIntentSmallClose);
                // Notification channels exist only from API 26, and creating a channel whose id
                // already exists again on each call keeps the existing channel rather than
                // replacing it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String notificationChannelId = "666";
                    NotificationChannel channel = new NotificationChannel(notificationChannelId,
                            "notification_music",
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setLockscreenVisibility(2);
                    // Disable vibration when a notification pops up
                    channel.setVibrationPattern(new long[]{0});
                    notificationManager.createNotificationChannel(channel);
                }
                // Below API 31, FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent;
                // from API 31 it is made immutable instead.
                int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent notificationClickPendingIntent = PendingIntent.getBroadcast(this, 0,
                        new Intent(this, NotificationClickReceiver.class), intentFlag);
                // The channel id must match the "666" channel created above, or the notification
                // has no channel on API 26 and later.
                notificationBuilder = new NotificationCompat.Builder(this, "666");
                notificationBuilder.setContentIntent(notificationClickPendingIntent);
                notificationBuilder.setWhen(System.currentTimeMillis());
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                notificationBuilder.setCustomContentView(smallNotificationView);
                notificationBuilder.setCustomBigContentView(bigNotificationView);
                notificationBuilder.setVisibility(1);
                notificationBuilder.setAutoCancel(false);
                // Because alerts fire only once, the repeated notify calls for id 888 on each
                // toggle do not alert again, and ongoing with no auto-cancel keeps the
                // notification after a tap.
                notificationBuilder.setOnlyAlertOnce(true);
                notificationBuilder.setOngoing(true);
                // The icon is read after any toggle above: the suspend icon shows while playing,
                // and the play icon shows otherwise.
                if (isMusicPlaying()) {
                    bigNotificationView.setImageViewResource(R.id.icon_play,
                            R.mipmap.icon_suspend_module);
                    smallNotificationView.setImageViewResource(R.id.icon_play_small,
                            R.mipmap.icon_suspend_module);
                } else {
                    bigNotificationView.setImageViewResource(R.id.icon_play,
                            R.mipmap.icon_play_module);
                    smallNotificationView.setImageViewResource(R.id.icon_play_small,
                            R.mipmap.icon_play_module);
                }
                String path = currentMusic.getPictureLocation();
                String languageTag = getString(R.string.language_tag);
                // Any language tag other than "en" or "zh" leaves the name empty in both layouts.
                String musicName = "";
                if ("en".equals(languageTag)) {
                    musicName = currentMusic.getEnMusicName();
                } else if ("zh".equals(languageTag)) {
                    musicName = currentMusic.getMusicName();
                }
                // Glide loads the picture at path asynchronously into a PictureTarget built with
                // this service, and the notify call below does not wait for that load.
                RequestBuilder<Drawable> target = Glide.with(this)
                        .load(path);
                target.into(new PictureTarget(this));
                bigNotificationView.setImageViewResource(R.id.icon_allway,
                        R.mipmap.icon_allway);
                bigNotificationView.setImageViewResource(R.id.icon_allway, R.mipmap.icon_allway);
                bigNotificationView.setImageViewResource(R.id.icon_logo, R.mipmap.img_logo);
                smallNotificationView.setImageViewResource(R.id.icon_logo, R.mipmap.img_logo);
                bigNotificationView.setImageViewResource(R.id.icon_delete,
                        R.mipmap.icon_delete_black);
                smallNotificationView.setImageViewResource(R.id.icon_delete_small,
                        R.mipmap.icon_delete_black);
                bigNotificationView.setTextViewText(R.id.tv_music_name, musicName);
                smallNotificationView.setTextViewText(R.id.tv_music_name_small, musicName);
                // Id 888 is the same id that the close action and onDestroy cancel.
                notificationManager.notify(888, notificationBuilder.build());
                break;
            case "close":
                // Close removes the notification and pauses playback, but the service itself keeps
                // running.
                notificationManager.cancel(888);
                MusicPlayController.getInstance().pause(false);
                break;
            default:
                break;
        }
    }

    /**
     * Release the media player, listeners, notification and receiver.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        // LISTEN_NONE removes the phone listener registered in onCreate.
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_NONE);
        // Nothing in this class assigns audioManager, so this block runs only if another class has
        // set it.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
        notificationManager.cancel(888);
        unregisterReceiver(controlReceiver);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        unregisterReceiver(controlReceiver);
    }
}
