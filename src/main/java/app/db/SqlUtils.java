/*
 * Builds a parameterised insert statement from the caller's type prefix, the quoted table name,
 * the quoted column list and one ? placeholder per column. For example, prefix "INSERT INTO ",
 * table t and columns a, b give INSERT INTO "t" ("a","b") VALUES (?,?).
 */
package app.db;

import androidx.annotation.NonNull;

public final class SqlUtils {

	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		"0123456789ABCDEF".toCharArray();
	}

	public static String buildInsertSql(@NonNull String type, @NonNull String tableName, @NonNull String[] columns) {
		StringBuilder builder = new StringBuilder(type);
		builder.append('"');
		builder.append(tableName);
		builder.append("\" (");
		int columnSize = columns.length;
		for (int index = 0; index < columnSize; index++) {
			builder.append('"');
			builder.append(columns[index]);
			builder.append('"');
			if (index < columnSize - 1) {
				builder.append(',');
			}
		}
		builder.append(") VALUES (");
		// An empty columns array yields "t" () VALUES ().
		for (int i = 0, size = columns.length; i < size; i++) {
			if (i < size - 1) {
				builder.append("?,");
			} else {
				builder.append('?');
			}
		}
		builder.append(')');
		return builder.toString();
	}
}
