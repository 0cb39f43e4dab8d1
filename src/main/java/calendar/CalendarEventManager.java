/*
 * Finds or creates, through the Calendar content provider, the device calendar that the sleep
 * reminder's event goes into. getCalendarId reads the first row of the calendars table.
 * ensureCalendar calls getCalendarId and inserts a local calendar only when it gets -1. Both
 * methods are static and use neither instance nor eventId. Those two fields only hold state for
 * callers.
 */
package calendar;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.zensatix.smart.AppApplication;

import java.util.TimeZone;

import app.util2.CalendarConstants;

/**
 * The device calendar the sleep reminder writes its weekly event into. instance is created lazily
 * by its users; eventId is the id of the event last written (-1: none in memory, the users then
 * read "calendar_event_id" from the preferences).
 */
public final class CalendarEventManager {
    public static CalendarEventManager instance;

    public long eventId = -1L;

    /** The id of the first calendar on the device, or -1 when there is none (or no access). */
    public static long getCalendarId() {
        Cursor cursor = AppApplication.instance.getContentResolver()
                .query(CalendarConstants.calendarsUri, null, null, null, null);
        // A null cursor is treated like an empty table and gives -1.
        if (cursor == null) {
            return -1L;
        }
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Takes only the first row, whichever calendar the provider lists first.
                return cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return -1L;
        } finally {
            // The finally block closes the cursor on every path, including the early return inside
            // the try.
            cursor.close();
        }
    }

    /** Makes sure a calendar exists: when the device has none, adds a local one named name. */
    public static long ensureCalendar(String name) {
        long calendarId = getCalendarId();
        // Any existing calendar, meaning any id of 0 or above, is reused and nothing is written.
        if (calendarId >= 0L) {
            return calendarId;
        }
        String accountName = CalendarConstants.supportEmail;
        String accountType = CalendarConstants.exchangeAccountType;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, name);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access lets the app add and edit events in the new calendar.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // The provider accepts a calendar insert only as a sync adapter, which is why
        // CALLER_IS_SYNCADAPTER and the account name and type are added to the URI as well as the
        // values.
        Uri uri = CalendarConstants.calendarsUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = AppApplication.instance.getContentResolver().insert(uri, values);
        // insert returns the new row's URI, and parseId reads its last segment as the calendar id.
        // A null result maps to -1, matching getCalendarId.
        return result == null ? -1L : android.content.ContentUris.parseId(result);
    }
}
