/*
 * Plays looping tracks from the app cache through a bound MusicService and runs a sleep timer that
 * pauses playback when it runs out. getInstance creates the one controller, which binds the
 * service; until onServiceConnected, musicService is null and play, pause and isPlaying skip the
 * player. play and setDuration start a tick, message 66 on playHandler. While music plays, each
 * tick lowers remainingDuration by one second, reports progress to every PlayStateListener and
 * reposts itself. At zero the timer rewinds to totalDuration and pause(true) stops the music.
 */
package com.zensatix.smart.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.service.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.unit.AppUtils;

public final class MusicPlayController implements ServiceConnection {
    public static MusicPlayController instance;

    public MusicService musicService;

    /**
     * The sleep-timer length and the time left are both in seconds, since each tick takes one
     * second.
     */
    public long totalDuration;

    public long remainingDuration;

    /**
     * Holds PlayStateListener objects. Every notification loop casts its entries to that type, so
     * nothing else may be added.
     */
    public final ArrayList listeners = new ArrayList();

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the controller.
     */
    public final Handler playHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 66) {
                MusicPlayController controller = MusicPlayController.this;
                MusicService service = controller.musicService;
                ArrayList listeners = controller.listeners;

                // While playing, each tick counts one second down. Example: with a total of 1800,
                // remaining is 900 after 900 ticks, and progress is (1800 − 900) / 1800 × 100 =
                // 50.
                if (service != null && service.isMusicPlaying()) {
                    controller.remainingDuration--;

                    for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                        PlayStateListener playStateListener = (PlayStateListener) iter.next();
                        float total = controller.totalDuration;
                        float progressPercent = (total - controller.remainingDuration) / total * 100.0F;
                        playStateListener.onProgress((int) progressPercent, controller.remainingDuration);
                    }

                    // The next tick is queued before the zero check. pause removes it again, so
                    // the countdown stops with the music and will later run from the full length.
                    sendEmptyMessageDelayed(66, 1000L);
                    if (controller.remainingDuration == 0L) {
                        controller.remainingDuration = controller.totalDuration;
                        controller.pause(true);
                    }
                } else {
                    for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                        PlayStateListener playStateListener = (PlayStateListener) iter.next();
                        float total = controller.totalDuration;
                        float progressPercent = (total - controller.remainingDuration) / total * 100.0F;
                        playStateListener.onProgress((int) progressPercent, controller.remainingDuration);
                    }
                }
            }
        }
    };

    // init playtime 5 = 30min
    public MusicPlayController() {
        // The stored choice is an index into lengths of 5 to 120 minutes, kept as seconds: index 7
        // gives 60 × 60 = 3600. An index outside 0–9 leaves totalDuration at 0.
        switch ((Integer) PreferenceHelper.getValue(AppApplication.instance, "music_play_time", 5)) {
            case 0:
                totalDuration = 5 * 60L;
                break;
            case 1:
                totalDuration = 10 * 60L;
                break;
            case 2:
                totalDuration = 15 * 60L;
                break;
            case 3:
                totalDuration = 20 * 60L;
                break;
            case 4:
                totalDuration = 25 * 60L;
                break;
            case 5:
                totalDuration = 30 * 60L;
                break;
            case 6:
                totalDuration = 45 * 60L;
                break;
            case 7:
                totalDuration = 60 * 60L;
                break;
            case 8:
                totalDuration = 90 * 60L;
                break;
            case 9:
                totalDuration = 120 * 60L;
                break;
        }
        remainingDuration = totalDuration;
        Intent intent = new Intent(AppApplication.instance, MusicService.class);
        // Binding is asynchronous, so musicService is set only later, in onServiceConnected.
        AppApplication.instance.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public static MusicPlayController getInstance() {
        if (instance == null) {
            instance = new MusicPlayController();
        }
        return instance;
    }

    public final boolean isPlaying() {
        MusicService musicService = this.musicService;
        if (musicService != null) {
            return musicService.isMusicPlaying();
        }
        return false;
    }

    /**
     * Removes the tick first, so the countdown freezes at the current remainingDuration. Then it
     * pauses the player and notifies listeners, even with no service bound. formWatch also sends a
     * pause action through the service.
     */
    public final void pause(boolean formWatch) {
        playHandler.removeMessages(66);
        MusicService musicService = this.musicService;
        if (musicService != null) {
            MediaPlayer mediaPlayer = musicService.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            PlayStateListener playStateListener = (PlayStateListener) iter.next();
            playStateListener.onPause();
        }
        if (formWatch && musicService != null) {
            musicService.handleControlAction("pause", false);
        }
    }

    /**
     * Requests audio focus, then resumes, loads or switches the track depending on currentMusic.
     * The countdown tick is restarted, even when no service is bound, unless the track fails to
     * load or start.
     */
    public final void play(MusicBean musicBean, boolean formWatch) {
        // Audio focus is requested on every play. The service's AudioManager is fetched and stored
        // on first use.
        MusicService musicService = this.musicService;
        if (musicService != null) {
            // ###############焦点请求################
            AudioManager audioManager = musicService.audioManager;

            if (audioManager == null) {
                audioManager = (AudioManager) musicService.getSystemService(Context.AUDIO_SERVICE);
                musicService.audioManager = audioManager;
            }

            if (audioManager != null) {
                audioManager.requestAudioFocus(musicService.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            MediaPlayer mediaPlayer = musicService.mediaPlayer;
            if (mediaPlayer != null) {
                final MusicPlayController controller = MusicPlayController.getInstance();
                final ArrayList playStateListeners = controller.listeners;
                try {
                    // There are three cases: nothing loaded yet, the same id again (resume), or
                    // another id (reset and load). On the first load, listeners get onNewTrack
                    // here and onPlaying from the loop after it.
                    if (musicService.currentMusic == null || musicService.currentMusic.getId().equals(musicBean.getId())) {
                        //同一播放器的重复播放点击
                        if (musicService.currentMusic == null) {
                            mediaPlayer.setDataSource(resolveMusicPath(musicBean));
                            mediaPlayer.prepare();
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();
                            // currentMusic is set only after start() returns. A load that throws
                            // is handled below.
                            musicService.currentMusic = musicBean;
                            for (Iterator iter = playStateListeners.iterator(); iter.hasNext(); ) {
                                PlayStateListener playStateListener = (PlayStateListener) iter.next();
                                playStateListener.onNewTrack();
                            }
                        } else {
                            // The new bean replaces the stored one even though the id matches.
                            // start() runs only when the player is not already playing, so a
                            // repeat tap continues the track.
                            musicService.currentMusic = musicBean;
                            //设置播放器状态
                            mediaPlayer.setLooping(true);
                            if (!mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                            }
                        }
                        //更新播放状态
                        for (Iterator iter = playStateListeners.iterator(); iter.hasNext(); ) {
                            PlayStateListener playStateListener = (PlayStateListener) iter.next();
                            playStateListener.onPlaying();
                        }
                    } else {
                        //刷新数据并播放
                        mediaPlayer.reset();
                        // The reset() just before this returns the player to the idle state, the
                        // only state in which MediaPlayer accepts setDataSource.
                        mediaPlayer.setDataSource(resolveMusicPath(musicBean));
                        mediaPlayer.prepare();
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        musicService.currentMusic = musicBean;//更新数据
                        for (Iterator iter = playStateListeners.iterator(); iter.hasNext(); ) {
                            PlayStateListener playStateListener = (PlayStateListener) iter.next();
                            playStateListener.onNewTrack();
                            //更新播放状态
                            playStateListener.onPlaying();
                        }
                    }
                } catch (Exception exception) {
                    // Failures are printed, the player is cleared and listeners hear a pause
                    // before currentMusic is cleared, so the next play loads afresh. The watch is
                    // not told to play and the tick below is not restarted.
                    exception.printStackTrace();
                    mediaPlayer.reset();
                    for (Iterator iter = playStateListeners.iterator(); iter.hasNext(); ) {
                        PlayStateListener playStateListener = (PlayStateListener) iter.next();
                        playStateListener.onPause();
                    }
                    musicService.currentMusic = null;
                    return;
                }
            }

            // formWatch forwards a play action through the service. This also happens when the
            // service has no player.
            if (formWatch) {
                musicService.handleControlAction("play", false);
            }
        }

        // Removing first keeps a single tick pending, so repeated plays do not speed up the
        // countdown. remainingDuration is not rewound here.
        playHandler.removeMessages(66);
        playHandler.sendEmptyMessage(66);
    }

    // Path of the downloaded file for this track, or "" when it is missing
    private static String resolveMusicPath(MusicBean musicBean) {
        // The file name is the id followed directly by getFileType(), with nothing added between
        // them, in the cache root. An exception while resolving the path also leaves "".
        String path = "";
        String fileName = musicBean.getId() + musicBean.getFileType();
        try {
            File file = new File(AppUtils.getCacheRootDir(AppApplication.instance), fileName);
            if (file.exists()) {
                path = file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Sets a new timer length in seconds, rewinds remainingDuration to it and restarts the tick
     * even when nothing plays. In that case the tick reports progress 0 once and stops.
     */
    public final void setDuration(long duration) {
        totalDuration = duration;
        remainingDuration = duration;
        for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
            PlayStateListener playStateListener = (PlayStateListener) iter.next();
            playStateListener.onDurationChanged();
        }
        playHandler.removeMessages(66);
        playHandler.sendEmptyMessage(66);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to MusicService.LocalBinder, so the service must be bound within the
        // same process.
        this.musicService = ((MusicService.LocalBinder) iBinder).getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName compName) {
    }

    /**
     * Playback-state callbacks. onProgress gets the elapsed share of the sleep timer as a whole
     * percent and the seconds left.
     */
    public interface PlayStateListener {

        void onPause();

        void onPlaying();

        void onDurationChanged();

        void onNewTrack();

        void onProgress(int progress, long remainingTime);
    }
}
