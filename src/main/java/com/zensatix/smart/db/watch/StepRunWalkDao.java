/*
 * Stores walk and run step rows in step_run_walk and can delete all rows of one device for one
 * day.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.StepRunWalkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于运动： 分 步行和跑步
 */
public class StepRunWalkDao extends BaseDao<StepRunWalkInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "step_run_walk", false);
    }


    /**
     * 删除 进度 数据
     */
    public final void deleteByDay(String bluetoothUid, long todayZeroStamp) {

        StringBuilder sb = new StringBuilder();
        // The day window is [todayZeroStamp, todayZeroStamp + 86400), 86400 being the seconds in a
        // day; the mac is quoted by sqlEscapeString.
        sb.append(" bt_time >= " + todayZeroStamp + " and bt_time < " + (todayZeroStamp + 86400L) + " and bt_mac = ");
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(bluetoothUid)));
        String where = sb.toString();

        // Matching rows are loaded first and then removed one by one through BaseDao.delete.
        ArrayList<StepRunWalkInfo> dataList = (ArrayList<StepRunWalkInfo>) query(where);
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                delete(dataList.get(i));
            }
        }
    }

    public final List<StepRunWalkInfo> query(String whereClause) {
        String querySql = "select * from step_run_walk";
        // whereClause is appended verbatim after where; an empty or null clause selects all rows.
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("StepHourDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new StepRunWalkInfo());
    }
}
