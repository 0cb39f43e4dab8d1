/*
 * Opens a file named tmp.db at schema version 1 with no tables, since the create and upgrade hooks
 * do nothing; DatabaseFile.getFilePath derives a folder from its path.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 空库，仅用于定位数据库所在目录
public final class TmpDatabaseHelper extends SQLiteOpenHelper {
    public TmpDatabaseHelper(Context context) {
        super(context, "tmp.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
