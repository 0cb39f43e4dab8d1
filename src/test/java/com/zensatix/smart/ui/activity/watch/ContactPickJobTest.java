/*
 * Connects a simulated watch through WatchJobs.connect and registers an in-memory provider under
 * the com.android.contacts authority. It then opens SelectContactActivity with an empty list of
 * chosen ids. A touch on the first row's name selects that contact, and the title then counts 1 of
 * 2. The import button sends the contact, whose name and number are read back from the
 * SimulatedWatch's contact list.
 */
package com.zensatix.smart.ui.activity.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.utesdk.sim.SimulatedWatch;
import com.zensatix.smart.JobTests;
import com.zensatix.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;

/**
 * The contact job, with the CW01 connected: a contact of the phone's address book is picked by a tap on its row
 * and imported to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactPickJobTest {

    @Test
    public void contactPickedByATapOnItsRow() throws Exception {
        SimulatedWatch watch = WatchJobs.connect("13800138052");
        // the phone's address book
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Ignores the URI, selection and order and always answers the same two rows. Each row
            // gives three values in order, so the screen's projection must have three columns in
            // that order, or addRow throws.
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                c.addRow(new Object[]{1, "Alice Brown", "13911112222"});
                c.addRow(new Object[]{2, "Bob Stone", "13933334444"});
                return c;
            }
            // Writes are ignored; the screen only reads.
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so its query is not refused.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);

        // An empty list means no contact starts out selected.
        Intent pick = new Intent(app, SelectContactActivity.class).putExtra("select_contact_id", new ArrayList<String>());
        SelectContactActivity screen = Robolectric.buildActivity(SelectContactActivity.class, pick).setup().get();
        ListView list = screen.findViewById(R.id.lv_contact);
        // Requires both rows in the adapter and at least one row laid out, so getChildAt(0) below
        // exists.
        JobTests.waitFor("the contacts listed", () -> list.getAdapter().getCount() == 2 && list.getChildCount() > 0, 5000);
        View alice = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Alice Brown", ((TextView) alice).getText().toString());
        WatchJobs.touch(alice);
        // The expected title is formatted with 1 selected out of 2 listed.
        assertEquals(screen.getString(R.string.text_contact_already_select, 1, 2), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.tv_import_contact).performClick();
        // The import reaches the watch asynchronously, so the count is polled for up to 5 s.
        JobTests.waitFor("the contact on the watch", () -> watch.contacts.size() == 1, 5000);
        assertEquals("Alice Brown", watch.contacts.get(0).getName());
        assertEquals("13911112222", watch.contacts.get(0).getNumber());
    }
}
