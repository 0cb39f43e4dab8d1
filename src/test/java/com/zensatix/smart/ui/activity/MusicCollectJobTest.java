package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.bean.MusicBean;
import com.zensatix.smart.service.MusicService;
import com.zensatix.smart.ui.fragment.SleepFragment;
import com.zensatix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The collect job across screens: a track collected in the player is marked collected in the sleep tab's list
 * (the player posts it on the event bus, the list subscribes), so opening it again from the list shows it collected.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicCollectJobTest {

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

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
        try { StubServer.start(8765); } catch (java.net.BindException sharedWithAnotherTest) { /* one JVM, one stand-in */ }
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");
        Application app = RuntimeEnvironment.getApplication();
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.onBind(new Intent(app, MusicService.class)));

        // sign in (collections are kept per user)
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        ((DialogFragment) login.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.bt_agree).performClick();
        idle(300);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138003");
        login.findViewById(R.id.tv_get_auth_code).performClick();
        for (long end = System.currentTimeMillis() + 10000; !printed.toString().contains("SMS code for") && System.currentTimeMillis() < end; ) idle(100);
        System.setOut(out);
        Matcher code = Pattern.compile("SMS code for 13800138003: (\\d+)").matcher(printed.toString());
        assertTrue(printed.toString(), code.find());
        ((EditText) login.findViewById(R.id.et_authcode)).setText(code.group(1));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        idle(600);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
            idle(100);
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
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
