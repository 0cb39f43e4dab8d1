/*
 * Shared helpers for the Robolectric job tests. startServer must run first: it starts StubServer
 * on port 8765, points ServerConfig and the environment at it, hands MusicService's binder to the
 * shadow application and registers a simulated calendar provider. idle and waitFor let real time
 * pass in small slices while draining the main looper, and started, smsCode and signIn are built
 * on them to wait for intents or server output. signIn drives the code sign-in screen to its end,
 * reading the code that StubServer prints to System.out, and builds MainActivity from the intent
 * that screen starts.
 */
package com.zensatix.smart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.IBluetooth;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zensatix.smart.service.MusicService;
import com.zensatix.smart.ui.activity.AuthCodeLoginActivity;
import com.zensatix.smart.ui.activity.MainActivity;
import com.zensatix.stubdevice.calendar.SimulatedCalendarProvider;
import com.zensatix.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The job tests' shared setup: the stand-in server and dev environment, a code sign-in, real-time idling. */
public final class JobTests {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private JobTests() {
    }

    /** Real time passes (the app's timers run on threads) while the main looper runs. */
    public static void idle(long millis) throws Exception {
        // The loop body runs at least once, so idle(0) still sleeps and idles one 20 ms slice;
        // idle(450) runs about 23 slices, more if looper work adds time.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            // The sleep lets the app's timer threads run, and the main looper is advanced by the
            // same 20 ms so its delayed messages fall due roughly in step with wall time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until `done` holds; fails with `what` after `millis`. */
    public static void waitFor(String what, BooleanSupplier done, long millis) throws Exception {
        // The condition is checked before any idling, so one that already holds returns at once;
        // the deadline is only checked between 50 ms idles, so a timeout can come up to one slice
        // late.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            idle(50);
        }
    }

    /** Idles until `shown` starts an activity of class `target`; answers its intent. */
    public static Intent started(Activity shown, Class<? extends Activity> target, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            // Every queued started-activity intent is drained each round; those for other classes
            // are consumed and dropped, so later calls no longer see them.
            for (Intent next; (next = shadowOf(shown).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                    return next;
                }
            }
        }
        // Reached only when no intent for target turned up before the deadline.
        throw new AssertionError(target.getSimpleName() + " was not started by " + shown.getClass().getSimpleName());
    }

    /** The stand-in server on the port the dev environment names, selected as DeveloperOptionActivity does; the music service bound. */
    public static Application startServer() throws Exception {
        try {
            StubServer.start(8765);
        } catch (java.net.BindException sharedWithAnotherTest) {
            // one JVM, one stand-in
        }
        // setChinaServer comes before updateBaseUrl, in the order the method's comment gives for
        // DeveloperOptionActivity.
        ServerConfig.setChinaServer(true);
        ServerConfig.updateBaseUrl();
        environment.AppComponent.getInstance().setEnvironment("dev");
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the app's music service when a screen asks for it; Robolectric needs it handed over.
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        // The binder from this directly created service is registered for MusicService's
        // component, so a screen's bindService receives this instance's onBind result.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.onBind(new Intent(app, MusicService.class)));
        // A phone's calendar provider, which this host lacks (the sleep reminder writes its events there).
        Robolectric.buildContentProvider(SimulatedCalendarProvider.class).create(CalendarContract.AUTHORITY);
        // Returned so callers can reach its shadow, package manager and cache directory.
        return app;
    }

    /** Bluetooth and location on, with the permissions a scan asks for. */
    public static void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions and the scan and connect Bluetooth permissions are granted, so
        // a scan finds nothing missing whichever set the code checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The GPS provider is enabled so that location reports as on.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The phone's Bluetooth with the earbuds connected; the adapter's connection state has no shadow setter. */
    public static BluetoothDevice bluetoothWith(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The device reports this name, and setConnected plus the bonded set make it the one
        // paired, connected device.
        shadowOf(device).setName("F20 Pro");
        shadowOf(device).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The adapter's private mService is replaced by a proxy for IBluetooth whose calls go to
        // the anonymous object's method of the same name, so getAdapterConnectionState answers
        // STATE_CONNECTED.
        ReflectionHelpers.setField(adapter, "mService", ReflectionHelpers.createDelegatingProxy(IBluetooth.class, new Object() {
            public int getAdapterConnectionState() {
                return BluetoothAdapter.STATE_CONNECTED;
            }
        }));
        return device;
    }

    /** A finger on the view: listeners that ask isPressed() take the tap; taps closer than 400 ms are dropped. */
    public static void press(View view) throws Exception {
        // Waiting 450 ms first puts this tap past the 400 ms window after any earlier tap.
        idle(450);
        // The view stays pressed only for the click, so isPressed() is true while its listener
        // runs and false afterwards.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Runs `action` and answers the code that the stand-in server printed for `account` meanwhile. */
    public static String smsCode(String account, Runnable action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, where waitFor's check can see it.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            waitFor("a code for " + account, () -> printed.toString().contains("SMS code for " + account), 10000);
        } finally {
            // The real System.out is restored even when the action or the wait throws.
            System.setOut(out);
        }
        // The account goes into the pattern as given and the digits after it are captured: a
        // printed line "SMS code for A: 123456" yields "123456"; find() takes the first such line.
        Matcher code = Pattern.compile("SMS code for " + account + ": (\\d+)").matcher(printed.toString());
        assertTrue("the stand-in sent a code", code.find());
        return code.group(1);
    }

    /** On the code sign-in screen: agrees to the privacy dialog, asks for a code, types it, signs in; answers MainActivity's intent. */
    public static Intent signIn(AuthCodeLoginActivity login, String account) throws Exception {
        ((DialogFragment) login.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.bt_agree).performClick();
        // A short idle after agreeing lets the dialog's dismissal run on the main looper before
        // the form is used.
        idle(300);
        // The account is typed and the code requested inside smsCode, so whatever the server
        // prints during that request is captured.
        String code = smsCode(account, () -> {
            ((EditText) login.findViewById(R.id.et_account)).setText(account);
            login.findViewById(R.id.tv_get_auth_code).performClick();
        });
        ((EditText) login.findViewById(R.id.et_authcode)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The 600 ms pause keeps the login tap outside the 400 ms window after the code-request
        // tap.
        idle(600);
        login.findViewById(R.id.btn_login).performClick();
        return started(login, MainActivity.class, 15000);
    }

    /** Signs `account` in from a fresh sign-in screen and opens the main screen as the sign-in screen starts it. */
    public static MainActivity signIn(String account) throws Exception {
        AuthCodeLoginActivity login = Robolectric.buildActivity(AuthCodeLoginActivity.class).setup().get();
        // MainActivity is built from the intent the sign-in screen started, so it receives the
        // same extras it would on a device.
        return Robolectric.buildActivity(MainActivity.class, signIn(login, account)).setup().get();
    }
}
