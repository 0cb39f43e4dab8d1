/*
 * Lists watch faces stored in the local DAO for the signed-in account and the connected watch. It
 * does this only after the watch face configuration has been read successfully; otherwise it asks
 * configReader to read it. It shows the empty view when no rows match, and the list view with the
 * rows otherwise. Downloads are passed to DialFileDownload together with configReader.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import app.base.RefreshListViewModel;
import app.listener.ConnectionListener;

import com.zensatix.smart.AccountSession;
import app.device.BleManager;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.watch.BaseInfo;
import com.zensatix.smart.bean.watch.WatchFaceInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.db.watch.WatchFaceDao;
import com.yc.utesdk.utils.open.SPUtil;

import java.util.ArrayList;
import java.util.List;

public final class DialSettingViewModel extends RefreshListViewModel {
    /**
     * Optional; when null, a page request made before the configuration is read does nothing
     * further.
     */
    public ConnectionListener configReader;

    
    public final WatchFaceDao watchFaceDao;
    public DialSettingViewModel() {
        super();
        initialLoad = false;
        loadSuccess.setValue(false);
        BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
        this.watchFaceDao = daoFactory.getDao(WatchFaceDao.class, WatchFaceInfo.class);
    }

    @Override
    public final void requestPage(int i) {
        super.requestPage(i);
        // The query depends on the configuration flag in SPUtil; until it is set, no local rows
        // are listed.
        if (SPUtil.getInstance().getWatchFaceConfigurationSuccess()) {
            WatchFaceDao dao = watchFaceDao;
            dao.getClass();
            String btMac = BleManager.getInstance().getBtMac();
            BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
            UserDao userDao = (UserDao) daoFactory.getUserDao();
            BaseInfo userInfo = userDao.getUserById(AccountSession.getAccountId());
            List list;
            // Without a user record for the current account id, the list is treated as empty and
            // the empty view is shown.
            if (userInfo == null) {
                list = new ArrayList<>();
            } else {
                // Matches rows by user id and the connected Bluetooth MAC, newest bt_time first;
                // the values are inserted directly into the condition string.
                list = dao.queryWatchFaces(" userId = " + userInfo.userId + " and bt_mac = '" + btMac + "' order by bt_time desc");
            }
            if (list.size() == 0) {
                showEmptyView();
            } else {
                showListView();
                dataList.setValue(list);
            }
        } else if (configReader != null)  {
            configReader.readDeviceWatchFaceConfiguration();
        }

    }

    /** Downloads the watch face at url as fileName; configReader then prepares its transfer. */
    public final void startDownload(String url, String fileName) {
        DialFileDownload.start(url, fileName, configReader);
    }
}
