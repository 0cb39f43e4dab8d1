/*
 * Wraps one untyped holder whose type depends on the constructor: a GaiaManager, a root View, an
 * OkHttp ConnectionPool, an ordered set or a HashMap. recordUserId treats the holder as a map of
 * user ids to flags and saves it to shared preferences. getConfig and putEntry treat it as a
 * GaiaManager. Each method therefore works only on an instance built for it.
 */
package app.session;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.i_2;

import app.gaia.GaiaManager;
import app.misc.DbBridge;
import app.prefs.UserPrefs;
import app.transport2.AbstractTransportPlugin;
import app.transport2.Transport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public final class UserIdTracker {
    public Object holder;

    public static UserIdTracker instance;

    public UserIdTracker(DbBridge dbBridge) {
        holder = new GaiaManager(dbBridge);
    }

    public UserIdTracker(View rootView) {
        holder = rootView;
    }

    // 3: pool in minutes, 4: ordered set, any other kind: plain map
    public UserIdTracker(int kind) {
        // Any kind besides 3 and 4, including the 0 used by getInstance, yields a HashMap.
        if (kind == 3) {
            holder = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        } else if (kind == 4) {
            holder = new LinkedHashSet<>();
        } else {
            holder = new HashMap<>();
        }
    }

    public UserIdTracker(TimeUnit timeUnit) {
        // Keeps up to five idle connections for five units of the given TimeUnit.
        holder = new ConnectionPool(5, 5, timeUnit);
    }

    /**
     * Synchronized so concurrent first calls share one map-backed instance.
     */
    public static synchronized UserIdTracker getInstance() {
        if (instance == null) {
            instance = new UserIdTracker(0);
        }
        return instance;
    }

    public static UserIdTracker of(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new UserIdTracker(rootView);
    }

    public void recordUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The stored format is id'flag entries joined by ^. When nothing is stored, holder must
        // already be a HashMap, or the casts below throw ClassCastException.
        String userIdsStr = i_2.A.getSharedPreferences("tempUserId", 0).getString("user_id_map", null);

        if (userIdsStr != null) { // 上次保存的用户ID字符串转换成Map
            StringTokenizer tokenizer = new StringTokenizer(userIdsStr, "^");
            HashMap<String, String> savedIds = new HashMap<String, String>();
            while (tokenizer.hasMoreTokens()) {
                StringTokenizer tokenizer2 = new StringTokenizer(tokenizer.nextToken(), "\'");
                // An entry with no ' part is kept with a null flag.
                savedIds.put(tokenizer2.nextToken(), tokenizer2.hasMoreTokens() ? tokenizer2.nextToken() : null);
            }
            // Resetting the flags below only calls put on existing keys, which is no structural
            // change, so iterating keySet at the same time is allowed.
            holder = savedIds;

            // 所有存储过的用ID的状态设为0
            for (String sId : ((HashMap<String, String>) holder).keySet()) {
                ((HashMap<String, String>) holder).put(sId, "0");
            }
        }

        // 当前用户保存的ID
        ((HashMap<String, String>) holder).put(userId, "1");

        // 保存Map的最新数据
        Map<String, String> iterateSet = (HashMap<String, String>) holder;
        StringBuffer stringBuffer = new StringBuffer(); // name1'0^name2'1^name3'...
        boolean hasNext = false;
        String userKey;

        // Example: stored a'1^b'0 and new id c give a=0, b=0, c=1, written as a'0^b'0^c'1 in
        // whatever order the HashMap iterates. Ids containing ' or ^ would split wrongly on the
        // next read.
        for (Iterator iterator = iterateSet.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            stringBuffer.append(entry.getKey().toString());
            stringBuffer.append("\'");
            stringBuffer.append((entry.getValue() == null) ? "" : entry.getValue().toString());
            hasNext = iterator.hasNext();

            if (hasNext) {
                stringBuffer.append("^");
            } else {
                stringBuffer.append("");
            }
        }

        userKey = stringBuffer.toString();
        UserPrefs.putString2(i_2.A, "user_id_map", userKey);
    }

    public Transport getConfig() {
        return ((GaiaManager) holder).sender;
    }

    public void putEntry(AbstractTransportPlugin transport) {

        // Plugins are keyed by vendor, so a second plugin from the same vendor replaces the first;
        // ConcurrentHashMap rejects a null vendor or plugin.
        ConcurrentHashMap plugins = (ConcurrentHashMap) ((GaiaManager) holder).callbacks.entries;

        plugins.put(transport.vendor, transport);
    }
}
