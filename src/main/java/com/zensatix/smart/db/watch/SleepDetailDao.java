/*
 * Reads sleep detail rows from sleep_detail for one device. The span starts at a caller-given time
 * and ends 21600 before the bound i_2.u gives for a day stamp, with rows ordered by time.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.SleepDBDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailDao extends BaseDao<SleepDBDetailInfo> {
    @Override
    public final String createTableSql() {
        String createDBSql1 = DBUpdate.getInstance().getUpdateValue(i_2.A, "sleep_detail", false);
        String createDBSql2 = DBUpdate.getInstance().getUpdateValue(i_2.A, "sleep_detail", false);
        return createDBSql2;
    }


    public final ArrayList queryByTime(long todayZeroStamp, long startTime, String bluetoothUid) {
        //这里面查询bt_time中的睡眠详情
        ArrayList<SleepDBDetailInfo> dataList = (ArrayList<SleepDBDetailInfo>) query(" bt_time >= " + startTime + " and bt_time < " + (i_2.u(todayZeroStamp) - 6 * 60 * 60) + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(bluetoothUid)) + " order by bt_time ");
        return dataList;
    }

    /**
     * 查询睡眠详情表
     */
    public final List<SleepDBDetailInfo> query(String whereClause) {
        // whereClause goes in unchanged, including its order by tail; an empty clause gives all
        // rows.
        String querySql = "select * from sleep_detail";
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("SleepDetailDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new SleepDBDetailInfo());
    }

}
