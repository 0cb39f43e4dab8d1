/*
 * Checks that Robolectric loads the app's manifest and compiled resources: the package name, a
 * string resource's text, and which activity resolves for a launcher intent limited to this
 * package.
 */
package com.zensatix.smart;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The build's job: the app's manifest and the resources that aapt compiled load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void manifestAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.zensatix.smart", app.getPackageName());
        assertEquals("Zensatix Smart", app.getString(R.string.app_name));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Only the first resolved launcher activity is compared.
        assertEquals("com.zensatix.smart.ui.activity.LauncherActivity", launchers.get(0).activityInfo.name);
    }
}
