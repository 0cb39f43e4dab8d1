/*
 * Opens the app database once per process and hands out four table objects that share one writable
 * SQLiteDatabase. The constructor opens the file, builds each EntityDao on that handle, then runs
 * each CREATE TABLE IF NOT EXISTS, so the tables exist whatever the stored version. Device lookups
 * that EntityDao's single-column conditions cannot express run here as raw SQL with bound
 * arguments.
 */
package com.zensatix.smart.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zensatix.smart.bean.MyDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own database (file "zensatix.db"): the user's devices as the server last listed them,
 * and the page views, foreground times and positions waiting for the usage upload.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "zensatix.db";
    public static final int VERSION = 1;

    private static AppDatabase instance;

    public final MyDeviceBeanDao myDeviceBeanDao;
    public final AppPageDao appPageDao;
    public final AppAcountTimeDao appAcountTimeDao;
    public final UserLocationDao userLocationDao;

    private AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
        SQLiteDatabase db = getWritableDatabase();
        myDeviceBeanDao = new MyDeviceBeanDao(db);
        appPageDao = new AppPageDao(db);
        appAcountTimeDao = new AppAcountTimeDao(db);
        userLocationDao = new UserLocationDao(db);
        // IF NOT EXISTS makes these calls do nothing on a file that already has the tables, so
        // they can run on every start.
        myDeviceBeanDao.createTable();
        appPageDao.createTable();
        appAcountTimeDao.createTable();
        userLocationDao.createTable();
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context when one exists, so the singleton does not hold on to
            // a short-lived context. The method is synchronized, so two threads racing on first
            // use still create only one instance.
            instance = new AppDatabase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // the tables are created by the constructor, for a new file and an existing one alike
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Whether a stored device has this server id or this MAC (left or right earbud, compared
     * without case).
     */
    public boolean hasDevice(String idOrMac) {
        if (idOrMac == null) {
            return false;
        }
        // Matches the server id exactly, or either MAC column ignoring case. For example, "aa:bb"
        // finds a row whose RIGHT_MAC is "AA:BB". LIMIT 1 together with moveToFirst turns the
        // query into a yes or no answer.
        try (Cursor cursor = myDeviceBeanDao.db.rawQuery("SELECT 1 FROM " + MyDeviceBeanDao.TABLENAME
                        + " WHERE ID = ? OR LOWER(LEFT_MAC) = LOWER(?) OR LOWER(RIGHT_MAC) = LOWER(?) LIMIT 1",
                new String[]{idOrMac, idOrMac, idOrMac})) {
            return cursor.moveToFirst();
        }
    }

    public void insertDevice(MyDeviceBean device) {
        myDeviceBeanDao.insert(device);
    }

    public void insertDevices(List<MyDeviceBean> devices) {
        myDeviceBeanDao.insertInTx(devices);
    }

    /** The left MACs of the stored devices of one product type. */
    public ArrayList<String> getMacsByProductType(String productTypeId) {
        ArrayList<String> macs = new ArrayList<>();
        try (Cursor cursor = myDeviceBeanDao.db.rawQuery("SELECT LEFT_MAC FROM " + MyDeviceBeanDao.TABLENAME
                + " WHERE PRODUCT_TYPE_ID = ?", new String[]{productTypeId})) {
            while (cursor.moveToNext()) {
                // Rows with a null LEFT_MAC are skipped, so the list can be shorter than the
                // number of devices of that type.
                if (!cursor.isNull(0)) {
                    macs.add(cursor.getString(0));
                }
            }
        }
        return macs;
    }
}
