/*
 * Each test starts the server through JobTests and sets AccountSession's static flags by hand, so
 * its run does not rest on an earlier test. It then drives activities built by Robolectric. The
 * follow helper turns a chain of started intents into real activities, polling the main looper in
 * real time until the wanted class appears. Other screen changes are read from the shadow's
 * started intents or results and replayed by hand, for example with onActivityResult.
 */
package com.zensatix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.smart.bean.AdvertiseInfo;
import com.zensatix.smart.ui.activity.AdSplashActivity;
import com.zensatix.smart.ui.activity.AuthCodeLoginActivity;
import com.zensatix.smart.ui.activity.DeveloperOptionActivity;
import com.zensatix.smart.ui.activity.LauncherActivity;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.smart.ui.activity.SelectCountryActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.ui.fragment.FindTabFragment;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.fragment.MyFragment;
import com.zensatix.smart.ui.fragment.ShopFragment;
import com.zensatix.smart.ui.fragment.SleepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start job with the stand-in server: the launcher moves on to the sign-in screen (privacy dialog first, as on a
 * first run), a code asked for and entered signs in, and the main screen opens with its five tabs; a signed-in user's
 * tap on the splash advert opens its goods page; the region label of the sign-in screen chooses the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    /** Runs the main looper in real time (the app's timers run on threads) until `shown` starts `target`. */
    private static <T extends Activity> T follow(Activity shown, Class<T> target, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Intents with no component, such as implicit ones, are skipped.
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each started screen becomes the new current screen, so chains of several screens are
            // followed one hop per pass until the target appears.
            shown = Robolectric.buildActivity(nextClass, next).setup().get();
            if (target.isInstance(shown)) {
                return target.cast(shown);
            }
        }
        // Reached only when time runs out; the message names the last screen reached.
        throw new AssertionError(target.getSimpleName() + " was not started; last screen " + shown.getClass().getName());
    }

    @Test
    public void launcherSignInAndMainTabs() throws Exception {
        JobTests.startServer();
        // a fresh process on a first run: the session's in-memory flags as the class starts them
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = true;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Up to 15 s, since the launcher may pass through other screens before the sign-in screen.
        AuthCodeLoginActivity login = follow(launcher, AuthCodeLoginActivity.class, 15000);

        // first run: the privacy agreement comes first
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().getFragments().get(0);
        assertTrue(privacy.getDialog().isShowing());
        // The intent returned by JobTests.signIn is used to build MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, JobTests.signIn(login, "13800138000")).setup().get();
        // Accepts either outcome after sign-in: the dialog is gone entirely or merely hidden.
        assertTrue(privacy.getDialog() == null || !privacy.getDialog().isShowing());
        assertTrue(AccountSession.isLoggedIn());

        RadioGroup tabs = main.findViewById(R.id.rg_menu);
        // Five radio buttons and five fragments in this order, which the assertions that follow
        // check one index at a time.
        assertEquals(5, tabs.getChildCount());
        assertEquals(5, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof MyDeviceFragment);
        assertTrue(main.fragments.get(1) instanceof SleepFragment);
        assertTrue(main.fragments.get(2) instanceof ShopFragment);
        assertTrue(main.fragments.get(3) instanceof FindTabFragment);
        assertTrue(main.fragments.get(4) instanceof MyFragment);
        assertNotNull(((ViewPager) main.findViewById(R.id.vp_content)).getAdapter());
    }

    @Test
    public void adTapOpensTheGoodsPage() throws Exception {
        JobTests.startServer();
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = true;
        // Signed in before the launcher starts, so follow waits for the advert splash instead of
        // the sign-in screen.
        JobTests.signIn("13800138030");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AdSplashActivity splash = follow(launcher, AdSplashActivity.class, 15000);

        // the stand-in's first advert links to goods (jumpType 6)
        splash.findViewById(R.id.iv_splash).performClick();
        // The main screen's intent carries the advert as a parcelable under "parcelable_data".
        Intent main = JobTests.started(splash, MainActivity.class, 3000);
        AdvertiseInfo ad = main.getParcelableExtra("parcelable_data");
        assertEquals(6, ad.jumpType);
        assertTrue("the splash leaves the back stack", splash.isFinishing());
        MainActivity shop = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The advert's shopIdOrGoodsId must reach the web page screen unchanged, as the
        // AD_ARTICLE_INFO_ID extra.
        assertEquals(ad.shopIdOrGoodsId, JobTests.started(shop, WebviewActivity.class, 3000).getStringExtra("AD_ARTICLE_INFO_ID"));
    }

    @Test
    public void regionLabelChoosesTheServerAndSixTapsOpenDeveloperOptions() throws Exception {
        JobTests.startServer();
        AccountSession.loggedIn = false;
        // No privacy dialog here, so the region label is the first thing touched.
        AccountSession.isFirstAgreement = false;
        AccountSession.firstLocation = true;
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        TextView region = login.findViewById(R.id.tv_location);
        region.performClick();
        // The region choice shows up only after idling. The later steps show that taps 100 ms
        // apart are counted together, while a tap followed by 1200 ms of quiet is counted alone.
        JobTests.idle(1200);
        ShadowActivity.IntentForResult choose = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), choose.intent.getComponent().getClassName());
        // The request code must be 3001; the same value is passed back through onActivityResult
        // below.
        assertEquals(3001, choose.requestCode);

        // the second region, confirmed in the dialog
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, choose.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rv_items);
        // Measured exactly 1080 wide and at most 2000 tall, so row 1 is laid out and has a view
        // holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        JobTests.idle(300);
        ((DialogFragment) countries.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.bt_comfirm).performClick();
        assertTrue(countries.isFinishing());
        // The result is passed back by hand, as returning from the country screen would.
        login.onActivityResult(choose.requestCode, shadowOf(countries).getResultCode(), null);
        assertFalse(AccountSession.isChinaServer());
        assertEquals(login.getString(R.string.server_url_dev_overseas), environment.AppComponent.getInstance().getConfig().getBaseUrl());
        assertEquals(login.getString(R.string.singapore), region.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_3th_overseas).getVisibility());
        // chosen once: a new sign-in screen no longer falls back to the China server
        Robolectric.buildActivity(AuthCodeLoginActivity.class).setup();
        assertFalse(AccountSession.isChinaServer());

        // six quick taps: the developer options, and no region choice
        for (int tap = 0; tap < 6; tap++) {
            region.performClick();
            JobTests.idle(100);
        }
        JobTests.idle(1200);
        assertEquals(DeveloperOptionActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A null next result shows that the burst queued only the developer options and no region
        // screen.
        assertNull(shadowOf(login).getNextStartedActivityForResult());

        // after a burst of taps, one tap past the interval chooses the region again
        for (int tap = 0; tap < 3; tap++) {
            region.performClick();
            JobTests.idle(100);
        }
        JobTests.idle(1200);
        // This single tap follows 1200 ms of quiet after the three-tap burst, and the next queued
        // result must be the country screen.
        region.performClick();
        JobTests.idle(1200);
        assertEquals(SelectCountryActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
