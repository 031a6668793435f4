/*
 * Maps Securityer entities to rows of a seven-column SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity's fields into statement
 * parameters 1 to 7, and readKey and the two readEntity methods read them back from a cursor in
 * the same column order, turning NULL columns into null fields. After an insert,
 * updateKeyAfterInsert writes the database-chosen row id back into the entity. The column order in
 * Properties, the CREATE statement, the bind indexes and the cursor offsets must therefore all
 * change together.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.Securityer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Securityer".
*/
public class SecurityerDao extends AbstractDao<Securityer, Long> {

    /**
     * Same table name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "Securityer";

    /**
     * Properties of entity Securityer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the cursor offset used by readEntity and is one less than the bind
         * index in bindValues, and only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sip_num = new Property(1, String.class, "sip_num", false, "SIP_NUM");
        public final static Property Sip_group_num = new Property(2, String.class, "sip_group_num", false, "SIP_GROUP_NUM");
        /**
         * Declared INTEGER but typed Integer, so it is bound with bindLong and read back with
         * getInt.
         */
        public final static Property Call_key = new Property(3, Integer.class, "call_key", false, "CALL_KEY");
        /**
         * TIMES, CYCLE_START and CYCLE_END are kept as plain TEXT; nothing in this class parses or
         * checks their format.
         */
        public final static Property Times = new Property(4, String.class, "times", false, "TIMES");
        public final static Property Cycle_start = new Property(5, String.class, "cycle_start", false, "CYCLE_START");
        public final static Property Cycle_end = new Property(6, String.class, "cycle_end", false, "CYCLE_END");
    }


    public SecurityerDao(DaoConfig config) {
        super(config);
    }
    
    public SecurityerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "Securityer"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Securityer\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SIP_NUM\" TEXT," + // 1: sip_num
                "\"SIP_GROUP_NUM\" TEXT," + // 2: sip_group_num
                "\"CALL_KEY\" INTEGER," + // 3: call_key
                "\"TIMES\" TEXT," + // 4: times
                "\"CYCLE_START\" TEXT," + // 5: cycle_start
                "\"CYCLE_END\" TEXT);"); // 6: cycle_end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent; true turns that case into a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Securityer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Securityer entity) {
        // Clearing first matters when a statement is reused: a field that is null in this entity
        // stays unbound, and an unbound parameter is NULL in SQLite rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the INTEGER PRIMARY KEY
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(2, sip_num);
        }
 
        String sip_group_num = entity.getSip_group_num();
        if (sip_group_num != null) {
            stmt.bindString(3, sip_group_num);
        }
 
        Integer call_key = entity.getCall_key();
        if (call_key != null) {
            // The Integer is unboxed and widened to long, since bindLong is the statement's
            // integer binder.
            stmt.bindLong(4, call_key);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(5, times);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(6, cycle_start);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(7, cycle_end);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Securityer entity) {
        // Same mapping as the DatabaseStatement overload but for Android's own SQLiteStatement; a
        // column change must be made in both, or the two paths write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(2, sip_num);
        }
 
        String sip_group_num = entity.getSip_group_num();
        if (sip_group_num != null) {
            stmt.bindString(3, sip_group_num);
        }
 
        Integer call_key = entity.getCall_key();
        if (call_key != null) {
            stmt.bindLong(4, call_key);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(5, times);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(6, cycle_start);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(7, cycle_end);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself; a NULL
        // key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Securityer readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, e.g. offset 3 puts id at
        // column 3 and cycle_end at column 9; each column is checked with isNull so SQL NULL
        // becomes a null field instead of a default number.
        Securityer entity = new Securityer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sip_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sip_group_num
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // call_key
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // times
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cycle_start
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // cycle_end
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Securityer entity, int offset) {
        // Refills an existing instance in place with the same offset rules as the constructing
        // readEntity, so references already held to it see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSip_num(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSip_group_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCall_key(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTimes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCycle_start(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCycle_end(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Securityer entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY it is the SQLite rowid, so the rowId from
        // the insert is the new key; e.g. an entity inserted with a null id into an empty table
        // gets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Securityer entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Securityer entity) {
        // True for any non-null id, including one the caller set before the row exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be changed and written back by key.
        return true;
    }
    
}
