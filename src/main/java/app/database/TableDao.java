/*
 * Maps rows of one SQLite table to and from entity objects through reflection. init must run
 * first: it stores the shared database, creates the table with the subclass's getCreateTableSql,
 * reads the table's column names and fills fieldMap from column name to entity field. insert and
 * queryList both walk only fieldMap, so a field with no matching column is never written or read.
 * insert binds each non-null getter value in an insert-or-replace statement, and queryList builds
 * one object per cursor row from typed column values.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.activity.CommonUtils;

import com.zensatix.smart.bean.watch.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.zensatix.smart.db.DbColumn;
import com.zensatix.smart.db.DbTable;

public abstract class TableDao<T>
{
    /**
     * Static, so every DAO shares one handle; each DAO's first init call overwrites it with the
     * database it is given, even a closed one.
     */
    public static SQLiteDatabase database;
    public Class<T> entityClass;
    public String tableName;
    /**
     * Null until an init call gets past the open-database check; afterwards it holds one entry per
     * table column that some field matched.
     */
    public HashMap<String, Field> fieldMap;
    /**
     * Only set at the end of init, so a return on a closed database leaves it false and a later
     * call tries again.
     */
    public boolean initialized;

    public TableDao() {
        this.initialized = false;
    }

    /**
     * Requires a completed init; obj only supplies the class to instantiate. The cursor is read
     * from its current position and is not closed here, so the caller owns it; an empty cursor
     * gives an empty list.
     */
    public final ArrayList queryList(final Cursor cursor, final UserInfo obj) {
        final ArrayList<Object> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                // Needs an accessible no-argument constructor; if instantiation fails, only this
                // row is dropped and the loop moves to the next row.
                final Object value = obj.getClass().newInstance();
                for (final Map.Entry<String, Field> entry : this.fieldMap.entrySet()) {
                    final String key = entry.getKey();
                    final Field field = entry.getValue();
                    final int columnIndex = cursor.getColumnIndex(key);
                    final Class type = field.getType();
                    // A mapped column missing from this cursor, for example when the query
                    // selected fewer columns, leaves that field at its default.
                    if (columnIndex == -1) {
                        continue;
                    }
                    // Boxed and primitive forms share a branch: the primitive is recognised by its
                    // simple name, so both Integer and int are read with getInt.
                    if (type == String.class) {
                        CommonUtils.invokeSetter(type, value, cursor.getString(columnIndex), key);
                    }
                    else if (type == Double.class || "double".equals(type.getSimpleName())) {
                        CommonUtils.invokeSetter(type, value, cursor.getDouble(columnIndex), key);
                    }
                    else if (type == Integer.class || "int".equals(type.getSimpleName())) {
                        CommonUtils.invokeSetter(type, value, cursor.getInt(columnIndex), key);
                    }
                    else if (type == Long.class || "long".equals(type.getSimpleName())) {
                        CommonUtils.invokeSetter(type, value, cursor.getLong(columnIndex), key);
                    }
                    else if (type == Float.class || "float".equals(type.getSimpleName())) {
                        CommonUtils.invokeSetter(type, value, cursor.getFloat(columnIndex), key);
                    }
                    else if (type == Short.class || "short".equals(type.getSimpleName())) {
                        CommonUtils.invokeSetter(type, value, cursor.getShort(columnIndex), key);
                    }
                    else {
                        // Field types outside these cases and byte[], such as boolean, are skipped
                        // and keep their default.
                        if (type != byte[].class) {
                            continue;
                        }
                        CommonUtils.invokeSetter(type, value, cursor.getBlob(columnIndex), key);
                    }
                }
                list.add(value);
            }
            catch (InstantiationException ex) {
                ex.printStackTrace();
            }
            catch (IllegalAccessException ex2) {
                ex2.printStackTrace();
            }
        }
        return list;
    }

    public final boolean insert(final T obj) {
        final ContentValues contentValues = new ContentValues();
        try {
            for (final Map.Entry<String, Field> entry : this.fieldMap.entrySet()) {
                // Null values are left out, and since REPLACE swaps the whole conflicting row,
                // such columns get their defaults rather than keeping old values.
                if (CommonUtils.invokeGetter(obj, entry.getKey()) == null) {
                    continue;
                }
                contentValues.put(entry.getKey(), CommonUtils.invokeGetter(obj, entry.getKey()).toString());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final SQLiteDatabase database = TableDao.database;
        final String tableName = this.tableName;
        final StringBuffer sb = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        final Set<String> keySet = contentValues.keySet();
        final Object[] bindArgs = new Object[contentValues.size()];
        int i = 0;
        for (final String next : keySet) {
            sb.append(next);
            sb.append(",");
            sb2.append("?");
            sb2.append(",");
            bindArgs[i] = contentValues.get(next);
            ++i;
        }
        if (keySet.isEmpty()) {
            return false;
        }
        sb.deleteCharAt(sb.length() - 1);
        sb2.deleteCharAt(sb2.length() - 1);
        // With name="x" and age=3 collected for a table T, this gives insert or replace into
        // T(name,age) values(?,?) with bindArgs ["x","3"], column order following keySet.
        final String sql = "insert or replace into " + tableName + "(" + sb + ") values(" + sb2 + ")";
        try {
            database.execSQL(sql, bindArgs);
            return true;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            return false;
        }
    }

    public abstract String getCreateTableSql();

    /** Creates the table if needed and maps each result column to the matching entity field. */
    public final void init(final SQLiteDatabase sqLiteDatabase) {
        synchronized (this) {
            if (this.initialized) {
                return;
            }
            // Stored before the open check, so the shared handle changes even when this call
            // returns early.
            TableDao.database = sqLiteDatabase;
            this.entityClass = (Class<T>) UserInfo.class;
            if (UserInfo.class.getAnnotation(DbTable.class) == null) {
                this.tableName = UserInfo.class.getClass().getSimpleName();
            }
            else {
                this.tableName = UserInfo.class.getAnnotation(DbTable.class).value();
            }
            // A closed database returns without building fieldMap or setting initialized.
            if (!TableDao.database.isOpen()) {
                return;
            }
            if (!TextUtils.isEmpty(this.getCreateTableSql())) {
                TableDao.database.execSQL(this.getCreateTableSql());
            }
            this.fieldMap = new HashMap<>();
            // LIMIT 1,0 skips one row and returns none, so the cursor carries only the table's
            // column names.
            final String sql = "select * from " + this.tableName + " limit 1,0";
            Cursor rawQuery = null;
            try {
                rawQuery = TableDao.database.rawQuery(sql, null);
                final String[] columnNames = rawQuery.getColumnNames();
                final Field[] declaredFields = this.entityClass.getDeclaredFields();
                Field[] array;
                // Only the direct superclass is added; fields further up the hierarchy are not
                // considered.
                if (this.entityClass.getSuperclass() != null) {
                    array = this.entityClass.getSuperclass().getDeclaredFields();
                }
                else {
                    array = null;
                }
                Field[] array2;
                if (declaredFields != null && array != null) {
                    array2 = new Field[declaredFields.length + array.length];
                    System.arraycopy(declaredFields, 0, array2, 0, declaredFields.length);
                    System.arraycopy(array, 0, array2, declaredFields.length, array.length);
                }
                else {
                    array2 = null;
                }
                if (array2 != null) {
                    for (final Field field : array2) {
                        field.setAccessible(true);
                        String s = null;
                        final int length2 = columnNames.length;
                        int i = 0;
                        Field matched = null;
                        while (i < length2) {
                            final String columnName = columnNames[i];
                            String s2;
                            // A DbColumn annotation overrides the field name as the column name.
                            if (field.getAnnotation(DbColumn.class) != null) {
                                s2 = field.getAnnotation(DbColumn.class).value();
                            }
                            else {
                                s2 = field.getName();
                            }
                            // The first column equal to the field's column name wins; if two
                            // fields name the same column, the later field replaces the earlier in
                            // fieldMap.
                            if (columnName.equals(s2)) {
                                matched = field;
                                s = columnName;
                                break;
                            }
                            ++i;
                        }
                        if (matched != null) {
                            this.fieldMap.put(s, matched);
                        }
                    }
                }
            }
            catch (Exception ex) {
                // A failure here leaves fieldMap partly filled, yet initialized is still set
                // below, so init will not retry.
                ex.printStackTrace();
            }
            finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
            this.initialized = true;
        }
    }
}
