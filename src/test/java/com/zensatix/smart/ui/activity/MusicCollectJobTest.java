package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zensatix.smart.JobTests.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.ui.fragment.SleepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;


/**
 * The collect job across screens: a track collected in the player is marked collected in the sleep tab's list
 * (the player posts it on the event bus, the list subscribes), so opening it again from the list shows it collected.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicCollectJobTest {

    /** The player as the sleep tab opens it for a track (jump_type 1: shown without restarting playback). */
    private static PlayMusicActivity openPlayer(FragmentActivity from, MusicBean track) {
        Intent intent = new Intent(from, PlayMusicActivity.class).putExtra("music_info", track).putExtra("jump_type", 1);
        return Robolectric.buildActivity(PlayMusicActivity.class, intent).setup().get();
    }

    private static int collectIcon(PlayMusicActivity player) {
        return shadowOf(((ImageView) player.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectInPlayerMarksTrackInSleepList() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so an endless animation can't keep idle() going
        JobTests.startServer();
        MainActivity main = JobTests.signIn("13800138003"); // collections are kept per user
        idle(500);
        main.findViewById(R.id.rb_sleep).performClick();
        SleepFragment sleep = (SleepFragment) main.fragments.get(1);
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && (sleep.allMuiscListFragment == null || sleep.allMuiscListFragment.musicList == null || sleep.allMuiscListFragment.musicList.isEmpty()); ) idle(100);
        MusicBean track = (MusicBean) sleep.allMuiscListFragment.musicList.get(0);
        assertFalse(track.isCollected());

        PlayMusicActivity player = openPlayer(main, track);
        assertEquals(R.mipmap.icon_uncollect, collectIcon(player));
        player.findViewById(R.id.ll_collect).performClick();
        for (long end = System.currentTimeMillis() + 10000; !player.isCollected && System.currentTimeMillis() < end; ) idle(100);
        idle(300);
        assertEquals(R.mipmap.icon_collect, collectIcon(player));
        player.finish();

        // the sleep list got the event: its row is collected, and the player opened from it again says so
        assertTrue(((MusicBean) sleep.allMuiscListFragment.musicList.get(0)).isCollected());
        assertEquals(R.mipmap.icon_collect, collectIcon(openPlayer(main, (MusicBean) sleep.allMuiscListFragment.musicList.get(0))));
    }
}
