/*
 * Two tests. The first registers a SimulatedAudioDevice with chosen mic and temperature values,
 * connects the GAIA transport to its address and waits for the command sender's link before
 * opening the mic test, temperature and log screens, each of which reads from the simulated
 * earbuds. The second signs in and watches the My tab's developer row while the feedback form and
 * the developer options screen switch the mode. The main activity is paused while each of those
 * screens is used, and the row is checked after it resumes.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.bluetooth.GaiaTransport;
import app.gaia2.GaiaClientService;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.LogFileSaver;
import com.zensatix.stubdevice.gaia.SimulatedAudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The developer options' earbud screens over GAIA: the mic test and the earbud temperature ask when they open and
 * show the simulated earbuds' first answer; the log screen's Capture pulls the earbuds' log until they have no more,
 * and Save writes what it shows to a file. The feedback form's hidden contact turns developer mode on, so the My tab
 * shows the developer options row, and their switch, unticked, hides it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionJobTest {

    @Test
    public void earbudScreensShowTheFirstAnswerAndTheLogIsCapturedAndSaved() throws Exception {
        // micRight false should leave the right box unticked. The two temperatures differ, so each
        // side's text can be told apart.
        SimulatedAudioDevice earbuds = new SimulatedAudioDevice("00:11:22:33:44:77", false);
        earbuds.deviceType = 3;
        earbuds.micRight = false;
        earbuds.temperatureLeft = 37;
        earbuds.temperatureRight = 34;
        SimulatedAudioDevice.register(earbuds);
        // The app's current device is set to the simulated earbuds' address before any screen
        // opens.
        AppApplication.appInstance.bluetoothDevice = JobTests.bluetoothWith(earbuds.address);
        GaiaClientService.getTransportQueue().connect(RuntimeEnvironment.getApplication(), earbuds.address,
                GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        // The screens are built only after the command sender reports connected.
        JobTests.waitFor("RFCOMM link up", () -> GaiaClientService.getQtilBridge().getCommandSender().isConnected(), 10000);
        JobTests.idle(300);

        MicTestActivity mic = Robolectric.buildActivity(MicTestActivity.class).setup().get();
        CheckBox left = mic.findViewById(R.id.cb_left);
        // The checkbox's own isChecked is the wait condition, so the test passes as soon as the
        // first answer ticks it.
        JobTests.waitFor("left mic shown on", left::isChecked, 5000);
        assertFalse(((CheckBox) mic.findViewById(R.id.cb_right)).isChecked());

        EarbudTemperatureTestActivity temperature = Robolectric.buildActivity(EarbudTemperatureTestActivity.class).setup().get();
        TextView right = temperature.findViewById(R.id.tv_right);
        JobTests.waitFor("temperatures shown", () -> right.getText().toString().contains("34"), 5000);
        assertTrue(((TextView) temperature.findViewById(R.id.tv_left)).getText().toString().contains("37"));

        LogcatActivity logcat = Robolectric.buildActivity(LogcatActivity.class).setup().get();
        Button capture = logcat.findViewById(R.id.bt_capture);
        TextView log = logcat.findViewById(R.id.tv_logcat);
        JobTests.idle(1000);
        capture.performClick();
        // Capture's label changes to the restart_capture text once the pull has ended, and the
        // test waits for that label.
        JobTests.waitFor("log pulled to its end", () -> logcat.getString(R.string.restart_capture).contentEquals(capture.getText()), 10000);
        // The pulled log must contain a line that ends in " link up".
        assertTrue(log.getText().toString().contains(" link up\n"));
        JobTests.idle(1000);
        logcat.findViewById(R.id.bt_save).performClick();
        // Exactly one file is expected, so logDir must hold no earlier file. Its UTF-8 content
        // must equal the text the screen shows.
        File[] saved = LogFileSaver.instance.logDir.listFiles();
        assertEquals(1, saved.length);
        assertEquals(log.getText().toString(), new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void feedbackContactShowsTheDeveloperRowAndTheSwitchHidesIt() throws Exception {
        JobTests.startServer();
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        // signIn drives the login screen and returns the intent used to build MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, JobTests.signIn(login, "13800138074")).setup();
        main.get().findViewById(R.id.rb_my).performClick();
        JobTests.idle(500);
        View row = main.get().findViewById(R.id.siv_developer);
        // Developer mode starts off, so the row is GONE.
        assertEquals(View.GONE, row.getVisibility());
        // Pausing main now makes the later resume a real lifecycle step.
        main.pause();

        FeedBackCommitActivity form = Robolectric.buildActivity(FeedBackCommitActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("abc");
        ((EditText) form.findViewById(R.id.et_contact)).setText("dev-mode@vendor.example");
        // Submitting this content and contact brings up the enter_developer_model_hint toast.
        form.findViewById(R.id.bt_commit).performClick();
        assertEquals(form.getString(R.string.enter_developer_model_hint), ShadowToast.getTextOfLatestToast());
        // Only a resume happens, not a rebuild, yet the same row view becomes visible.
        main.resume();
        assertEquals(View.VISIBLE, row.getVisibility());

        main.pause();
        DeveloperOptionActivity options = Robolectric.buildActivity(DeveloperOptionActivity.class).setup().get();
        // Unticking the switch finishes the options screen, and the next resume hides the row
        // again.
        options.findViewById(R.id.cb_toggle).performClick();
        assertTrue(options.isFinishing());
        main.resume();
        assertEquals(View.GONE, row.getVisibility());
    }
}
