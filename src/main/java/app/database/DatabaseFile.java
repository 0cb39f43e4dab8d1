/*
 * Names the database files and resolves the folder that holds them. getFilePath checks i_2.C and
 * uses either a folder under CrashLogWriter.getFilesDir() or a "northwind/db" folder beside the
 * app's databases. It creates the folder if missing and returns its absolute path.
 */
package app.database;

import androidx.constraintlayout.widget.i_2;
import app.logging.CrashLogWriter;

import java.io.File;

/**
 * <pre>
 *     desc   : 数据库文件夹
 * </pre>
 */

public enum DatabaseFile {
    user_db_name("user"),
    logic_db_name("logic"),
    backDb_file_name("backDb"),
    /**
     * Evaluated once, when the enum is initialised, so the value of i_2.C at that moment fixes
     * this path.
     */
    databasefile((i_2.C ? CrashLogWriter.getFilesDir() : "northwind/") + "db");

    public static String getFilePath() {
        String filePath = databasefile.path;
        if (i_2.C) {
            File fi = new File(filePath);
            if (!fi.exists()) {
                fi.mkdirs();
            }
            return fi.getAbsolutePath();
        } else {
            if (i_2.A.getDatabasePath("tmp.db") == null)
                new TmpDatabaseHelper(i_2.A);
            // Removes "tmp.db" from that database's path to get its directory, then appends this
            // entry's path.
            String filePath1 = i_2.A.getDatabasePath("tmp.db").getAbsolutePath().replace("tmp" + ".db", "") + filePath;
            File file1 = new File(filePath1);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            return file1.getAbsolutePath();
        }
    }

    public final String path;

    DatabaseFile(String _path) {
        this.path = _path;
    }
}
