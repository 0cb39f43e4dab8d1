/*
 * Reads best-heart-rate records from hr_best for one device, within a time window whose bounds
 * come from i_2.t and i_2.u applied to a day stamp.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.HrBestInfo;

import java.util.ArrayList;
import java.util.List;

public class HrBestlDao extends BaseDao<HrBestInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "hr_best", false);
    }

    /**
     * 查询某一天按时间排序的第一条记录，没有时返回空对象
     */
    public final HrBestInfo queryLatest(String bluetoothUid, long todayZeroStamp) {
        StringBuilder sb = new StringBuilder();
        // The window is half-open: a bt_time at the lower bound is included and one at the upper
        // bound is excluded.
        sb.append(" bt_time >= " + i_2.t(todayZeroStamp) + " and bt_time < " + i_2.u(todayZeroStamp) + " and bt_mac = ");
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(bluetoothUid)) + " order by bt_time");
        String where = sb.toString();
        // Starts as an empty bean, so the caller never receives null, even when nothing matches.
        HrBestInfo info = new HrBestInfo();
        ArrayList<HrBestInfo> list = (ArrayList<HrBestInfo>) query(where);
        if (list.size() > 0) {
            // order by bt_time is ascending, so this is the earliest record in the window.
            info = list.get(0);
        }
        return info;
    }

    /**
     * whereClause may carry an order by tail, as queryLatest appends one; an empty clause returns
     * all rows.
     */
    public final List<HrBestInfo> query(String whereClause) {
        String querySql = "select * from hr_best";
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("HrBestlDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new HrBestInfo());
    }
}
