/*
 * Maps UserLocation beans to rows of the USER_LOCATION table for EntityDao. columnsSql gives the
 * column list, bindValues writes a bean into ContentValues, and readEntity rebuilds one from a
 * cursor by column name. getKey and setKey pass the row id to and from the bean.
 */
package com.zensatix.smart.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensatix.smart.bean.UserLocation;

/**
 * Positions waiting for the usage upload (table USER_LOCATION).
 */
public final class UserLocationDao extends EntityDao<UserLocation> {
    public UserLocationDao(SQLiteDatabase db) {
        super(db, "USER_LOCATION");
    }

    @Override
    protected String columnsSql() {
        return "\"LATITUDE\" REAL, \"LONGITUDE\" REAL, \"TIME\" TEXT, \"ACCOUNT_ID\" TEXT";
    }

    @Override
    protected void bindValues(ContentValues values, UserLocation entity) {
        values.put("LATITUDE", entity.getLatitude());
        values.put("LONGITUDE", entity.getLongitude());
        values.put("TIME", entity.getTime());
        values.put("ACCOUNT_ID", entity.getAccountId());
    }

    @Override
    protected UserLocation readEntity(Cursor cursor) {
        return new UserLocation(real(cursor, "LATITUDE"), real(cursor, "LONGITUDE"), string(cursor, "TIME"), string(cursor, "ACCOUNT_ID"));
    }

    @Override
    protected Long getKey(UserLocation entity) {
        return entity.getId();
    }

    @Override
    protected void setKey(UserLocation entity, long key) {
        entity.setId(key);
    }
}
