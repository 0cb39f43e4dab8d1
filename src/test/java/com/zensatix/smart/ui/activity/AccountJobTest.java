/*
 * Signs in through JobTests, then drives two account screens with real clicks and waits on their
 * visible state. shownDialog waits for any fragment and treats the last one added as the dialog on
 * top. The password test lets the screen fill in the code itself before submitting; the unbind
 * test calls the screen's loginCallback directly with a third-party result, then taps the row and
 * confirms the unbind.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.SettingItemView;

import app.login.ThirdPartyAuth;
import app.login.ThirdPartyLoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account screens with the stand-in server: a password changed with a code ends on its success dialog and leaves
 * the screen; a third-party account bound and then unbound flips its row back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /** The dialog the screen shows on top (the last dialog fragment added). */
    private static Dialog shownDialog(FragmentActivity activity) throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        JobTests.waitFor("a dialog", () -> !fragments.getFragments().isEmpty(), 10000);
        // The last fragment added is cast to DialogFragment; a different fragment type there would
        // throw ClassCastException.
        return ((DialogFragment) fragments.getFragments().get(fragments.getFragments().size() - 1)).getDialog();
    }

    private static void signIn(String account) throws Exception {
        JobTests.startServer();
        // Logged out with the agreement still pending, so JobTests.signIn finds the privacy dialog
        // at fragment 0.
        AccountSession.loggedIn = false;
        AccountSession.isFirstAgreement = true;
        JobTests.signIn(account);
    }

    @Test
    public void passwordChangeEndsOnItsDialogAndLeaves() throws Exception {
        signIn("13800138031");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        JobTests.idle(500); // taps within 400 ms of the last one are dropped
        reset.findViewById(R.id.tv_get_auth_code).performClick();
        EditText code = reset.findViewById(R.id.et_authcode);
        // The screen fills the code field by itself, so the wait is on the field becoming
        // non-empty.
        JobTests.waitFor("the code filled in", () -> code.length() > 0, 10000);
        ((EditText) reset.findViewById(R.id.et_password)).setText("abcd1234");
        JobTests.idle(500);
        reset.findViewById(R.id.btn_sure).performClick();

        shownDialog(reset).findViewById(R.id.bt_comfirm).performClick();
        // Confirming the success dialog finishes the activity.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void unbindFlipsTheRow() throws Exception {
        signIn("13800138032");
        ThirdAccountBindManageActivity binds = Robolectric.buildActivity(ThirdAccountBindManageActivity.class).setup().get();
        SettingItemView weibo = binds.findViewById(R.id.weibo);
        // Weibo answers with its account as the screen's sign-in callback receives it
        binds.loginCallback.onSuccess(new ThirdPartyAuth.AuthResult("3", "token32", "weibo32", "Weibo user", null));
        // The row's suffix is compared with the bound string resource; contentEquals accepts the
        // CharSequence the TextView returns.
        JobTests.waitFor("Weibo bound", () -> binds.getString(R.string.bound).contentEquals(weibo.suffixView.getText()), 10000);
        assertNotNull(AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_WEIBO));

        // A pause past the 400 ms tap window before tapping the row.
        JobTests.idle(500);
        weibo.performClick();
        shownDialog(binds).findViewById(R.id.bt_comfirm).performClick();
        JobTests.waitFor("Weibo unbound", () -> binds.getString(R.string.unbound).contentEquals(weibo.suffixView.getText()), 10000);
        assertNull(AccountSession.getBindUserByType(ThirdPartyLoginManager.PlatformType.KEY_WEIBO));
        assertTrue("signed in by code, the session goes on", AccountSession.isLoggedIn());
    }
}
