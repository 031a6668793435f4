/*
 * Maps CenterEq entities to a four-column SQLite table for greenDAO, made of an _id key and three
 * text columns. bindValues writes the fields into statement parameters, readKey and readEntity
 * read them back from cursor rows, and updateKeyAfterInsert records the rowid after an insert. The
 * Properties ordinals, the createTable column order, the bind indices and the cursor indices all
 * describe one order and must change together.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.CenterEq;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CenterEq".
*/
public class CenterEqDao extends AbstractDao<CenterEq, Long> {

    /**
     * Must match the quoted name in createTable and dropTable; DaoConfig reads this field to name
     * the table.
     */
    public static final String TABLENAME = "CenterEq";

    /**
     * Properties of entity CenterEq.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, stored in column _id. Each later ordinal is the
         * column's position in createTable and its cursor index in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Center_eq_phone = new Property(1, String.class, "center_eq_phone", false, "CENTER_EQ_PHONE");
        public final static Property Center_eq_sip_num = new Property(2, String.class, "center_eq_sip_num", false, "CENTER_EQ_SIP_NUM");
        public final static Property Called_sip_nums = new Property(3, String.class, "called_sip_nums", false, "CALLED_SIP_NUMS");
    }

    public CenterEqDao(DaoConfig config) {
        super(config);
    }
    
    public CenterEqDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so an insert without an id gets one
        // assigned. With ifNotExists false an existing table makes this statement fail.
        db.execSQL("CREATE TABLE " + constraint + "\"CenterEq\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CENTER_EQ_PHONE\" TEXT," + // 1: center_eq_phone
                "\"CENTER_EQ_SIP_NUM\" TEXT," + // 2: center_eq_sip_num
                "\"CALLED_SIP_NUMS\" TEXT);"); // 3: called_sip_nums
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; all rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CenterEq\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CenterEq entity) {
        // Clearing resets every parameter to NULL, so a null field below stays NULL instead of
        // reusing the value bound for the previous entity.
        stmt.clearBindings();
 
        // Parameter index is ordinal plus one because statement parameters start at 1. A null id
        // leaves parameter 1 NULL so SQLite chooses the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String center_eq_phone = entity.getCenter_eq_phone();
        if (center_eq_phone != null) {
            stmt.bindString(2, center_eq_phone);
        }
 
        String center_eq_sip_num = entity.getCenter_eq_sip_num();
        if (center_eq_sip_num != null) {
            stmt.bindString(3, center_eq_sip_num);
        }
 
        String called_sip_nums = entity.getCalled_sip_nums();
        if (called_sip_nums != null) {
            stmt.bindString(4, called_sip_nums);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload for a raw Android SQLiteStatement; both must
     * be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CenterEq entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String center_eq_phone = entity.getCenter_eq_phone();
        if (center_eq_phone != null) {
            stmt.bindString(2, center_eq_phone);
        }
 
        String center_eq_sip_num = entity.getCenter_eq_sip_num();
        if (center_eq_sip_num != null) {
            stmt.bindString(3, center_eq_sip_num);
        }
 
        String called_sip_nums = entity.getCalled_sip_nums();
        if (called_sip_nums != null) {
            stmt.bindString(4, called_sip_nums);
        }
    }

    /**
     * Returns null for a NULL key column instead of reading it as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CenterEq readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 2 id comes from column 2
        // and called_sip_nums from column 5; NULL columns become null fields.
        CenterEq entity = new CenterEq( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // center_eq_phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // center_eq_sip_num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // called_sip_nums
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CenterEq entity, int offset) {
        // Refills an existing entity through setters; NULL columns overwrite its fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCenter_eq_phone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCenter_eq_sip_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCalled_sip_nums(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CenterEq entity, long rowId) {
        // Stores the rowid SQLite assigned as the id, so later updates and deletes can address the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CenterEq entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CenterEq entity) {
        // Requires a non-null entity, unlike getKey, because it reads the id directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
