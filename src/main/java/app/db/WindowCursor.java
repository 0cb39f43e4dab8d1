/*
 * Exposes a CursorWindow through the Cursor interface, supporting only row navigation and typed
 * reads of the current row. Every getter passes the current position and the column index straight
 * to the window, so navigation and reads share the single position field. Column metadata,
 * lifecycle, observers, extras and the before-first/after-last checks throw
 * UnsupportedOperationException, and getNotificationUri returns null.
 */
package app.db;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WindowCursor implements Cursor {
	@NonNull
	public final CursorWindow window;
	/**
	 * The row count is captured once at construction, and every navigation bound uses it, while
	 * getCount re-reads the window.
	 */
	public final int count;
	/**
	 * Starts at 0, not -1, so reads made before any move return row 0 and the first moveToNext
	 * goes to row 1. No method ever sets it negative.
	 */
	public int position;

	public WindowCursor(@NonNull CursorWindow window) {
		this.window = window;
		this.count = window.getNumRows();
	}

	@Override
	public int getCount() {
		return window.getNumRows();
	}

	@Override
	public boolean move(int offset) {
		// Moves relative to the current row through moveToPosition; from position 2, an offset of
		// -3 targets -1, returns false and leaves position unchanged.
		return moveToPosition(position + offset);
	}

	@Override
	public boolean moveToNext() {
		int next = position + 1;
		// From position 4 with count 5, next is 5, so the cursor stays on row 4 and returns false.
		if (next < count) {
			position = next;
			return true;
		}
		return false;
	}

	@Override
	public boolean moveToPrevious() {
		int current = position;
		if (current > 0) {
			position = current - 1;
			return true;
		}
		return false;
	}

	@Override
	public boolean moveToFirst() {
		// Position is reset to 0 even on an empty window; only the return value reports whether
		// row 0 exists.
		position = 0;
		return count > 0;
	}

	@Override
	public boolean moveToLast() {
		if (count > 0) {
			position = count - 1;
			return true;
		}
		return false;
	}

	@Override
	public boolean moveToPosition(int position) {
		// Out-of-range targets leave the current position untouched.
		if (position < 0 || position >= count) {
			return false;
		}
		this.position = position;
		return true;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public boolean isFirst() {
		// Also true for an empty window, since position starts at 0.
		return position == 0;
	}

	@Override
	public boolean isLast() {
		// With count 0 this compares against -1, and because position is never negative it returns
		// false.
		return position == count - 1;
	}

	@Override
	public boolean isBeforeFirst() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isAfterLast() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getColumnCount() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getColumnIndex(@NonNull String columnName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getColumnIndexOrThrow(@NonNull String columnName) throws IllegalArgumentException {
		throw new UnsupportedOperationException();
	}

	@Nullable
	@Override
	public String getColumnName(int columnIndex) {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public String[] getColumnNames() {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public byte[] getBlob(int columnIndex) {
		// Like every typed getter below, reads column columnIndex of the current row from the
		// window.
		return window.getBlob(position, columnIndex);
	}

	@Override
	public void copyStringToBuffer(int columnIndex, @NonNull CharArrayBuffer buffer) {
		throw new UnsupportedOperationException();
	}

	@Nullable
	@Override
	public String getString(int columnIndex) {
		return window.getString(position, columnIndex);
	}

	@Override
	public short getShort(int columnIndex) {
		return window.getShort(position, columnIndex);
	}

	@Override
	public int getInt(int columnIndex) {
		return window.getInt(position, columnIndex);
	}

	@Override
	public long getLong(int columnIndex) {
		return window.getLong(position, columnIndex);
	}

	@Override
	public float getFloat(int columnIndex) {
		return window.getFloat(position, columnIndex);
	}

	@Override
	public double getDouble(int columnIndex) {
		return window.getDouble(position, columnIndex);
	}

	@Override
	public int getType(int columnIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isNull(int columnIndex) {
		return window.isNull(position, columnIndex);
	}

	@Override
	public void deactivate() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean requery() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void close() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isClosed() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void registerContentObserver(ContentObserver observer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void unregisterContentObserver(ContentObserver observer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setNotificationUri(ContentResolver cr, Uri uri) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Uri getNotificationUri() {
		return null;
	}

	@Override
	public boolean getWantsAllOnMoveCalls() {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public Bundle getExtras() {
		throw new UnsupportedOperationException();
	}

	@NonNull
	@Override
	public Bundle respond(@NonNull Bundle extras) {
		throw new UnsupportedOperationException();
	}
}
