/*
 * Reads sport detail rows from sport_detail using a caller-supplied SQL filter.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.SportDetailInfo;

import java.util.List;

public class SportDetailDao extends BaseDao<SportDetailInfo> {
    /**
     * Log tag used when printing the query SQL.
     */
    public final String TAG = "SportDetailDao";

    @Override
    public final String createTableSql() {

        String createDBSql2 = DBUpdate.getInstance().getUpdateValue(i_2.A, "sport_detail", false);
        String createDBSql3 = DBUpdate.getInstance().getUpdateValue(i_2.A, "sport_detail", false);
        return createDBSql3;
    }

    /**
     * 查询运动详情表
     */
    public final List<SportDetailInfo> query(String whereClause) {
        String querySql = "select * from sport_detail";
        if (!TextUtils.isEmpty(whereClause)) {
            // whereClause is appended as is after where, so callers must quote values themselves;
            // an empty clause returns all rows.
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i(TAG, "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new SportDetailInfo());
    }
}
