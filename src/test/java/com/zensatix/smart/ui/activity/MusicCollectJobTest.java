/*
 * Tests the sleep tab's music through the real sign-in, the server, and the MusicPlayController
 * singleton with its bound music service. setUp resets the shared statics that would otherwise
 * carry over between tests, and it pauses the choreographer and gives every track an hour's length
 * so that idling stays bounded. playFirstTrack and openPlayer are the two ways into the player:
 * the first follows the tab's two taps and the intent they start, and the second builds the player
 * straight from a track with jump_type 1. Checks use the controller's playing state, the shadowed
 * notification, and collectIcon's resource id, which is read because the drawable cannot be
 * compared directly.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;
import static com.zensatix.smart.JobTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.fragment.SleepFragment;
import com.zensatix.smart.utils.MusicPlayController;

import app.dialog.MusicPlayTimeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;


/**
 * The sleep music jobs: a tapped track is fetched from the stand-in and played, with the music service's
 * notification, whose tap opens the player; the timer's choice ends the playback; a track collected in the player
 * is marked collected in the sleep tab's list (the player posts it on the event bus, the list subscribes), so
 * opening it again from the list shows it collected.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicCollectJobTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so an endless animation can't keep idle() going
        // Robolectric decodes no audio: every file plays for an hour (longer than any test, as a looping track's
        // restarts make Robolectric's player queue messages without end)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        MusicPlayController.instance = null; // one per app: it binds the music service of this test's app
        AccountSession.isFirstAgreement = true; // each test's app is new: the sign-in screen asks for the agreement again
    }

    /** The player as the sleep tab opens it for a track (jump_type 1: shown without restarting playback). */
    private static PlayMusicActivity openPlayer(FragmentActivity from, MusicBean track) {
        // Built directly from the track instead of through the tab's click, so the collect test
        // depends only on the list's data.
        Intent intent = new Intent(from, PlayMusicActivity.class).putExtra("music_info", track).putExtra("jump_type", 1);
        return Robolectric.buildActivity(PlayMusicActivity.class, intent).setup().get();
    }

    private static int collectIcon(PlayMusicActivity player) {
        // Reads the resource id the icon's drawable was created from, so the check can be compared
        // with an R.mipmap id.
        return shadowOf(((ImageView) player.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** The cover of the sleep tab's first track, as a person taps it. */
    private static View firstCover(SleepFragment sleep) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // idle before calling this. The holder is looked up fresh each time because rows can be
        // rebound.
        RecyclerView list = sleep.allMuiscListFragment.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row.itemView.findViewById(R.id.rl_image);
    }

    /** Opens the sleep tab, taps its first track once to fetch it and once more to play it; answers the player. */
    private static PlayMusicActivity playFirstTrack(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_sleep).performClick();
        // The sleep tab is the second entry in main's fragment list.
        SleepFragment sleep = (SleepFragment) main.fragments.get(1);
        waitFor("the sleep tab's tracks", () -> sleep.allMuiscListFragment != null && sleep.allMuiscListFragment.musicList != null
                && !sleep.allMuiscListFragment.musicList.isEmpty(), 10000);
        idle(300);
        MusicBean track = (MusicBean) sleep.allMuiscListFragment.musicList.get(0);
        // The first tap starts the download, and progress 100 marks it done. After a short idle,
        // the second tap starts playback and the player.
        firstCover(sleep).performClick();
        waitFor("the track fetched from the stand-in", () -> track.getProgress() == 100, 10000);
        idle(500);
        firstCover(sleep).performClick();
        // The player is built from the intent the tab started, as in the search test.
        Intent play = JobTests.started(main, PlayMusicActivity.class, 5000);
        return Robolectric.buildActivity(PlayMusicActivity.class, play).setup().get();
    }

    @Test
    public void tappedTrackIsFetchedAndPlaysWithItsNotification() throws Exception {
        JobTests.startServer();
        MainActivity main = JobTests.signIn("13800138070");
        idle(500);
        PlayMusicActivity player = playFirstTrack(main);
        MusicPlayController controller = MusicPlayController.getInstance();
        waitFor("playing", controller::isPlaying, 5000);
        // The service's current track must be the one the player shows.
        assertEquals(player.musicBean.getId(), controller.musicService.currentMusic.getId());

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification, the music service's, is expected.
        assertEquals(1, shown.size());
        // a tap on the notification opens the player for the track playing, without restarting it
        shown.get(0).contentIntent.send();
        idle(300);
        // The notification's PendingIntent records its start on the application, where it is read
        // back.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("jump_type", 0));
        assertEquals(player.musicBean.getId(), ((MusicBean) opened.getSerializableExtra("music_info")).getId());
    }

    @Test
    public void timerChoiceEndsPlayback() throws Exception {
        JobTests.startServer();
        MainActivity main = JobTests.signIn("13800138071");
        idle(500);
        PlayMusicActivity player = playFirstTrack(main);
        MusicPlayController controller = MusicPlayController.getInstance();
        waitFor("playing", controller::isPlaying, 5000);
        idle(500);
        player.findViewById(R.id.ll_countdown_time).performClick();
        idle(300);
        MusicPlayTimeDialog timer = (MusicPlayTimeDialog) player.getSupportFragmentManager().findFragmentByTag("MyBottomSheetDialog");
        timer.pickerView.setSelectedPosition(0); // the wheel stops at 5 min
        timer.sureView.performClick();
        // 290 one-second steps reach 4 min 50 s, still before the timer ends. Stepping a second at
        // a time lets each posted countdown tick run in order.
        for (int second = 0; second < 290; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue("still playing before 5 min", controller.isPlaying());
        // Another 15 s brings the total to 5 min 5 s, past the 5-minute mark, so playback must
        // have stopped.
        for (int second = 0; second < 15; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertFalse("paused at 5 min", controller.isPlaying());
    }

    @Test
    public void collectInPlayerMarksTrackInSleepList() throws Exception {
        JobTests.startServer();
        MainActivity main = JobTests.signIn("13800138003"); // collections are kept per user
        idle(500);
        main.findViewById(R.id.rb_sleep).performClick();
        SleepFragment sleep = (SleepFragment) main.fragments.get(1);
        // Polls for up to 10 s of real time. If the list is still empty, the get(0) below fails.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (sleep.allMuiscListFragment == null || sleep.allMuiscListFragment.musicList == null || sleep.allMuiscListFragment.musicList.isEmpty()); ) idle(100);
        MusicBean track = (MusicBean) sleep.allMuiscListFragment.musicList.get(0);
        // A fresh user starts with the first track not collected.
        assertFalse(track.isCollected());

        PlayMusicActivity player = openPlayer(main, track);
        assertEquals(R.mipmap.icon_uncollect, collectIcon(player));
        player.findViewById(R.id.ll_collect).performClick();
        // Waits up to 10 s for the player's isCollected flag, then idles 300 ms so the icon can
        // update.
        for (long end = System.currentTimeMillis() + 10000; !player.isCollected && System.currentTimeMillis() < end; ) idle(100);
        idle(300);
        assertEquals(R.mipmap.icon_collect, collectIcon(player));
        player.finish();

        // the sleep list got the event: its row is collected, and the player opened from it again says so
        assertTrue(((MusicBean) sleep.allMuiscListFragment.musicList.get(0)).isCollected());
        // Reopening from the list's own item shows the collected icon, which proves the list's
        // object was updated, not only the player's.
        assertEquals(R.mipmap.icon_collect, collectIcon(openPlayer(main, (MusicBean) sleep.allMuiscListFragment.musicList.get(0))));
    }
}
