/*
 * Stores UserInfo rows in the tb_user table and looks them up by user id. saveUser reads every
 * stored row, sets each one's status to 0 and passes it to insert, then inserts the given user
 * with status 1; it reports each id it writes to UserIdTracker. getUserById builds an escaped
 * where-clause and runs it through queryByCondition.
 */
package com.zensatix.smart.db.watch;

import androidx.activity.z_2;
import androidx.constraintlayout.widget.i_2;

import app.database.TableDao;
import app.session.UserIdTracker;

import com.zensatix.smart.bean.watch.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends TableDao<UserInfo> {

    @Override
    public final String getCreateTableSql() {
        DBUpdate.getInstance().getUpdateValue(i_2.A, "tb_user", true);
        return DBUpdate.getInstance().getUpdateValue(i_2.A, "tb_user", true);
    }

    // Marks every stored user as inactive, then stores the given user as the active one.
    public final boolean saveUser(UserInfo userInfo) {
        boolean saved = false;
        if (userInfo != null) {
            if (!(userInfo.getUserId() == null)) {
                List<UserInfo> queryAllUser = queryList(database.rawQuery("select * from tb_user", null), new UserInfo());
                // A null or empty result skips the loop, so the first user saved into an empty
                // table goes straight to the insert below.
                if (!(queryAllUser == null || queryAllUser.isEmpty())) {
                    for (UserInfo next : queryAllUser) {
                        next.setStatus(0);
                        insert(next);
                        UserIdTracker.getInstance().recordUserId(next.getUserId());
                    }
                }
                userInfo.setStatus(1);
                saved = insert(userInfo);
                UserIdTracker.getInstance().recordUserId(userInfo.getUserId());
            }
        }
        // False when the user or its id is null, with no query run; otherwise whatever the insert
        // of the new user returned.
        return saved;
    }

    public final UserInfo getUserById(String userId) {
        // Single quotes are doubled so the id stays one SQL string literal, e.g. O'Neil becomes
        // 'O''Neil'. A null id becomes the text null. The first matching row is returned, or null
        // when none match.
        List<UserInfo> queryByCondition = queryByCondition("userId ='" + String.valueOf(userId).replace("'", "''") + "'");
        if (queryByCondition.size() > 0) {
            return queryByCondition.get(0);
        }
        return null;
    }

    public final ArrayList queryByCondition(String condition) {
        // The condition is added unchanged after the where keyword, so callers must escape any
        // values it contains.
        return queryList(database.rawQuery(z_2.i("select * from tb_user where ", condition, ""), null), new UserInfo());
    }
}
