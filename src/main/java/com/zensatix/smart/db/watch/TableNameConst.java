/*
 * Declares an empty public class with no fields or methods.
 */
package com.zensatix.smart.db.watch;

public class TableNameConst {

}
