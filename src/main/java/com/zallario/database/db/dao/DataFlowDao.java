/*
 * Maps DataFlow entities to and from the "DataFlow" SQLite table through greenDAO's AbstractDao,
 * keyed by a Long held in the "_id" column. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in readEntity all
 * follow one sequence, so a column that is added or moved must change in all four places together.
 * On insert, bindValues fills the statement and updateKeyAfterInsert copies the new row id back
 * into the entity; reads go through readKey or one of the two readEntity overloads.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.DataFlow;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DataFlow".
*/
public class DataFlowDao extends AbstractDao<DataFlow, Long> {

    public static final String TABLENAME = "DataFlow";

    /**
     * Properties of entity DataFlow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the cursor offset that readEntity adds and is one less than the
         * bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, Integer.class, "appid", false, "APPID");
        public final static Property App_name = new Property(2, String.class, "app_name", false, "APP_NAME");
        public final static Property App_ver = new Property(3, String.class, "app_ver", false, "APP_VER");
        public final static Property Up_flow = new Property(4, Long.class, "up_flow", false, "UP_FLOW");
        public final static Property Down_flow = new Property(5, Long.class, "down_flow", false, "DOWN_FLOW");
        public final static Property Occur_date = new Property(6, String.class, "occur_date", false, "OCCUR_DATE");
        public final static Property Up_time = new Property(7, String.class, "up_time", false, "UP_TIME");
    }


    public DataFlowDao(DaoConfig config) {
        super(config);
    }
    
    public DataFlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists,
        // while "IF NOT EXISTS " makes the statement do nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert that
        // leaves it unbound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"DataFlow\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPID\" INTEGER," + // 1: appid
                "\"APP_NAME\" TEXT," + // 2: app_name
                "\"APP_VER\" TEXT," + // 3: app_ver
                "\"UP_FLOW\" INTEGER," + // 4: up_flow
                "\"DOWN_FLOW\" INTEGER," + // 5: down_flow
                "\"OCCUR_DATE\" TEXT," + // 6: occur_date
                "\"UP_TIME\" TEXT);"); // 7: up_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DataFlow\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataFlow entity) {
        // A statement can be reused for many entities, and a null field is simply left unbound, so
        // without clearing it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so id (ordinal 0) goes to index 1 and up_time (ordinal 7)
            // goes to index 8.
            stmt.bindLong(1, id);
        }
 
        Integer appid = entity.getAppid();
        if (appid != null) {
            // The Integer is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(2, appid);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(3, app_name);
        }
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(4, app_ver);
        }
 
        Long up_flow = entity.getUp_flow();
        if (up_flow != null) {
            stmt.bindLong(5, up_flow);
        }
 
        Long down_flow = entity.getDown_flow();
        if (down_flow != null) {
            stmt.bindLong(6, down_flow);
        }
 
        String occur_date = entity.getOccur_date();
        if (occur_date != null) {
            stmt.bindString(7, occur_date);
        }
 
        String up_time = entity.getUp_time();
        if (up_time != null) {
            stmt.bindString(8, up_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataFlow entity) {
        // Performs the same binding for a platform SQLiteStatement; its order and indexes must
        // stay identical to the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(2, appid);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(3, app_name);
        }
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(4, app_ver);
        }
 
        Long up_flow = entity.getUp_flow();
        if (up_flow != null) {
            stmt.bindLong(5, up_flow);
        }
 
        Long down_flow = entity.getDown_flow();
        if (down_flow != null) {
            stmt.bindLong(6, down_flow);
        }
 
        String occur_date = entity.getOccur_date();
        if (occur_date != null) {
            stmt.bindString(7, occur_date);
        }
 
        String up_time = entity.getUp_time();
        if (up_time != null) {
            stmt.bindString(8, up_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, so with offset 3 the
        // key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataFlow readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a Java null instead of 0 or
        // an empty value; with offset 2, for example, occur_date (ordinal 6) is read from column
        // 8.
        DataFlow entity = new DataFlow(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // appid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // app_ver
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // up_flow
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // down_flow
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // occur_date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // up_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataFlow entity, int offset) {
        // Overwrites every field of an existing entity in place, reading the same column positions
        // as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setApp_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_ver(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUp_flow(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDown_flow(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setOccur_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUp_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DataFlow entity, long rowId) {
        // Stores the row id assigned by SQLite in the entity, so an entity inserted with a null id
        // carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataFlow entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DataFlow entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
