/*
 * Maps AppPage objects to rows of APP_PAGE through EntityDao, which owns the _id key, inserts,
 * queries and the identity cache. This class declares the six columns, writes them from an entity
 * and rebuilds an entity from the current cursor row.
 */
package com.zensatix.smart.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensatix.smart.bean.AppPage;

/**
 * Page views waiting for the usage upload (table APP_PAGE).
 */
public final class AppPageDao extends EntityDao<AppPage> {
    public AppPageDao(SQLiteDatabase db) {
        super(db, "APP_PAGE");
    }

    @Override
    protected String columnsSql() {
        return "\"PAGE_ID\" INTEGER, \"PAGE_NAME\" TEXT, \"PAGE_CLASS\" TEXT, \"TYPE\" INTEGER, \"TIME\" TEXT, \"ACCOUNT_ID\" TEXT";
    }

    @Override
    protected void bindValues(ContentValues values, AppPage entity) {
        values.put("PAGE_ID", entity.getPageId());
        values.put("PAGE_NAME", entity.getPageName());
        values.put("PAGE_CLASS", entity.getPageClass());
        values.put("TYPE", entity.getType());
        values.put("TIME", entity.getTime());
        values.put("ACCOUNT_ID", entity.getAccountId());
    }

    @Override
    protected AppPage readEntity(Cursor cursor) {
        // Reads each column by name, so the column order in columnsSql does not matter here. _id
        // is left out and set by EntityDao.query afterwards.
        return new AppPage(integer(cursor, "PAGE_ID"), string(cursor, "PAGE_NAME"), string(cursor, "PAGE_CLASS"),
                integer(cursor, "TYPE"), string(cursor, "TIME"), string(cursor, "ACCOUNT_ID"));
    }

    @Override
    protected Long getKey(AppPage entity) {
        // A null id marks an entity that was never stored; EntityDao's update and delete do
        // nothing for it.
        return entity.getId();
    }

    @Override
    protected void setKey(AppPage entity, long key) {
        entity.setId(key);
    }
}
