/*
 * Stand-in for the phone's calendar provider (authority CalendarContract.AUTHORITY), which this host lacks: the
 * calendars, events and reminders tables, with the insert, query and delete (of a row TABLE/ID, or of the rows of TABLE
 * that match a selection) calls that the sleep reminder makes. Deleting an event deletes its reminders, as the
 * platform's provider does.
 * Registered where the app is started here (AppStart, JobTests.startServer).
 */
package com.zensatix.stubdevice.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class SimulatedCalendarProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Rows live in an in-memory database, so, unlike the platform's calendar provider, nothing
        // survives the process.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, account_name TEXT, account_type TEXT,"
                + " calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER, calendar_access_level INTEGER,"
                + " sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, eventLocation TEXT,"
                + " allDay INTEGER, description TEXT, eventTimezone TEXT, dtstart INTEGER, duration TEXT, rrule TEXT)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(table(uri), null, values);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    /** Deletes the row TABLE/ID, or without an ID the rows of TABLE that match the selection. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return db.delete(table(uri), selection, selectionArgs);
        }
        String[] id = {String.valueOf(ContentUris.parseId(uri))};
        if (table(uri).equals("events")) {
            db.delete("reminders", "event_id = ?", id);
        }
        return db.delete(table(uri), "_id = ?", id);
    }

    /** The app updates no calendar row. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is ever updated in this stub, while the platform's provider updates the matching
        // rows and returns their count.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the platform's provider names a MIME type for its calendar
        // URIs.
        return null;
    }
}
