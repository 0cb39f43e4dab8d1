/*
 * Checks that SleepReminderActivity's toggle writes to and removes from the calendar provider that
 * Robolectric serves. Each test starts the server, grants calendar read and write, builds the
 * screen, and presses cbToggle. Each press is followed by a 300 ms idle, so the provider writes
 * land before count reads the tables. The second test first inserts an unrelated event with two
 * alerts. That shows the delete on toggle-off reaches only the reminder's own rows.
 */
package com.zensatix.smart.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.zensatix.smart.JobTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sleep reminder: turned on, it writes a weekly event with a reminder into the phone's calendar; turned off, it
 * removes that event and its reminder, and no other event's.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepReminderJobTest {

    /**
     * Counts every row of a table with no selection, so rows of any event are included.
     * Try-with-resources closes the cursor.
     */
    private static int count(Application app, Uri table) {
        try (Cursor rows = app.getContentResolver().query(table, null, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void reminderOnWritesItsCalendarEventAndOffRemovesIt() throws Exception {
        Application app = JobTests.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        SleepReminderActivity reminder = Robolectric.buildActivity(SleepReminderActivity.class).setup().get();

        JobTests.press(reminder.cbToggle);
        JobTests.idle(300);
        // One press must give exactly one event and one reminder; a duplicate write would make
        // either count 2.
        assertEquals(1, count(app, CalendarContract.Events.CONTENT_URI));
        assertEquals(1, count(app, CalendarContract.Reminders.CONTENT_URI));
        // Reads only the rrule column. The value is also the failure message, so a wrong rule is
        // printed as it stands.
        try (Cursor event = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{"rrule"}, null, null, null)) {
            event.moveToFirst();
            assertTrue(event.getString(0), event.getString(0).startsWith("FREQ=WEEKLY"));
        }

        JobTests.press(reminder.cbToggle);
        JobTests.idle(300);
        // After the second press both tables are empty again, so the reminder row went with its
        // event.
        assertEquals(0, count(app, CalendarContract.Events.CONTENT_URI));
        assertEquals(0, count(app, CalendarContract.Reminders.CONTENT_URI));
    }

    @Test
    public void reminderOffLeavesAnotherEventsRemindersAlone() throws Exception {
        Application app = JobTests.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        SleepReminderActivity reminder = Robolectric.buildActivity(SleepReminderActivity.class).setup().get();
        // Another app's meeting in the phone's calendar, with alerts 10 and 60 minutes before.
        ContentValues meeting = new ContentValues();
        meeting.put("calendar_id", 1);
        meeting.put("title", "Team meeting");
        // The start is set 86,400,000 ms ahead, which is 24 hours, so the meeting lies in the
        // future.
        meeting.put("dtstart", System.currentTimeMillis() + 86_400_000L);
        // parseId takes the new row's id from the URI that insert returns. The alerts below refer
        // to that id.
        long meetingId = ContentUris.parseId(app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, meeting));
        for (int minutes : new int[]{10, 60}) {
            ContentValues alert = new ContentValues();
            alert.put("event_id", meetingId);
            alert.put("minutes", minutes);
            alert.put("method", CalendarContract.Reminders.METHOD_ALERT);
            app.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, alert);
        }

        JobTests.press(reminder.cbToggle);
        JobTests.idle(300);
        JobTests.press(reminder.cbToggle);
        JobTests.idle(300);
        // Only the meeting remains after on then off.
        assertEquals(1, count(app, CalendarContract.Events.CONTENT_URI));
        // Filters reminders by the meeting's id. Both of its alerts must survive the delete of the
        // sleep event's reminder.
        try (Cursor alerts = app.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null,
                "event_id=?", new String[]{String.valueOf(meetingId)}, null)) {
            assertEquals("the meeting's alerts", 2, alerts.getCount());
        }
    }
}
