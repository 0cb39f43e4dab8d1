/*
 * Reads heart-rate detail rows from hr_detail for one device, between the bounds i_2.t and i_2.u
 * give for a day stamp, oldest first.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.HrDetailInfo;

import java.util.List;

public class HrDetailDao extends BaseDao<HrDetailInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "hr_detail", false);
    }

    /**
     * 获取心跳数据
     */
    public final List queryByTime(String bluetoothUid, long todayZeroStamp) {
        StringBuilder sb = new StringBuilder();
        // The lower bound is inclusive and the upper one exclusive; the mac is quoted with
        // sqlEscapeString.
        sb.append(" bt_time >= " + i_2.t(todayZeroStamp) + " and bt_time < " + i_2.u(todayZeroStamp) + " and bt_mac = ");
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(bluetoothUid)) + " order by bt_time");
        String where = sb.toString();
        // An empty list comes back when nothing matches.
        return query(where);
    }


    /**
     * Appends whereClause verbatim after where, including any order by; a null or empty clause
     * selects everything.
     */
    public final List<HrDetailInfo> query(String whereClause) {
        String querySql = "select * from hr_detail";
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("StepHourDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new HrDetailInfo());
    }
}
