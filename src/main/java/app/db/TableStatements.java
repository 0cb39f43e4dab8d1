/*
 * Groups a greenDAO database handle with one table's name, its column names and its primary-key
 * column names, plus four statement slots for count, delete, insert and update. The constructor
 * fills only the final fields, so the statement slots stay null until something assigns them.
 */
package app.db;

public final class TableStatements {
    public final String[] columns;
    public org.greenrobot.greendao.database.DatabaseStatement countStatement;
    public org.greenrobot.greendao.database.DatabaseStatement deleteStatement;
    public final org.greenrobot.greendao.database.Database database;
    public org.greenrobot.greendao.database.DatabaseStatement insertStatement;
    public final String[] primaryKeyColumns;
    public final String tableName;
    public org.greenrobot.greendao.database.DatabaseStatement updateStatement;

    public TableStatements(org.greenrobot.greendao.database.Database database, String tableName, String[] columns, String[] primaryKeyColumns) {
        this.database = database;
        this.tableName = tableName;
        this.columns = columns;
        this.primaryKeyColumns = primaryKeyColumns;
    }
}
