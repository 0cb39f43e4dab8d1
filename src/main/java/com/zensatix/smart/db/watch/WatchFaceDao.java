/*
 * Stores watch face records in the watch_face table. addWatchFace finds the current account's user
 * through UserDao. It then asks queryWatchFaces whether a row already exists for that user, the
 * pendingText value (stored as bt_mac) and the resource. A new record, with upload set to 0 and
 * the current time, is written only when no row exists.
 */
package com.zensatix.smart.db.watch;

import android.text.TextUtils;
import android.util.Log;

import androidx.activity.z_2;
import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.watch.BaseInfo;
import com.zensatix.smart.bean.watch.WatchFaceInfo;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceDao extends BaseDao<WatchFaceInfo> {

    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "watch_face", false);
    }

    public final void addWatchFace(int shape, String resource, String preview) {
        String btMac = AppApplication.appInstance.pendingText;
        BaseInfo userById = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao()).getUserById(AccountSession.getAccountId());
        // Nothing is stored when no user matches the current account id.
        if (userById != null) {
            String condition = "userId = " + userById.userId + " and bt_mac = '" + String.valueOf(btMac).replace("'", "''")
                    + "' and resource = '" + String.valueOf(resource).replace("'", "''") + "'";
            // bt_mac and resource are quoted with their single quotes doubled. A second call with
            // the same user, bt_mac and resource finds the first row and adds nothing.
            if (((ArrayList) queryWatchFaces(condition)).size() == 0) {
                WatchFaceInfo watchFaceInfo = new WatchFaceInfo();
                watchFaceInfo.setUserId(userById.userId);
                watchFaceInfo.setBt_mac(btMac);
                watchFaceInfo.setBt_time(System.currentTimeMillis());
                watchFaceInfo.setUpload(0);
                watchFaceInfo.setShape(shape);
                watchFaceInfo.setResource(resource);
                watchFaceInfo.setPreview(preview);
                insertOrReplace(watchFaceInfo);
            }
        }
    }

    public final List<WatchFaceInfo> queryWatchFaces(String condition) {
        String sql;
        // A null or empty condition selects every row. Otherwise the condition is used as an SQL
        // where-clause fragment that the caller must already have escaped.
        if (!TextUtils.isEmpty(condition)) {
            sql = z_2.i("select * from watch_face where ", condition, "");
        } else {
            sql = "select * from watch_face";
        }
        Log.i("WatchFaceDao", "query: querySql--->" + sql);
        return cursorToList(rawQuery(sql), new WatchFaceInfo());
    }
}
