/*
 * Reads Bluetooth call contacts from the bluetooth_call_contact table of the account database,
 * filtering rows by the watch's bt_mac.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.bean.watch.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class BluetoothCallContactDao extends BaseDao<ContactBean> {
    @Override
    public final String createTableSql() {
        // The creation SQL comes from the bluetooth_call_contact attribute of the updateXml.xml
        // asset through DBUpdate; it is null if the asset or the attribute is missing.
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "bluetooth_call_contact", false);
    }

    /**
     * 获取联系人列表
     */
    public final ArrayList queryByMac(String btMac) {

        // sqlEscapeString wraps the mac in single quotes and doubles any quote inside it, so AA:BB
        // becomes 'AA:BB'; a null mac turns into the text 'null' through String.valueOf.
        ArrayList<ContactBean> dataList = (ArrayList<ContactBean>) query("bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btMac)));
        return dataList;
    }

    /**
     * 查询联系人表
     */
    public final List<ContactBean> query(String whereClause) {

        String querySql = "select * from bluetooth_call_contact";
        // whereClause is pasted in as raw SQL; a null or empty clause returns every row.
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("bluetooth_call_contact", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new ContactBean());
    }
}
