/*
 * Base class with one static DaoSession shared by every subclass, a null check that throws with a
 * given message, and a builder of equality WHERE clauses.
 */
package com.zallario.database.db;

import com.zallario.database.db.dao.DaoSession;

public class DbDaoBase {
    private static final String TAG = "DbDaoBase";

    protected static DaoSession daoSession;


    static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }


    /**
     * Example: columns ("a", "b") build "where a=? and b=? and ", then the last "and " is cut,
     * leaving "where a=? and b=? "; no columns gives "where ".
     */
    protected static String constructWhereByAnd(String...columns) {
        StringBuilder builder = new StringBuilder();
        builder.append("where");
        builder.append(" ");
        for (String column : columns) {
            builder.append(column);
            builder.append("=?");
            builder.append(" ");
            builder.append("and ");
        }
        String where = builder.toString();
        return where.endsWith("and ") ? where.substring(0, where.length() - 4) : where;
    }

}
