/*
 * Keeps per-day step preview rows in step_preview_all for each device; a day's data can be read
 * back as a single row or deleted as a whole.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.StepPreviewAllInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存贮多天的【当前的步数预览信息】
 */
public class StepPreviewAllDao extends BaseDao<StepPreviewAllInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "step_preview_all", false);
    }

    /**
     * 获取某一天【当前的步数预览信息】
     */
    public final StepPreviewAllInfo queryByTime(String btMac, long todayZeroStamp) {
        // Matches bt_time exactly at i_2.t(todayZeroStamp) and returns the first row, or null when
        // there is none.
        ArrayList<StepPreviewAllInfo> dataList = (ArrayList<StepPreviewAllInfo>) query(" bt_time = " + i_2.t(todayZeroStamp) + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)));
        if (dataList.size() > 0) {
            return dataList.get(0);
        }
        return null;
    }

    /**
     * 删除某一天【当前的步数预览信息】
     */
    public final void deleteByDay(String btMac, long todayZeroStamp) {
        // Unlike queryByTime, this window is built from todayZeroStamp itself: from it inclusive
        // to 86400 later exclusive, so 1000 covers 1000 through 87399.
        ArrayList<StepPreviewAllInfo> dataList = (ArrayList<StepPreviewAllInfo>) query(" bt_time >= " + todayZeroStamp + " and bt_time < " + (todayZeroStamp + 86400L) + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)));
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Each matching row is removed separately through BaseDao.delete.
                delete(dataList.get(i));
            }
        }
    }

    public final List<StepPreviewAllInfo> query(String whereClause) {
        String querySql = "select * from step_preview_all";
        // whereClause is raw SQL; an empty clause returns every stored day.
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("StepPreviewDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new StepPreviewAllInfo());
    }
}
