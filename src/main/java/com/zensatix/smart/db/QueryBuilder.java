/*
 * Builds a filtered read over one EntityDao. where collects conditions in order, build hands back
 * the same builder, and list turns the conditions into one WHERE clause with its arguments for
 * dao.query. The builder is never reset, so each further where call narrows every later list.
 */
package com.zensatix.smart.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one AppDatabase table that meet all the conditions given with where (all rows without
 * any), in insertion order: queryBuilder().where(...).build().list().
 */
public final class QueryBuilder<T> {
    private final EntityDao<T> dao;
    private final List<EntityDao.WhereCondition> conditions = new ArrayList<>();

    QueryBuilder(EntityDao<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(EntityDao.WhereCondition condition, EntityDao.WhereCondition... more) {
        conditions.add(condition);
        for (EntityDao.WhereCondition c : more) {
            conditions.add(c);
        }
        return this;
    }

    public QueryBuilder<T> build() {
        return this;
    }

    /**
     * Without conditions, clause and args both go as null, which gives every row. Otherwise each
     * condition adds its sql and exactly one arg at the same index, so each condition's sql must
     * hold one placeholder. For example, "A=?" and "B=?" with args x and y give "A=? AND B=?" and
     * {x, y}.
     */
    public List<T> list() {
        if (conditions.isEmpty()) {
            return dao.query(null, null);
        }
        StringBuilder sql = new StringBuilder();
        String[] args = new String[conditions.size()];
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            sql.append(conditions.get(i).sql);
            args[i] = conditions.get(i).arg;
        }
        return dao.query(sql.toString(), args);
    }
}
