/*
 * Reads rows of ox_detail with a caller-supplied SQL filter; its table SQL comes from DBUpdate,
 * like that of the other daos.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.OxDetailDbInfo;

import java.util.List;

public class OxDetailDao extends BaseDao<OxDetailDbInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "ox_detail", false);
    }

    /**
     * whereClause is raw SQL placed after where; an empty or null clause returns all rows.
     */
    public final List<OxDetailDbInfo> query(String whereClause) {
        String querySql = "select * from ox_detail";
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("OxDetailDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new OxDetailDbInfo());
    }
}
