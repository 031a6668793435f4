package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.FaceDownRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FaceDownRecord".
*/
public class FaceDownRecordDao extends AbstractDao<FaceDownRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FaceDownRecord";

    /**
     * Properties of entity FaceDownRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions in createTable and the cursor offsets; bind
         * indexes run 1 to 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appuserid = new Property(1, Integer.class, "appuserid", false, "APPUSERID");
        public final static Property Face_rs = new Property(2, Integer.class, "face_rs", false, "FACE_RS");
        public final static Property Isfinish = new Property(3, Integer.class, "isfinish", false, "ISFINISH");
    }


    public FaceDownRecordDao(DaoConfig config) {
        super(config);
    }
    
    public FaceDownRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid, so inserting with id unbound assigns a new
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"FaceDownRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPUSERID\" INTEGER," + // 1: appuserid
                "\"FACE_RS\" INTEGER," + // 2: face_rs
                "\"ISFINISH\" INTEGER);"); // 3: isfinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FaceDownRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaceDownRecord entity) {
        // The statement is reused; clearing first makes each null field below go in as NULL rather
        // than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer appuserid = entity.getAppuserid();
        if (appuserid != null) {
            stmt.bindLong(2, appuserid);
        }
 
        Integer face_rs = entity.getFace_rs();
        if (face_rs != null) {
            stmt.bindLong(3, face_rs);
        }
 
        Integer isfinish = entity.getIsfinish();
        if (isfinish != null) {
            stmt.bindLong(4, isfinish);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaceDownRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer appuserid = entity.getAppuserid();
        if (appuserid != null) {
            stmt.bindLong(2, appuserid);
        }
 
        Integer face_rs = entity.getFace_rs();
        if (face_rs != null) {
            stmt.bindLong(3, face_rs);
        }
 
        Integer isfinish = entity.getIsfinish();
        if (isfinish != null) {
            stmt.bindLong(4, isfinish);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start; with offset 2, the id is column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaceDownRecord readEntity(Cursor cursor, int offset) {
        FaceDownRecord entity = new FaceDownRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // appuserid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // face_rs
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // isfinish
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaceDownRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppuserid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFace_rs(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsfinish(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaceDownRecord entity, long rowId) {
        // rowId equals _id, the rowid alias, and becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaceDownRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaceDownRecord entity) {
        // A null entity throws here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
