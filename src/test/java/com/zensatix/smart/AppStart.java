/*
 * Runs as one JUnit test method under Robolectric, with native graphics so the screen can be drawn
 * into a real bitmap. start chooses the activity and optionally starts the server. It then
 * registers a music service binder and a calendar provider and builds the activity. Next it polls
 * the main looper in real time, replacing the current screen with each activity that screen
 * starts, and signs in once when the code sign-in screen appears. After an optional tab tap,
 * printTree prints the visible views and writePng renders the decor view. signingIn is the only
 * state kept between passes of the loop.
 */
package com.zensatix.smart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command (README): starts the app as Android would, the Application from the manifest and then the
 * launcher activity, or the activity named by -Dstart.activity with the extras of -Dstart.extras (key=value,
 * comma-separated); lets the main looper run for -Dstart.millis (3000 ms of real time, as the app's timers
 * use), following each activity the screen starts, then prints the visible view tree and writes a PNG of the
 * screen to -Dstart.png (target/screens/ACTIVITY.png). Unless -Dstart.server=false, it first starts the
 * stand-in API server on port 8765 and selects the development environment, as DeveloperOptionActivity does.
 * -Dstart.account=PHONE signs in on the code sign-in screen with the code the stand-in sends; -Dstart.tab=NAME
 * taps that tab of the main screen (headset, sleep, shop, find, my) before the tree and the PNG.
 * Its name matches no test pattern, so it runs only when asked for: mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the manifest as text and takes the android:name of the first application tag. With
        // no match, the default Application class name is expected instead.
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml"))));
        String manifestApplication = named.find() ? named.group(1) : Application.class.getName();
        // Prints only the loaded class name when it matches the manifest's name, and appends a
        // note when it does not.
        System.out.println("Application: " + app.getClass().getName()
                + (app.getClass().getName().equals(manifestApplication) ? ""
                : " (" + manifestApplication + ", which the manifest names, is not in the build)"));

        String name = System.getProperty("start.activity", "");
        // With no property set, the first launcher activity of this package is used, which assumes
        // at least one exists. A name beginning with a dot is prefixed with the package name.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            name = launchers.get(0).activityInfo.name;
        } else if (name.startsWith(".")) {
            name = app.getPackageName() + name;
        }
        Class<? extends Activity> activityClass;
        try {
            // asSubclass throws ClassCastException for a class that is not an Activity, and that
            // exception is not caught here.
            activityClass = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Cannot start " + name + ": it is not in the build (pom.xml lists it among the"
                    + " left-out files; build/compile-all prints what it still lacks).");
            // The method returns without failing the test, after printing any compile errors
            // recorded for this class.
            printCompileErrors(name);
            return;
        }

        // parseBoolean is true only for "true" in any letter case, so any other value, such as
        // "no", skips the server.
        if (Boolean.parseBoolean(System.getProperty("start.server", "true"))) {
            System.out.println("Stand-in API server on port " + com.zensatix.stubserver.StubServer.start(8765));
            ServerConfig.setChinaServer(true);
            // The base URL is recomputed after the China-server flag is set, so it follows that
            // flag.
            ServerConfig.updateBaseUrl();
            environment.AppComponent.getInstance().setEnvironment("dev");
        }
        // Android binds the app's music service when a screen asks for it; Robolectric needs it handed over.
        com.zensatix.smart.service.MusicService music = Robolectric.buildService(com.zensatix.smart.service.MusicService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.zensatix.smart.service.MusicService.class), music.onBind(new Intent(app, com.zensatix.smart.service.MusicService.class)));
        // A phone's calendar provider, which this host lacks (the sleep reminder writes its events there).
        Robolectric.buildContentProvider(com.zensatix.stubdevice.calendar.SimulatedCalendarProvider.class)
                .create(android.provider.CalendarContract.AUTHORITY);
        Intent intent = new Intent(app, activityClass);
        // Pairs are split on commas and trimmed. eq > 0 drops empty items, items with no '=', and
        // items starting with '='. For example, "id=5, mode=a" gives the String extras id="5" and
        // mode="a".
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Activity shown = Robolectric.buildActivity(activityClass, intent).setup().get();
        System.out.println("Started " + shown.getClass().getName());
        // Long.getLong reads the start.millis system property, with 3000 ms of wall time as the
        // default.
        long end = System.currentTimeMillis() + Long.getLong("start.millis", 3000L);
        // Each pass sleeps 50 ms of real time and advances the looper 50 ms. At most one started
        // activity is followed per pass, and only from the current screen.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(nextClass, next).setup().get();
                System.out.println("Started " + shown.getClass().getName());
            }
            // signingIn makes the sign-in happen at most once, even though the loop sees the
            // sign-in screen on many passes.
            if (shown instanceof com.zensatix.smart.ui.activity.AuthCodeLoginActivity && !signingIn
                    && !System.getProperty("start.account", "").isEmpty()) {
                signingIn = true;
                signIn(shown, System.getProperty("start.account"));
            }
        }
        String tab = System.getProperty("start.tab", "");
        if (!tab.isEmpty()) {
            // The tab name picks the radio button id; for example, start.tab=shop looks up
            // rb_shop. A name with no such view fails here.
            shown.findViewById(shown.getResources().getIdentifier("rb_" + tab, "id", shown.getPackageName())).performClick();
            // Twenty passes of 50 ms, about one second, let the chosen tab settle before the tree
            // is printed.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        }
        System.out.println("Screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        View root = shown.getWindow().getDecorView();
        printTree(root, "");
        // The default file name is the simple class name of the final screen.
        writePng(root, System.getProperty("start.png", "target/screens/" + shown.getClass().getSimpleName() + ".png"));
    }

    /**
     * An instance field, and JUnit creates a new instance for each test method, so it starts false
     * on every run.
     */
    private boolean signingIn;

    /** Signs in on the code sign-in screen as a person would: agree, ask for a code, type the one the stand-in sent. */
    private static void signIn(Activity login, String account) throws Exception {
        // Clicks bt_agree in every dialog fragment whose dialog exists, which clears the privacy
        // dialog if one is showing.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.bt_agree).performClick();
            }
        }
        // The code arrives only as a printed line, so System.out is swapped for an autoflushing
        // buffer. The original stream is restored in finally, even if typing or clicking throws.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        // The matcher is built on an empty string and reset onto the growing buffer on each pass.
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("SMS code for " + account + ": (\\d+)").matcher("");
        try {
            ((android.widget.EditText) login.findViewById(R.id.et_account)).setText(account);
            login.findViewById(R.id.tv_get_auth_code).performClick();
            // Up to 200 passes of 50 ms, about 10 s. If no code appears, code.group(1) below
            // throws IllegalStateException because no match was found.
            for (int i = 0; i < 200 && !code.reset(printed.toString()).find(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } finally {
            System.setOut(out);
        }
        // Prints the captured output after the original stream is restored, so nothing printed
        // during the wait is lost.
        System.out.println(printed.toString().trim());
        ((android.widget.EditText) login.findViewById(R.id.et_authcode)).setText(code.group(1));
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // About 600 ms of polling lets the screen take in the code and the checked box before the
        // login click.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        login.findViewById(R.id.btn_login).performClick();
    }

    private static void printCompileErrors(String className) throws Exception {
        File errors = new File("target/compile-all/errors.txt");
        // Maps the class name to its source path; for example, a.b.C becomes
        // src/main/java/a/b/C.java, and only error lines starting with that path are printed.
        String file = "src/main/java/" + className.replace('.', '/') + ".java";
        // Prints nothing if errors.txt is absent.
        if (!errors.exists()) {
            return;
        }
        for (String line : Files.readAllLines(errors.toPath())) {
            if (line.startsWith(file)) {
                System.out.println("  " + line);
            }
        }
    }

    private static void printTree(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        // Ids with no resource entry name fall back to the numeric id.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Text is printed only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void writePng(View root, String path) throws Exception {
        // Width and height are clamped to at least 1, because createBitmap rejects zero sizes,
        // which a view that was never laid out would have.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // Creates the parent directories, such as target/screens, before writing.
        Files.createDirectories(Paths.get(file.getAbsoluteFile().getParent()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
