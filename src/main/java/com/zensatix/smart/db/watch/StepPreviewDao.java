/*
 * Deletes one device's step preview rows in step_preview for a given day, by selecting them inline
 * and removing them one by one.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.StepPreviewInfo;

import java.util.ArrayList;

public class StepPreviewDao extends BaseDao<StepPreviewInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "step_preview", false);
    }




    /**
     * 删除 进度 数据
     */
    public final void deleteByDay(String bluetoothUid, long todayZeroStamp) {

        StringBuilder sb = new StringBuilder();
        // A day runs from todayZeroStamp up to, but not including, todayZeroStamp + 86400, so 0
        // selects 0 through 86399.
        sb.append(" bt_time >= " + todayZeroStamp + " and bt_time < " + (todayZeroStamp + 86400L) + " and bt_mac = ");
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(bluetoothUid)));
        String where = sb.toString();

        String querySql = "select * from step_preview";
        if (!TextUtils.isEmpty(where)) {
            querySql = querySql + " where " + where + "";
        }
        Log.i("StepPreviewDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        // The selected beans are deleted one at a time; with no rows, nothing happens.
        ArrayList<StepPreviewInfo> dataList = cursorToList(cursor, new StepPreviewInfo());
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                delete(dataList.get(i));
            }
        }
    }
}
