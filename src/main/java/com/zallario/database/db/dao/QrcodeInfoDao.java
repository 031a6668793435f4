package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.QrcodeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "QrcodeInfo".
*/
public class QrcodeInfoDao extends AbstractDao<QrcodeInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "QrcodeInfo";

    /**
     * Properties of entity QrcodeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. Play_date has ordinal 4, so it binds at 5 and is
         * read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic_key = new Property(1, String.class, "pic_key", false, "PIC_KEY");
        public final static Property Pic_md5 = new Property(2, String.class, "pic_md5", false, "PIC_MD5");
        public final static Property Pic_type = new Property(3, Integer.class, "pic_type", false, "PIC_TYPE");
        /**
         * PLAY_DATE is TEXT, so ordering and range checks on it compare strings, not dates.
         */
        public final static Property Play_date = new Property(4, String.class, "play_date", false, "PLAY_DATE");
    }


    public QrcodeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public QrcodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Creating a table that exists fails unless ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Order must match Properties and the bind and read indices. "_id" INTEGER PRIMARY KEY
        // aliases the rowid, so a NULL id gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"QrcodeInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PIC_KEY\" TEXT," + // 1: pic_key
                "\"PIC_MD5\" TEXT," + // 2: pic_md5
                "\"PIC_TYPE\" INTEGER," + // 3: pic_type
                "\"PLAY_DATE\" TEXT);"); // 4: play_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QrcodeInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QrcodeInfo entity) {
        // Clearing first keeps skipped null fields NULL if the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(2, pic_key);
        }
 
        String pic_md5 = entity.getPic_md5();
        if (pic_md5 != null) {
            stmt.bindString(3, pic_md5);
        }
 
        Integer pic_type = entity.getPic_type();
        if (pic_type != null) {
            stmt.bindLong(4, pic_type);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(5, play_date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QrcodeInfo entity) {
        // Must bind the same indices as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(2, pic_key);
        }
 
        String pic_md5 = entity.getPic_md5();
        if (pic_md5 != null) {
            stmt.bindString(3, pic_md5);
        }
 
        Integer pic_type = entity.getPic_type();
        if (pic_type != null) {
            stmt.bindLong(4, pic_type);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(5, play_date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QrcodeInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getInt and getLong cannot return null. The argument
        // order follows the constructor.
        QrcodeInfo entity = new QrcodeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pic_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic_md5
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pic_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // play_date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QrcodeInfo entity, int offset) {
        // Overwrites all fields of the passed instance, setting null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic_md5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPlay_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QrcodeInfo entity, long rowId) {
        // Writes the rowId SQLite assigned back to the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QrcodeInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QrcodeInfo entity) {
        // No null check, so a null entity throws. A false result means no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
