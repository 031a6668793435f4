package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.QrCode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "QrCode".
*/
public class QrCodeDao extends AbstractDao<QrCode, Long> {

    /**
     * Must match the quoted table name used in the SQL below.
     */
    public static final String TABLENAME = "QrCode";

    /**
     * Properties of entity QrCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. Show has ordinal 5, so it binds at index 6 and is
         * read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Pic_key = new Property(2, String.class, "pic_key", false, "PIC_KEY");
        /**
         * Stored as TEXT exactly as set, so lookups on it are exact, case-sensitive string matches
         * under SQLite's default collation.
         */
        public final static Property Pic_md5 = new Property(3, String.class, "pic_md5", false, "PIC_MD5");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Show = new Property(5, Integer.class, "show", false, "SHOW");
    }


    public QrCodeDao(DaoConfig config) {
        super(config);
    }
    
    public QrCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Order must match the Properties ordinals and the bind and read indices. "_id" INTEGER
        // PRIMARY KEY aliases the rowid, so a NULL id is replaced with a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"QrCode\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PIC_KEY\" TEXT," + // 2: pic_key
                "\"PIC_MD5\" TEXT," + // 3: pic_md5
                "\"PATH\" TEXT," + // 4: path
                "\"SHOW\" INTEGER);"); // 5: show
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QrCode\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QrCode entity) {
        // Clears earlier bindings so fields skipped as null bind as NULL, not as the last entity's
        // values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(3, pic_key);
        }
 
        String pic_md5 = entity.getPic_md5();
        if (pic_md5 != null) {
            stmt.bindString(4, pic_md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        Integer show = entity.getShow();
        if (show != null) {
            stmt.bindLong(6, show);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QrCode entity) {
        // Keep identical to the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(3, pic_key);
        }
 
        String pic_md5 = entity.getPic_md5();
        if (pic_md5 != null) {
            stmt.bindString(4, pic_md5);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
 
        Integer show = entity.getShow();
        if (show != null) {
            stmt.bindLong(6, show);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QrCode readEntity(Cursor cursor, int offset) {
        // The isNull guards are needed because getInt and getLong return primitives. The arguments
        // follow the constructor's order.
        QrCode entity = new QrCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic_key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic_md5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // show
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QrCode entity, int offset) {
        // Overwrites every field, including setting fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic_md5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShow(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QrCode entity, long rowId) {
        // Writes the generated rowId back, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QrCode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QrCode entity) {
        // Unlike getKey, a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
