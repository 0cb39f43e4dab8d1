/*
 * Stores and reads custom watch-face records in custom_watch_face, keyed by the signed-in
 * account's user id and the device address held in AppApplication.appInstance.pendingText. Both
 * save and queryCurrent resolve the user through UserDao from BaseDaoFactory. When no user row
 * matches the account id, save writes nothing and queryCurrent returns an empty list. save
 * replaces any records already stored for that user and address with the new one.
 */
package com.zensatix.smart.db.watch;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.database.BaseDao;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.bean.watch.BaseInfo;
import com.zensatix.smart.bean.watch.CustomWatchFaceInfo;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomWatchFaceDao extends BaseDao<CustomWatchFaceInfo> {
    @Override
    public final String createTableSql() {
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "custom_watch_face", false);
    }

    /**
     * 保存自定义表盘，已有记录时先删除再插入
     */
    public final void save(WatchFaceCustomInfo wid, byte[] bmp, String fontColorType, int fontColorIndex, int fontColor, byte[] bgImgBitmap) {
        // The device address is read from shared application state rather than passed in, so the
        // record is filed under whatever address is held there at call time.
        String ad = AppApplication.appInstance.pendingText;
        //查看账号ID
        BaseInfo u = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao()).getUserById(AccountSession.getAccountId());
        if (u != null) {
            //查询是否有底板
            List<CustomWatchFaceInfo> dataList = query("userId = " + u.userId + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(ad)));
            CustomWatchFaceInfo item = new CustomWatchFaceInfo();
            item.setUserId(u.userId);
            item.setBt_mac(ad);
            // bt_time here is System.currentTimeMillis, so this table's stamps are in
            // milliseconds.
            item.setBt_time(System.currentTimeMillis());
            // A new or replacing record always starts with upload set to 0.
            item.setUpload(0);
            item.setId(wid.getId());
            item.setType(wid.getType());
            item.setDpi(wid.getDpi());
            item.setFile(wid.getFile());
            item.setNote(wid.getNote());
            item.setCreateTime(wid.getCreatetime());
            // Images are stored as Base64 text; Base64.DEFAULT breaks the output into lines.
            String image = new String(Base64.encode(bmp, Base64.DEFAULT));
            item.setBitmap(image);
            item.setFolderDial(wid.getFolderDial());
            item.setPathStatus(wid.getPathStatus());
            item.setFontColorType(fontColorType);
            item.setFontColorIndex(fontColorIndex);
            item.setFontColor(fontColor);
            // A missing background image is stored as an empty string rather than null.
            if (bgImgBitmap == null) {
                item.setBgBitmap("");
            } else {
                String bgImg = new String(Base64.encode(bgImgBitmap, Base64.DEFAULT));
                item.setBgBitmap(bgImg);
            }

            if (dataList.size() == 0) {
                //没有底板，那么就插入数据
                insertOrReplace(item);
            } else {
                //已经有底板，那么就更新
                String address = AppApplication.appInstance.pendingText;
                BaseInfo user = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao()).getUserById(AccountSession.getAccountId());
                if (user != null) {
                    // The user and address are looked up again, and every matching row is deleted
                    // one by one before the single insert below.
                    List<CustomWatchFaceInfo> list = query(" userId = " + user.userId + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(address)));
                    if (list.size() > 0) {
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            delete(list.get(i1));
                        }
                    }

                }
                insertOrReplace(item);
            }
        }
    }

    /**
     * Returns every stored face for the current user and address, or an empty list when the
     * account has no user row.
     */
    public final List<CustomWatchFaceInfo> queryCurrent() {
        String btAddress = AppApplication.appInstance.pendingText;
        //查询账号ID
        BaseInfo u = ((UserDao) BaseDaoFactory.INSTANCE.getUserDao()).getUserById(AccountSession.getAccountId());
        if (u != null) {
            return query(" userId = " + u.userId + " and bt_mac = " + DatabaseUtils.sqlEscapeString(String.valueOf(btAddress)));
        } else {
            return new ArrayList<>();
        }
    }


    public final List<CustomWatchFaceInfo> query(String whereClause) {
        String querySql = "select * from custom_watch_face";
        // whereClause is raw SQL appended after where; an empty one lists the whole table.
        if (!TextUtils.isEmpty(whereClause)) {
            querySql = querySql + " where " + whereClause + "";
        }
        Log.i("CustomWatchFaceDao", "query: querySql--->" + querySql);
        Cursor cursor = rawQuery(querySql);
        return cursorToList(cursor, new CustomWatchFaceInfo());
    }

}
