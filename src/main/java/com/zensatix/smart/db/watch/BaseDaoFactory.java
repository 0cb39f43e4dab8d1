/*
 * Hands out per-account data access objects, each bound to an SQLite file named after the
 * signed-in account's id inside DatabaseFile.getFilePath(). getUserDao and getDao each pass their
 * own static handle through openIfNeeded. That method keeps a handle that is open on the same
 * path; otherwise it closes the handle and opens or creates the file, so switching accounts moves
 * that handle to the new file. Both methods lock the single INSTANCE, so they never run at the
 * same time.
 */
package com.zensatix.smart.db.watch;

import android.database.sqlite.SQLiteDatabase;

import app.database.BaseDao;
import app.database.DatabaseFile;
import app.database.TableDao;

import com.zensatix.smart.AccountSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成BaseDao对象的工厂
 */
public class BaseDaoFactory {

    /**
     * Handle given to every dao built by getDao; it is tracked apart from currentDatabase, so the
     * same file can be held open by both.
     */
    public static SQLiteDatabase daoDatabase;

    public final Map<String, BaseDao> daoMap;
    public final Map<String, TableDao> userDaoMap;
    public static SQLiteDatabase currentDatabase;

    private BaseDaoFactory() {
        userDaoMap = Collections.synchronizedMap(new HashMap<>());
        daoMap = Collections.synchronizedMap(new HashMap<>());

    }

    public static final BaseDaoFactory INSTANCE = new BaseDaoFactory();

    /**
     * Opens the current account's database file when no open handle for it exists and stores
     * the handle in currentDatabase, closing the previous one.
     */
    public final TableDao getUserDao() {
        // Locks the same object as the synchronized getDao, so opening or closing one handle
        // cannot interleave with the other method.
        synchronized (this) {
            userDaoMap.clear();
            // For example, a file path of /files and account id 7 give /files/7.db; a different
            // account id yields a different path, which makes openIfNeeded swap the handle.
            String path = DatabaseFile.getFilePath() + "/" + AccountSession.getAccountId() + ".db";
            currentDatabase = openIfNeeded(currentDatabase, path);
            TableDao dao = null;

            if (userDaoMap.get("UserDao") == null) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor; if it fails,
                    // the error is only printed and null is returned.
                    dao = UserDao.class.newInstance();
                    dao.init(currentDatabase);
                    userDaoMap.put("UserDao", dao);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                dao = userDaoMap.get("UserDao");
            }
            return dao;
        }
    }


    /**
     * 获取BaseDao
     */
    public final synchronized <T extends BaseDao<M>, M> T getDao(Class<T> daoClass, Class<M> tableNames) {

        daoMap.clear();
        String path = DatabaseFile.getFilePath() + "/" + AccountSession.getAccountId() + ".db";
        daoDatabase = openIfNeeded(daoDatabase, path);
        BaseDao baseDao = null;
        if (daoMap.get(daoClass.getSimpleName()) != null) {
            baseDao = daoMap.get(daoClass.getSimpleName());
            return (T) baseDao;
        }
        try {
            // The dao is created by reflection and then given the entity class and the shared
            // handle; on InstantiationException or IllegalAccessException the caller receives
            // null.
            baseDao = daoClass.newInstance();
            baseDao.init(tableNames, daoDatabase);
            daoMap.put(daoClass.getSimpleName(), baseDao);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) baseDao;
    }

    private static SQLiteDatabase openIfNeeded(SQLiteDatabase db, String path) {
        // The path is compared with getPath of the open handle, so an unchanged path reuses the
        // connection; a null or closed handle is always reopened.
        if (db != null && db.isOpen() && path.equals(db.getPath())) {
            return db;
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
        return SQLiteDatabase.openOrCreateDatabase(path, null);
    }

}
