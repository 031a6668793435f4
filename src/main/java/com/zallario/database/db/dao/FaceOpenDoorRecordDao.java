package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.FaceOpenDoorRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FaceOpenDoorRecord".
*/
public class FaceOpenDoorRecordDao extends AbstractDao<FaceOpenDoorRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FaceOpenDoorRecord";

    /**
     * Properties of entity FaceOpenDoorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive field: its column is NOT NULL in createTable, it is bound
         * without a null check, and it is read without isNull.
         */
        public final static Property In_or_out = new Property(1, int.class, "in_or_out", false, "IN_OR_OUT");
        public final static Property App_user_id = new Property(2, int.class, "app_user_id", false, "APP_USER_ID");
        public final static Property Occur_time = new Property(3, String.class, "occur_time", false, "OCCUR_TIME");
        public final static Property Is_success = new Property(4, int.class, "is_success", false, "IS_SUCCESS");
        public final static Property Pic_key = new Property(5, String.class, "pic_key", false, "PIC_KEY");
        public final static Property Similarity = new Property(6, int.class, "similarity", false, "SIMILARITY");
        public final static Property Error_code = new Property(7, int.class, "error_code", false, "ERROR_CODE");
        public final static Property Face_type = new Property(8, int.class, "face_type", false, "FACE_TYPE");
        public final static Property Fllowpic_key = new Property(9, String.class, "fllowpic_key", false, "FLLOWPIC_KEY");
        public final static Property Ystemp = new Property(10, String.class, "ystemp", false, "YSTEMP");
    }


    public FaceOpenDoorRecordDao(DaoConfig config) {
        super(config);
    }
    
    public FaceOpenDoorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The six int columns are NOT NULL with no default, so every insert must supply them. _id
        // is the rowid alias and is assigned when unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FaceOpenDoorRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IN_OR_OUT\" INTEGER NOT NULL ," + // 1: in_or_out
                "\"APP_USER_ID\" INTEGER NOT NULL ," + // 2: app_user_id
                "\"OCCUR_TIME\" TEXT," + // 3: occur_time
                "\"IS_SUCCESS\" INTEGER NOT NULL ," + // 4: is_success
                "\"PIC_KEY\" TEXT," + // 5: pic_key
                "\"SIMILARITY\" INTEGER NOT NULL ," + // 6: similarity
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 7: error_code
                "\"FACE_TYPE\" INTEGER NOT NULL ," + // 8: face_type
                "\"FLLOWPIC_KEY\" TEXT," + // 9: fllowpic_key
                "\"YSTEMP\" TEXT);"); // 10: ystemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FaceOpenDoorRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaceOpenDoorRecord entity) {
        // The statement is reused; clearing first makes each skipped nullable field go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints are always bound, which keeps the NOT NULL columns filled; a field left
        // at 0 is stored as 0, not NULL.
        stmt.bindLong(2, entity.getIn_or_out());
        stmt.bindLong(3, entity.getApp_user_id());
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(4, occur_time);
        }
        stmt.bindLong(5, entity.getIs_success());
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(6, pic_key);
        }
        stmt.bindLong(7, entity.getSimilarity());
        stmt.bindLong(8, entity.getError_code());
        stmt.bindLong(9, entity.getFace_type());
 
        String fllowpic_key = entity.getFllowpic_key();
        if (fllowpic_key != null) {
            stmt.bindString(10, fllowpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(11, ystemp);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload, including which fields skip the null
     * check.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaceOpenDoorRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIn_or_out());
        stmt.bindLong(3, entity.getApp_user_id());
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(4, occur_time);
        }
        stmt.bindLong(5, entity.getIs_success());
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(6, pic_key);
        }
        stmt.bindLong(7, entity.getSimilarity());
        stmt.bindLong(8, entity.getError_code());
        stmt.bindLong(9, entity.getFace_type());
 
        String fllowpic_key = entity.getFllowpic_key();
        if (fllowpic_key != null) {
            stmt.bindString(10, fllowpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(11, ystemp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start; with offset 4, id is column 4 and ystemp
        // column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FaceOpenDoorRecord readEntity(Cursor cursor, int offset) {
        // Primitive columns are read with getInt directly, relying on NOT NULL to guarantee a
        // stored value.
        FaceOpenDoorRecord entity = new FaceOpenDoorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // in_or_out
            cursor.getInt(offset + 2), // app_user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // occur_time
            cursor.getInt(offset + 4), // is_success
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic_key
            cursor.getInt(offset + 6), // similarity
            cursor.getInt(offset + 7), // error_code
            cursor.getInt(offset + 8), // face_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fllowpic_key
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ystemp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaceOpenDoorRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same unchecked getInt reads as the constructor form, filling an existing instance in
        // place.
        entity.setIn_or_out(cursor.getInt(offset + 1));
        entity.setApp_user_id(cursor.getInt(offset + 2));
        entity.setOccur_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_success(cursor.getInt(offset + 4));
        entity.setPic_key(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSimilarity(cursor.getInt(offset + 6));
        entity.setError_code(cursor.getInt(offset + 7));
        entity.setFace_type(cursor.getInt(offset + 8));
        entity.setFllowpic_key(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYstemp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaceOpenDoorRecord entity, long rowId) {
        // rowId equals _id, the rowid alias, and becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FaceOpenDoorRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaceOpenDoorRecord entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
