/*
 * Runtime retention lets reflection read the table name from the class. The TYPE target limits the
 * annotation to type declarations.
 */
package com.zensatix.smart.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table a watch-data bean (com.zensatix.smart.bean.watch.*) is stored in; BaseDao and
 * TableDao read it when they open the table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbTable {
    String value();
}
