/*
 * Keeps SOS contacts in sos_contact per watch address. It lists them by bt_mac, deletes all of a
 * watch's contacts by first querying them and removing each row, or deletes a given batch.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.SosContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * SOS设置联系人dao
 */
public class SosContactDao extends BaseDao<SosContactBean> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "sos_contact", false);
    }

    public final void deleteByMac(String btMac) {
        // Rows are removed one at a time through BaseDao.delete; an empty result deletes nothing.
        ArrayList<SosContactBean> dataList = (ArrayList<SosContactBean>) query("bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)));
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                delete(dataList.get(i));
            }
        }
    }


    /**
     * 删除多个联系人
     */
    public final void deleteBatch(ArrayList contacts) {
        // Every element must be a SosContactBean or the cast throws; an empty list does nothing.
        for (int i = 0; i < contacts.size(); i++) {
            delete((SosContactBean) contacts.get(i));
        }
    }

    /**
     * 获取联系人列表
     */
    public final ArrayList queryByMac(String btMac) {
        // sqlEscapeString quotes the mac, so AA:BB is matched as 'AA:BB'.
        ArrayList<SosContactBean> dataList = (ArrayList<SosContactBean>) query("bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)));
        return dataList;
    }

    /**
     * 查询联系人表
     */
    public final List<SosContactBean> query(String whereClause) {

        String querySql = "select * from sos_contact";
        // whereClause is raw SQL after where; an empty or null clause lists every contact.
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("sos_contact", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new SosContactBean());
    }
}
