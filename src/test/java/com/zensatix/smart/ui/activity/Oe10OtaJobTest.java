/*
 * Runs the OE10 firmware update end to end under Robolectric. A StubServer and a code sign-in
 * supply an account, and a SimulatedBleDevice attached through SimulatedBleLink acts as the
 * connected headset. The OE10 screens are built as activities from the intents the app starts. The
 * update runs twice through the Oe10OtaManager singleton: first with the offer rewritten to a
 * non-firmware file, then with the offered firmware. openUpdate taps the settings row and builds
 * the update screen; upgrade taps its button and polls until the label reads success or failure,
 * collecting every progress text shown. The refused screen is left before the second one opens,
 * and the offer fields are overwritten only after the screen has taken the offer.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;
import com.zensatix.smart.ServerConfig;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.mvp.model.LoginModel;
import com.zensatix.smart.mvp.presenter.LoginPresenter;
import com.zensatix.smart.utils.DeviceCaptchaUtils;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.stubdevice.ble.SimulatedBleDevice;
import com.zensatix.stubdevice.ble.SimulatedBleLink;
import com.zensatix.stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import androidx.activity.CommonUtils;
import app.ble.task.BleDevice;
import app.contract.LoginView;

/**
 * The OE10 firmware update: the server offers newer firmware for the simulated headset's version; the settings'
 * firmware row opens the update screen; a tap downloads it
 * through the OSS client from the stand-in bucket and sends it to the headset with progress on screen; the update ends
 * in success and the headset comes back with the new version. A package the headset refuses at its end stays a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class Oe10OtaJobTest {

    @Test
    public void oe10FirmwareUpdateReachesItsEnd() throws Exception {
        try {
            // StubServer.start throws BindException when the port is already bound. Catching only
            // that exception lets later tests reuse the running server, while any other startup
            // failure still fails the test.
            StubServer.start(8765);
        } catch (java.net.BindException alreadyStarted) { // one stand-in per JVM
        }
        ServerConfig.setChinaServer(true); // the dev environment, as DeveloperOptionActivity selects it
        // Runs after setChinaServer, so the base URL is rebuilt for the region just chosen.
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");
        // signed in as the code sign-in screen does: ask for a code, send its MD5, keep the tokens
        AtomicReference<Object> reply = new AtomicReference<>();
        LoginPresenter login = new LoginPresenter();
        login.model = new LoginModel();
        // Every LoginView call goes through this handler. A call whose first argument is a
        // BaseResponse stores that response's data in reply; any other call stores nothing and
        // answers null.
        login.view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(), new Class<?>[]{LoginView.class},
                (proxy, method, args) -> args != null && args[0] instanceof BaseResponse ? reply.getAndSet(((BaseResponse<?>) args[0]).getData()) : null);
        // The reply to this request holds the code, which the wait below picks up.
        login.smsRegisterOrLogin(DeviceCaptchaUtils.buildCaptchaToken(), "13800138010");
        JobTests.waitFor("code sent", () -> reply.get() != null, 10000);
        // getAndSet(null) reads the code and clears reply in one step. Without the clear, the next
        // wait would still see the old value instead of the sign-in reply.
        login.loginByAuthCode2("13800138010", CommonUtils.md5(String.valueOf(reply.getAndSet(null))));
        JobTests.waitFor("signed in", () -> reply.get() instanceof LoginResonse, 10000);
        AccountSession.saveUserInfo((LoginResonse) reply.get());

        // Grants the runtime Bluetooth permissions before the adapter and the connection calls
        // below are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter.getDefaultAdapter().enable();

        // the simulated headset, connected as the connection screen does once the scan has found it
        SimulatedBleDevice headset = new SimulatedBleDevice(SimulatedBleDevice.OE10, "12:34:56:78:9A:01");
        // getRemoteDevice gives a BluetoothDevice for the headset's address. attach on the next
        // line binds it to the simulated headset, so connectDevice reaches that headset.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(headset.address);
        SimulatedBleLink.attach(device, headset);
        BleDevice.getInstance(AppApplication.instance).connectDevice(device);
        JobTests.waitFor("connected", () -> BleDevice.getInstance(AppApplication.instance).isConnected(), 10000);

        // the OE10 screen reads the headset's version and status; the server offers newer firmware
        OE10SetActivity home = Robolectric.buildActivity(OE10SetActivity.class).setup().get();
        // home is kept after this wait: its deviceInfo is polled again once the headset restarts
        // with new firmware.
        JobTests.waitFor("update offered", FirmwareUpgradeManager::hasOe10Upgrade, 15000);

        // the settings' firmware row opens the update screen. First its offer names a package that is no firmware image
        // (a picture, with its MD5): sent to 100%, the headset refuses its end; the update stays failed past the 60 s
        // wait for the headset's restart
        OE10MoreActivity more = Robolectric.buildActivity(OE10MoreActivity.class).setup().get();
        // First pass: the screen opens with the real offer, then the fields below redirect it.
        Oe10OtaAcitivity refused = openUpdate(more);
        Oe10OtaManager offer = Oe10OtaManager.getInstance(); // where the screen keeps the offer
        offer.creditInfo = null; // fetched from its address, not from the bucket
        offer.url = "http://127.0.0.1:8765/files/cover/oe10.png";
        // The MD5 is taken from the same bytes the screen will download, so the checksum matches.
        // The only failure left is the headset refusing the package at its end.
        offer.md5 = HexUtils.bytesToHex(false, MessageDigest.getInstance("MD5").digest(new URL(offer.url).openStream().readAllBytes()));
        upgrade(refused);
        // 100 means the whole package was sent, so the failure came after the transfer.
        assertEquals(100, offer.progressPercent);
        Button retry = refused.findViewById(R.id.bt_upgrade);
        assertEquals(refused.getString(R.string.upgrade_fail_desc), retry.getText().toString());
        // Advances the main looper 61 s, past the 60 s restart wait, so any pending timeout has
        // fired. The label must still read failure afterwards.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(refused.getString(R.string.upgrade_fail_desc), retry.getText().toString());
        // Leaves the refused screen before the settings row opens a new one.
        refused.findViewById(R.id.iv_back).performClick();

        // then the offered firmware, from the update screen opened again
        Oe10OtaAcitivity screen = openUpdate(more);
        Set<String> shown = upgrade(screen);
        Button upgrade = screen.findViewById(R.id.bt_upgrade);
        assertEquals(screen.getString(R.string.upgrade_success), upgrade.getText().toString());
        // The pattern accepts 1% to 99%, so at least one intermediate value was shown. For
        // example, "37%" matches, while "0%" and "100%" do not.
        assertTrue("progress shown: " + shown, shown.stream().anyMatch(text -> text.matches("[1-9][0-9]?%")));

        // the headset came back with the new firmware: the OE10 screen reads its version, the settings show it
        JobTests.waitFor("new version read", () -> "1.5".equals(home.deviceInfo), 10000);
        // After success, a tap on the same button closes the screen, as the next line checks.
        upgrade.performClick();
        assertTrue(screen.isFinishing());
        // A fresh settings screen is built because the first one was set up before the update and
        // would show the old version.
        OE10MoreActivity settings = Robolectric.buildActivity(OE10MoreActivity.class).setup().get();
        assertEquals("1.5", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }

    /** The settings' firmware row opens the update screen, which names the offered version. */
    private static Oe10OtaAcitivity openUpdate(OE10MoreActivity more) throws Exception {
        // The 500 ms idle exceeds the 400 ms window, so the second call, right after the first
        // update, is not dropped.
        JobTests.idle(500); // taps within 400 ms of the last are dropped
        more.findViewById(R.id.cl_ota).performClick();
        // JobTests.started waits up to 10 s for the intent the row started. Building from that
        // intent gives the screen the extras the row put in.
        Oe10OtaAcitivity screen = Robolectric.buildActivity(Oe10OtaAcitivity.class,
                JobTests.started(more, Oe10OtaAcitivity.class, 10000)).setup().get();
        // The screen shows the offer as a string ending in "1.5.0", while the headset later
        // reports "1.5".
        assertTrue(((TextView) screen.findViewById(R.id.tv_new_version)).getText().toString().endsWith("1.5.0"));
        return screen;
    }

    /** Taps the upgrade button and idles until the update ends in success or failure; answers the progress shown. */
    private static Set<String> upgrade(Oe10OtaAcitivity screen) throws Exception {
        // Polling reads the same text many times; the LinkedHashSet keeps each distinct text once,
        // in the order first seen.
        Set<String> shown = new LinkedHashSet<>();
        TextView progress = screen.findViewById(R.id.tv_progess);
        Button upgrade = screen.findViewById(R.id.bt_upgrade);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the screen ignores taps within 500 ms of app start
        upgrade.performClick();
        // The predicate runs on each poll for up to 60 s. It records the progress text only while
        // the view is visible.
        JobTests.waitFor("update ended", () -> {
            if (progress.getVisibility() == View.VISIBLE) {
                shown.add(progress.getText().toString());
            }
            String label = upgrade.getText().toString();
            // Either final label ends the wait, and the caller asserts which one it expects.
            return label.equals(screen.getString(R.string.upgrade_success)) || label.equals(screen.getString(R.string.upgrade_fail_desc));
        }, 60000);
        return shown;
    }
}
