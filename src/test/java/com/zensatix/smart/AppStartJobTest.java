package com.zensatix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.smart.ui.activity.AuthCodeLoginActivity;
import com.zensatix.smart.ui.activity.LauncherActivity;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.smart.ui.fragment.FindTabFragment;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.MyFragment;
import com.zensatix.smart.ui.fragment.ShopFragment;
import com.zensatix.smart.ui.fragment.SleepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start job with the stand-in server: the launcher moves on to the sign-in screen (privacy dialog first, as on a
 * first run), a code asked for and entered signs in, and the main screen opens with its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    /** Runs the main looper in real time (the app's timers run on threads) until `shown` starts `target`. */
    private static <T extends Activity> T follow(Activity shown, Class<T> target, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(nextClass, next).setup().get();
            if (target.isInstance(shown)) {
                return target.cast(shown);
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not started; last screen " + shown.getClass().getName());
    }

    @Test
    public void launcherSignInAndMainTabs() throws Exception {
        JobTests.startServer();
        // a fresh process on a first run: the session's in-memory flags as the class starts them
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = true;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AuthCodeLoginActivity login = follow(launcher, AuthCodeLoginActivity.class, 15000);

        // first run: the privacy agreement comes first
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().getFragments().get(0);
        assertTrue(privacy.getDialog().isShowing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTests.signIn(login, "13800138000")).setup().get();
        assertTrue(privacy.getDialog() == null || !privacy.getDialog().isShowing());
        assertTrue(AccountSession.isLoggedIn());

        RadioGroup tabs = main.findViewById(R.id.rg_menu);
        assertEquals(5, tabs.getChildCount());
        assertEquals(5, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof MyDeviceFragment);
        assertTrue(main.fragments.get(1) instanceof SleepFragment);
        assertTrue(main.fragments.get(2) instanceof ShopFragment);
        assertTrue(main.fragments.get(3) instanceof FindTabFragment);
        assertTrue(main.fragments.get(4) instanceof MyFragment);
        assertNotNull(((ViewPager) main.findViewById(R.id.vp_content)).getAdapter());
    }
}
