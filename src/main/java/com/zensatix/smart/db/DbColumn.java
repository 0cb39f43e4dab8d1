/*
 * Runtime retention keeps the annotation readable through reflection, and the FIELD target allows
 * it only on fields. value is the column name to use for that field.
 */
package com.zensatix.smart.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the column a field of a watch-data bean is stored in, where it differs from the field
 * name; BaseDao and TableDao read it when they map a table's columns to fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbColumn {
    String value();
}
