package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.FaceRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FaceRecord".
*/
public class FaceRecordDao extends AbstractDao<FaceRecord, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL; those
     * strings do not use this constant.
     */
    public static final String TABLENAME = "FaceRecord";

    /**
     * Properties of entity FaceRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, its bind index minus one, and its
         * cursor offset from the row start. Reordering one means changing all of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property App_user_id = new Property(1, int.class, "app_user_id", false, "APP_USER_ID");
        public final static Property Occur_time = new Property(2, String.class, "occur_time", false, "OCCUR_TIME");
        public final static Property Pic_key = new Property(3, String.class, "pic_key", false, "PIC_KEY");
        public final static Property Similarity = new Property(4, int.class, "similarity", false, "SIMILARITY");
        public final static Property Face_type = new Property(5, int.class, "face_type", false, "FACE_TYPE");
    }


    public FaceRecordDao(DaoConfig config) {
        super(config);
    }
    
    public FaceRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS the statement fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FaceRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_USER_ID\" INTEGER NOT NULL ," + // 1: app_user_id
                "\"OCCUR_TIME\" TEXT," + // 2: occur_time
                "\"PIC_KEY\" TEXT," + // 3: pic_key
                "\"SIMILARITY\" INTEGER NOT NULL ," + // 4: similarity
                "\"FACE_TYPE\" INTEGER NOT NULL );"); // 5: face_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FaceRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaceRecord entity) {
        // The statement is reused across entities, and null fields are skipped below. Clearing is
        // what makes those fields NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid to the INTEGER
        // PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getApp_user_id());
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(3, occur_time);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(4, pic_key);
        }
        stmt.bindLong(5, entity.getSimilarity());
        stmt.bindLong(6, entity.getFace_type());
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above; the two are kept in step by
     * hand.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaceRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getApp_user_id());
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(3, occur_time);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(4, pic_key);
        }
        stmt.bindLong(5, entity.getSimilarity());
        stmt.bindLong(6, entity.getFace_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin in the cursor. With offset 3, similarity comes
     * from column 7.
     */
    @Override
    public FaceRecord readEntity(Cursor cursor, int offset) {
        // The NOT NULL integer columns are read without an isNull check, matching their primitive
        // int fields.
        FaceRecord entity = new FaceRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // app_user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // occur_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic_key
            cursor.getInt(offset + 4), // similarity
            cursor.getInt(offset + 5) // face_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaceRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApp_user_id(cursor.getInt(offset + 1));
        entity.setOccur_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSimilarity(cursor.getInt(offset + 4));
        entity.setFace_type(cursor.getInt(offset + 5));
     }
    
    /**
     * Copies the SQLite rowid into the entity so later updates and deletes address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(FaceRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaceRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null here, unlike getKey, which returns null for a null entity.
     */
    @Override
    public boolean hasKey(FaceRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
