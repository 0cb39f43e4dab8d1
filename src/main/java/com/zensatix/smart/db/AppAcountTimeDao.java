/*
 * Maps AppAcountTime objects to rows of APP_ACOUNT_TIME on top of EntityDao, which supplies the
 * _id key, insert, queries and the identity cache. This class only names the three columns, fills
 * them from an entity and rebuilds an entity from a cursor row.
 */
package com.zensatix.smart.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensatix.smart.bean.AppAcountTime;

/**
 * Foreground and background times waiting for the usage upload (table APP_ACOUNT_TIME).
 */
public final class AppAcountTimeDao extends EntityDao<AppAcountTime> {
    public AppAcountTimeDao(SQLiteDatabase db) {
        super(db, "APP_ACOUNT_TIME");
    }

    @Override
    protected String columnsSql() {
        return "\"TIME\" TEXT, \"TYPE\" INTEGER, \"ACCOUNT_ID\" TEXT";
    }

    @Override
    protected void bindValues(ContentValues values, AppAcountTime entity) {
        values.put("TIME", entity.getTime());
        values.put("TYPE", entity.getType());
        values.put("ACCOUNT_ID", entity.getAccountId());
    }

    @Override
    protected AppAcountTime readEntity(Cursor cursor) {
        // Builds the entity without its key, since EntityDao.query sets the _id through setKey
        // right after this returns.
        return new AppAcountTime(string(cursor, "TIME"), integer(cursor, "TYPE"), string(cursor, "ACCOUNT_ID"));
    }

    @Override
    protected Long getKey(AppAcountTime entity) {
        // A null id means the row was never inserted, and EntityDao's update and delete then skip
        // the entity.
        return entity.getId();
    }

    @Override
    protected void setKey(AppAcountTime entity, long key) {
        entity.setId(key);
    }
}
