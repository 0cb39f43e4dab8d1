/*
 * Exercises the third-party buttons of AuthCodeLoginActivity and checks that a cancelled or failed
 * third-party sign-in leaves AccountSession signed out. Both tests first set the same state:
 * server running, signed out, agreement flag off, a region, and the dev environment. They then
 * tick the agreement box, wait past the tap window, and press a button. The Weibo test reads the
 * latest toast and checks that no screen was started. The Google test catches the
 * started-for-result intent, runs SignInHubActivity with it, and hands its result back by calling
 * onActivityResult directly.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.stubserver.StubServer;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * Weibo sign-in from the code sign-in screen, with no Weibo app on the phone: the service answers with a cancel,
 * the screen says the sign-in was cancelled, and nobody is signed in. Google sign-in (overseas region) opens Google's
 * sign-in screen, which answers with a failure here (no Google services on the phone); nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInJobTest {

    @Test
    public void weiboSignInWithoutTheServiceLeavesUserSignedOut() throws Exception {
        try {
            StubServer.start(8765);
        } catch (java.net.BindException alreadyStartedByAnotherTest) {
            // the tests share one JVM and one stand-in
        }
        // These static flags carry over between tests in the same JVM, so they are reset here
        // before the screen reads them.
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = false;
        // The China region is chosen for the Weibo path; the Google test sets the other region.
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");

        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        JobTests.idle(600); // taps within 400 ms of the last one are dropped
        login.findViewById(R.id.iv_login_weibo).performClick();
        // Gives the service's cancel reply time to arrive and the toast time to show.
        JobTests.idle(500);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_cancels_login),
                ShadowToast.getTextOfLatestToast());
        assertFalse(AccountSession.isLoggedIn());
        // No screen was started, so the sign-in did not go on past the cancel.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleSignInOpensGoogleSignInScreen() throws Exception {
        try {
            StubServer.start(8765);
        } catch (java.net.BindException alreadyStartedByAnotherTest) {
            // the tests share one JVM and one stand-in
        }
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = false;
        AccountSession.clearFirstLocation();
        // The overseas region, where the Google button is used.
        ServerConfig.setChinaServer(false);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");

        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        JobTests.idle(600);
        login.findViewById(R.id.iv_login_google).performClick();
        // Takes the intent and request code the screen used with startActivityForResult.
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(3000, google.requestCode);
        assertEquals(SignInHubActivity.class.getName(), google.intent.getComponent().getClassName());

        // Google's screen answers at once: no Google services on this phone
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, google.intent).setup().get();
        // The hub finishes during setup and already holds its result.
        assertTrue(hub.isFinishing());
        // Activities built separately are not linked, so the hub's result code and data are passed
        // to the login screen by hand.
        login.onActivityResult(google.requestCode, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        JobTests.idle(500);
        // After the failure result has been handled, nobody is signed in.
        assertFalse(AccountSession.isLoggedIn());
    }
}
