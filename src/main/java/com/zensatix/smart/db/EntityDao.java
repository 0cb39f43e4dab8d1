/*
 * Generic table access shared by the AppDatabase tables. A subclass supplies the column list, how
 * an entity becomes ContentValues, how a cursor row becomes an entity, and how to read and write
 * its key. This class turns those into CREATE TABLE, insert, update, delete and queries ordered by
 * key. An identity map keyed by _id ties rows to the objects already handed out, and insert, load,
 * delete and deleteAll keep it in step. createTable must run before anything else touches the
 * table.
 */
package com.zensatix.smart.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the AppDatabase tables: each row has an INTEGER primary key "_id" that is given back to
 * the entity after an insert. Loaded entities are kept by key until detachAll, so loading a row twice
 * gives the same object. Every value goes to SQLite as a parameter.
 */
public abstract class EntityDao<T> {
    public final SQLiteDatabase db;
    public final String tableName;
    /**
     * Every access synchronizes on this map, so loads and inserts on different threads agree on
     * one object per key.
     */
    private final Map<Long, T> identityScope = new HashMap<>();

    protected EntityDao(SQLiteDatabase db, String tableName) {
        this.db = db;
        this.tableName = tableName;
    }

    /** The CREATE TABLE columns after "_id". */
    protected abstract String columnsSql();

    protected abstract void bindValues(ContentValues values, T entity);

    protected abstract T readEntity(Cursor cursor);

    protected abstract Long getKey(T entity);

    protected abstract void setKey(T entity, long key);

    final void createTable() {
        // AUTOINCREMENT stops SQLite from reusing _id values after deletes, so a key once given to
        // an entity never names a different row later.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, " + columnsSql() + ")");
    }

    private ContentValues values(T entity) {
        ContentValues values = new ContentValues();
        bindValues(values, entity);
        return values;
    }

    public long insert(T entity) {
        long key = db.insert(tableName, null, values(entity));
        // SQLiteDatabase.insert returns -1 on failure. The entity then keeps its old key, is not
        // cached, and the caller gets -1 back.
        if (key != -1) {
            setKey(entity, key);
            synchronized (identityScope) {
                identityScope.put(key, entity);
            }
        }
        return key;
    }

    public void insertInTx(List<T> entities) {
        // All inserts share one transaction, so if one throws, none of the rows are kept. An
        // insert that only returns -1 does not throw, so the others still commit.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                insert(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(T entity) {
        Long key = getKey(entity);
        // An entity never inserted has no key, so update does nothing for it.
        if (key != null) {
            db.update(tableName, values(entity), "_id = ?", new String[]{String.valueOf(key)});
        }
    }

    public void delete(T entity) {
        Long key = getKey(entity);
        if (key != null) {
            db.delete(tableName, "_id = ?", new String[]{String.valueOf(key)});
            synchronized (identityScope) {
                // Dropping the cached object means a later query no longer returns it under the
                // deleted key.
                identityScope.remove(key);
            }
        }
    }

    public void deleteAll() {
        db.delete(tableName, null, null);
        // The cache is cleared after the rows go, since every cached key now names a missing row.
        detachAll();
    }

    /** Forgets the loaded entities: the next load reads fresh objects. */
    public void detachAll() {
        synchronized (identityScope) {
            identityScope.clear();
        }
    }

    public List<T> loadAll() {
        return query(null, null);
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    final List<T> query(String selection, String[] args) {
        List<T> list = new ArrayList<>();
        // Ordering by _id returns rows in insertion order. The null column list reads every
        // column, which readEntity needs by name.
        try (Cursor cursor = db.query(tableName, null, selection, args, null, null, "_id")) {
            int keyColumn = cursor.getColumnIndexOrThrow("_id");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyColumn);
                T entity;
                synchronized (identityScope) {
                    // A key already in the cache returns the existing object and skips readEntity.
                    // The caller therefore sees that object's current, possibly unsaved, values
                    // rather than the row's.
                    entity = identityScope.get(key);
                    if (entity == null) {
                        entity = readEntity(cursor);
                        setKey(entity, key);
                        identityScope.put(key, entity);
                    }
                }
                list.add(entity);
            }
        }
        return list;
    }

    protected static String string(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws when the column is absent, so a misspelled name fails at
        // read time instead of reading the wrong column.
        int i = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(i) ? null : cursor.getString(i);
    }

    protected static int integer(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    protected static double real(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }

    /** A column a query can compare with a value. */
    public static final class Property {
        public final String columnName;

        public Property(String columnName) {
            this.columnName = columnName;
        }

        public WhereCondition eq(Object value) {
            // The value becomes text through String.valueOf and is bound as the one argument. For
            // example, eq(5) on ID gives "\"ID\" = ?" with "5", and eq(null) binds the text
            // "null", not SQL NULL.
            return new WhereCondition("\"" + columnName + "\" = ?", String.valueOf(value));
        }
    }

    public static final class WhereCondition {
        /**
         * sql holds exactly one placeholder and arg its one value, kept together so they stay
         * paired.
         */
        final String sql;
        final String arg;

        WhereCondition(String sql, String arg) {
            this.sql = sql;
            this.arg = arg;
        }
    }
}
