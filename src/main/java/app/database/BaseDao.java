/*
 * Maps entity objects to rows of one SQLite table by reflection, using one static database handle
 * shared by every DAO instance. init has to run first: it takes the table name from @DbTable or
 * the class's simple name, runs the subclass's createTableSql, and builds columnFields, the
 * column-to-field map that toContentValues and cursorToList read. Writes turn an entity into
 * ContentValues of text and bind them into an "insert or replace" statement. delete reuses those
 * values as an equality filter, and cursorToList builds a fresh entity for each cursor row.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.activity.c0_2;

import com.zensatix.smart.db.DbColumn;
import com.zensatix.smart.db.DbTable;

import com.zensatix.smart.bean.watch.BaseDbInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     desc   : 数据库表数据访问对象基类
 * </pre>
 */

public abstract class BaseDao<T> {
    /**
     * Static, so every subclass shares it. Each init that gets past the initialized check
     * overwrites it, and every method here uses whichever database was set last.
     */
    public static SQLiteDatabase db;
    public String tableName;
    public boolean initialized = false;
    public Class<T> entityClass;
    /**
     * Column name to Field, holding only columns that exist in the table and match a field. It
     * stays null if init returns early because the database is closed.
     */
    public HashMap columnFields;


    /**
     * 初始化
     */
    public final synchronized void init(Class entity, SQLiteDatabase database) {
        // A DAO binds once, so later calls return here and ignore the new database. initialized is
        // set only at the end, so the closed-database return below lets a later call try again.
        if (initialized)
            return;
        db = database;
        entityClass = entity;

        if (entity.getAnnotation(DbTable.class) == null) {
            this.tableName = entity.getSimpleName();
        } else {
            this.tableName = ((DbTable) entity.getAnnotation(DbTable.class)).value();
        }

        if (!db.isOpen())
            return;
        if (!TextUtils.isEmpty(createTableSql())) {
            db.execSQL(createTableSql());
        }
        columnFields = new HashMap<String, Field>();
        // Offset 1 with a count of 0 returns no rows, so the query supplies only the table's
        // column names and works the same on an empty table.
        String sql = "select * from " + this.tableName + " limit 1,0";
        // 反射获取表对应的实体内的字段
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            String[] columnNames = cursor.getColumnNames();// 获取字段名列表

            Field[] declaredFields = entity.getDeclaredFields(); // 获取本类属性列表

            Field[] superDeclaredFields = null;
            if (entity.getSuperclass() != null) {
                superDeclaredFields = entity.getSuperclass().getDeclaredFields();
            }

            // 两个数组的组合
            Field[] fileds = null;
            // Only the direct superclass is scanned, so fields declared further up the hierarchy
            // are never mapped.
            if (declaredFields != null && superDeclaredFields != null) {
                fileds = new Field[declaredFields.length + superDeclaredFields.length];
                System.arraycopy(declaredFields, 0, fileds, 0, declaredFields.length);
                System.arraycopy(superDeclaredFields, 0, fileds, declaredFields.length,
                        superDeclaredFields.length);
            }

            if (fileds != null) {
                for (Field field : fileds) {
                    field.setAccessible(true);
                    String columnName = null;
                    for (String name : columnNames) {
                        // @DbColumn overrides the field name. Fields with no matching column are
                        // skipped. Superclass fields come last, so if both classes map to the same
                        // column, the superclass field wins.
                        String fieldName = (field.getAnnotation(DbColumn.class) != null)
                                ? field.getAnnotation(DbColumn.class).value() : field.getName();
                        if (name.equals(fieldName)) {
                            columnName = name;
                            break;
                        }
                    }
                    if (columnName != null) {
                        columnFields.put(columnName, field);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also reached after an exception in the mapping above, so a partial or empty columnFields
        // is kept and never rebuilt.
        initialized = true;
    }

    /**
     * 建表语句，为空时不执行
     *
     * @return
     */
    public abstract String createTableSql();

    public final void insertOrReplace(Object t) {
        // Columns whose value is null are missing from values, so the statement leaves them to the
        // table's defaults.
        ContentValues values = toContentValues((T) t);

        SQLiteDatabase db = BaseDao.db;
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        Set<String> keys = values.keySet();
        Object[] bindArgs = new Object[values.size()];
        int i = 0;
        for (String key : keys) {
            sb1.append(key).append(",");
            sb2.append("?,");
            bindArgs[i] = values.get(key);
            i++;
        }
        // With no non-null mapped field there is nothing to write.
        if (keys.isEmpty()) {
            return;
        }
        // Drops the trailing commas, so for keys id and name the statement becomes insert or
        // replace into T(id,name) values(?,?).
        sb1.deleteCharAt(sb1.length() - 1);
        sb2.deleteCharAt(sb2.length() - 1);
        String sql = "insert or replace into " + tableName + "(" + sb1 + ") values(" + sb2 + ")";
        // SQL errors are printed and swallowed, so callers, including insertAll, see no failure.
        try {
            db.execSQL(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void insertAll(List<T> list) {
        // Runs the whole list in one transaction. Because insertOrReplace swallows its own SQL
        // errors, failed rows are skipped and the rest still commit; only an exception escaping
        // the loop rolls everything back.
        BaseDao.db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                insertOrReplace(list.get(i));
            }
            BaseDao.db.setTransactionSuccessful();
        } finally {
            BaseDao.db.endTransaction();
        }
    }

    //将T (一条记录) 映射为ContentValues,对象转数据库
    public final ContentValues toContentValues(T t) {
        ContentValues values = new ContentValues();
        // Each column with a non-null c0_2.invokeGetter result is stored as its toString text, so
        // an int 5 becomes "5". An exception ends the loop and returns the values gathered so far.
        // If columnFields is null, the result is empty.
        try {
            Iterator<Map.Entry<String, Field>> iterator = this.columnFields.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Field> entry = iterator.next();
                if (c0_2.invokeGetter(t, entry.getKey()) == null) {
                    continue;
                }

                String value = c0_2.invokeGetter(t, entry.getKey()).toString();
                values.put(entry.getKey(), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public final int delete(BaseDbInfo dbInfo) {
        // Every non-null mapped value becomes an equality condition: id 3 and name "a" give " 1=1
        // and id =? and name =?" with args ["3","a"]. If all values are null, the clause is just "
        // 1=1 " and every row matches.
        WhereClause whereClause = new WhereClause(toContentValues((T) dbInfo));
        int deleteRow = db.delete(tableName, whereClause.where, whereClause.whereArgs);
        return deleteRow;
    }

    public final int deleteAll() {
        return db.delete(tableName, null, null);
    }

    public final class WhereClause {
        public final String where;
        public final String[] whereArgs;

        /**
         * Starting from 1=1 lets each condition take the same " and " prefix. The String cast
         * holds because toContentValues puts only String values.
         */
        public WhereClause(ContentValues values) {
            List<String> list = new ArrayList<>();
            StringBuilder sb = new StringBuilder(" 1=1 ");
            for (String key : values.keySet()) {
                String value = (String) values.get(key);
                if (value != null) {
                    sb.append(" and " + key + " =?");
                    list.add(value);
                }
            }
            this.where = sb.toString();
            this.whereArgs = list.toArray(new String[list.size()]);
        }
    }

    //查询表数据
    public static Cursor rawQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    /**
     * 查询结果转为List,返回数据库对象集合
     *
     * @param cursor  查询结果集
     * @param dbInfo 数据库表对应的实体类
     * @return List<T>
     */
    @SuppressWarnings("unchecked")
    public final ArrayList cursorToList(Cursor cursor, BaseDbInfo dbInfo) {
        // Reads from the cursor's current position onward and does not close the cursor. dbInfo
        // supplies only the runtime class, which needs a no-argument constructor. A row whose
        // instance can't be created is skipped.
        ArrayList result = new ArrayList();
        while (cursor.moveToNext()) {
            try {
                Class classz = dbInfo.getClass();
                Object item = classz.newInstance();
                Iterator iterator = columnFields.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String columnName = (String) entry.getKey();
                    Field field = (Field) entry.getValue();

                    // Mapped columns missing from the cursor return -1 and are skipped. Field
                    // types not matched below, such as boolean, are also left at their defaults.
                    int columnIndex = cursor.getColumnIndex(columnName);
                    Class fieldType = field.getType();
                    if (columnIndex != -1) {
                        if (fieldType == String.class) {
                            c0_2.invokeSetter(fieldType, item, cursor.getString(columnIndex), columnName);
                        } else if (fieldType == Double.class || "double".equals(fieldType.getSimpleName())) {
                            c0_2.invokeSetter(fieldType, item, cursor.getDouble(columnIndex), columnName);
                        } else if (fieldType == Integer.class || "int".equals(fieldType.getSimpleName())) {
                            c0_2.invokeSetter(fieldType, item, cursor.getInt(columnIndex), columnName);
                        } else if (fieldType == Long.class || "long".equals(fieldType.getSimpleName())) {
                            c0_2.invokeSetter(fieldType, item, cursor.getLong(columnIndex), columnName);
                        } else if (fieldType == Float.class || "float".equals(fieldType.getSimpleName())) {
                            c0_2.invokeSetter(fieldType, item, cursor.getFloat(columnIndex), columnName);
                        } else if (fieldType == Short.class || "short".equals(fieldType.getSimpleName())) {
                            c0_2.invokeSetter(fieldType, item, cursor.getShort(columnIndex), columnName);
                        } else if (fieldType == byte[].class) {
                            c0_2.invokeSetter(fieldType, item, cursor.getBlob(columnIndex), columnName);
                        }
                    }
                }
                result.add(item);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }


        }
        return result;
    }


}
