package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.ReloadPic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ReloadPic".
*/
public class ReloadPicDao extends AbstractDao<ReloadPic, Long> {

    public static final String TABLENAME = "ReloadPic";

    /**
     * Properties of entity ReloadPic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0-4 give each column's cursor offset, and ordinal + 1 gives its bind index.
         * Keep them in step with createTable, both bindValues overloads and both readEntity
         * methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic_key = new Property(1, String.class, "pic_key", false, "PIC_KEY");
        public final static Property Pic_path = new Property(2, String.class, "pic_path", false, "PIC_PATH");
        public final static Property Bucket = new Property(3, String.class, "bucket", false, "BUCKET");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    }


    public ReloadPicDao(DaoConfig config) {
        super(config);
    }
    
    public ReloadPicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS leaves an existing table untouched. A column change made here does not
        // reach a database that already has the table.
        db.execSQL("CREATE TABLE " + constraint + "\"ReloadPic\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PIC_KEY\" TEXT," + // 1: pic_key
                "\"PIC_PATH\" TEXT," + // 2: pic_path
                "\"BUCKET\" TEXT," + // 3: bucket
                "\"TYPE\" INTEGER);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL throws if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReloadPic\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReloadPic entity) {
        // Cleared so that a null field below ends up as NULL, not as a value bound for an earlier
        // entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite picks the rowid on insert. updateKeyAfterInsert
        // then copies it back to the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(2, pic_key);
        }
 
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(3, pic_path);
        }
 
        String bucket = entity.getBucket();
        if (bucket != null) {
            stmt.bindString(4, bucket);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
    }

    /**
     * Binds the same columns at the same indices as the DatabaseStatement overload. The two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReloadPic entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(2, pic_key);
        }
 
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(3, pic_path);
        }
 
        String bucket = entity.getBucket();
        if (bucket != null) {
            stmt.bindString(4, bucket);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReloadPic readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. For example, with offset 2, bucket (ordinal
        // 3) is read from cursor column 5.
        ReloadPic entity = new ReloadPic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pic_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic_path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bucket
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReloadPic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBucket(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReloadPic entity, long rowId) {
        // _id aliases the rowid, so the rowId of the insert is the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReloadPic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReloadPic entity) {
        // entity must be non-null here. getKey accepts null and returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
