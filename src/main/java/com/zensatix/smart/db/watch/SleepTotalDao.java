/*
 * Reads sleep summary rows from sleep_total for one device. It returns either the rows in a time
 * range, sorted by total sleep time, or the single row whose bt_time equals the stamp i_2.t gives
 * for a day.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.SleepDBTotalInfo;

import java.util.ArrayList;
import java.util.List;

public class SleepTotalDao extends BaseDao<SleepDBTotalInfo> {
    @Override
    public final String createTableSql() {
        String createDBSql1 = DBUpdate.getInstance().getUpdateValue(i_2.A, "sleep_total", false);
        String createDBSql2 = DBUpdate.getInstance().getUpdateValue(i_2.A, "sleep_total", false);
       return createDBSql2;
    }
    /**
     * 查询一定是时间段之内的【睡眠概要】
     */
    public final ArrayList queryByRange(long beginTime, long endTime, String btMac) {
        // The range runs from beginTime inclusive to endTime exclusive, so 100 and 200 match 100
        // through 199. Rows come back ascending by totalsleeptime rather than by time.
        ArrayList<SleepDBTotalInfo> dataList = (ArrayList<SleepDBTotalInfo>) query(" bt_time >= " + beginTime + " and bt_time < " + endTime + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)) + " order by totalsleeptime");
        return dataList;
    }

    /**
     * 查询睡眠概要表
     */
    public final List<SleepDBTotalInfo> query(String whereClause) {
        // whereClause is inserted as raw SQL; an empty clause returns the whole table.
        String querySql = "select * from sleep_total";
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("SleepTotalDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new SleepDBTotalInfo());
    }

    /**
     * 查询指定时间睡眠概要
     */
    public final SleepDBTotalInfo queryByMacAndTime(String btMac, long todayZeroStamp) {
        // Matches bt_time exactly, so a row stored at any other moment is not found.
        ArrayList<SleepDBTotalInfo> dataList = (ArrayList<SleepDBTotalInfo>) query(" bt_time = " + i_2.t(todayZeroStamp) + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)) + " order by bt_time");
        if (dataList.size() > 0) {
            return dataList.get(0);
        }
        // Returns null, not an empty bean, when nothing matches, so callers must check the result.
        return null;
    }
}
