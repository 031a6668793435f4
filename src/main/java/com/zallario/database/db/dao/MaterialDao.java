package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.Material;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Material".
*/
public class MaterialDao extends AbstractDao<Material, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "Material";

    /**
     * Properties of entity Material.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position, the bind index minus one, and the cursor offset.
         * For example, Path is ordinal 9, bound at index 10 and read at offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Percent = new Property(4, Integer.class, "percent", false, "PERCENT");
        public final static Property IsFinished = new Property(5, Integer.class, "isFinished", false, "IS_FINISHED");
        public final static Property IsEnabled = new Property(6, Integer.class, "isEnabled", false, "IS_ENABLED");
        /**
         * CompleteSize and DoneSize are Long, so they are bound and read as 64-bit values. The
         * Integer columns are read back with getInt.
         */
        public final static Property CompleteSize = new Property(7, Long.class, "completeSize", false, "COMPLETE_SIZE");
        public final static Property DoneSize = new Property(8, Long.class, "doneSize", false, "DONE_SIZE");
        public final static Property Path = new Property(9, String.class, "path", false, "PATH");
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property Ufile_key = new Property(11, String.class, "ufile_key", false, "UFILE_KEY");
        public final static Property File_md5 = new Property(12, String.class, "file_md5", false, "FILE_MD5");
        public final static Property Link_key = new Property(13, String.class, "link_key", false, "LINK_KEY");
        public final static Property Third_monitor_code = new Property(14, String.class, "third_monitor_code", false, "THIRD_MONITOR_CODE");
        public final static Property Material_id = new Property(15, Integer.class, "material_id", false, "MATERIAL_ID");
        public final static Property Down_times = new Property(16, Integer.class, "down_times", false, "DOWN_TIMES");
        public final static Property Is_default = new Property(17, Integer.class, "is_default", false, "IS_DEFAULT");
        public final static Property Version = new Property(18, Integer.class, "version", false, "VERSION");
        public final static Property Third_monitor_param = new Property(19, String.class, "third_monitor_param", false, "THIRD_MONITOR_PARAM");
    }


    public MaterialDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id carries a constraint, so every field may be null and is stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Material\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GUID\" TEXT," + // 1: guid
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT," + // 3: url
                "\"PERCENT\" INTEGER," + // 4: percent
                "\"IS_FINISHED\" INTEGER," + // 5: isFinished
                "\"IS_ENABLED\" INTEGER," + // 6: isEnabled
                "\"COMPLETE_SIZE\" INTEGER," + // 7: completeSize
                "\"DONE_SIZE\" INTEGER," + // 8: doneSize
                "\"PATH\" TEXT," + // 9: path
                "\"TYPE\" INTEGER," + // 10: type
                "\"UFILE_KEY\" TEXT," + // 11: ufile_key
                "\"FILE_MD5\" TEXT," + // 12: file_md5
                "\"LINK_KEY\" TEXT," + // 13: link_key
                "\"THIRD_MONITOR_CODE\" TEXT," + // 14: third_monitor_code
                "\"MATERIAL_ID\" INTEGER," + // 15: material_id
                "\"DOWN_TIMES\" INTEGER," + // 16: down_times
                "\"IS_DEFAULT\" INTEGER," + // 17: is_default
                "\"VERSION\" INTEGER," + // 18: version
                "\"THIRD_MONITOR_PARAM\" TEXT);"); // 19: third_monitor_param
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Material\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Material entity) {
        // The statement is reused and every null field below is skipped. Clearing makes those
        // parameters NULL rather than values left from the last entity bound.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid to _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        // Integer values are widened to long for bindLong; the column is INTEGER either way.
        Integer percent = entity.getPercent();
        if (percent != null) {
            stmt.bindLong(5, percent);
        }
 
        Integer isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindLong(6, isFinished);
        }
 
        Integer isEnabled = entity.getIsEnabled();
        if (isEnabled != null) {
            stmt.bindLong(7, isEnabled);
        }
 
        Long completeSize = entity.getCompleteSize();
        if (completeSize != null) {
            stmt.bindLong(8, completeSize);
        }
 
        Long doneSize = entity.getDoneSize();
        if (doneSize != null) {
            stmt.bindLong(9, doneSize);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
 
        String ufile_key = entity.getUfile_key();
        if (ufile_key != null) {
            stmt.bindString(12, ufile_key);
        }
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(13, file_md5);
        }
 
        String link_key = entity.getLink_key();
        if (link_key != null) {
            stmt.bindString(14, link_key);
        }
 
        String third_monitor_code = entity.getThird_monitor_code();
        if (third_monitor_code != null) {
            stmt.bindString(15, third_monitor_code);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(16, material_id);
        }
 
        Integer down_times = entity.getDown_times();
        if (down_times != null) {
            stmt.bindLong(17, down_times);
        }
 
        Integer is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindLong(18, is_default);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(19, version);
        }
 
        // Index 20 is the last parameter, one per column across the 20 columns of the table.
        String third_monitor_param = entity.getThird_monitor_param();
        if (third_monitor_param != null) {
            stmt.bindString(20, third_monitor_param);
        }
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Material entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        Integer percent = entity.getPercent();
        if (percent != null) {
            stmt.bindLong(5, percent);
        }
 
        Integer isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindLong(6, isFinished);
        }
 
        Integer isEnabled = entity.getIsEnabled();
        if (isEnabled != null) {
            stmt.bindLong(7, isEnabled);
        }
 
        Long completeSize = entity.getCompleteSize();
        if (completeSize != null) {
            stmt.bindLong(8, completeSize);
        }
 
        Long doneSize = entity.getDoneSize();
        if (doneSize != null) {
            stmt.bindLong(9, doneSize);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
 
        String ufile_key = entity.getUfile_key();
        if (ufile_key != null) {
            stmt.bindString(12, ufile_key);
        }
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(13, file_md5);
        }
 
        String link_key = entity.getLink_key();
        if (link_key != null) {
            stmt.bindString(14, link_key);
        }
 
        String third_monitor_code = entity.getThird_monitor_code();
        if (third_monitor_code != null) {
            stmt.bindString(15, third_monitor_code);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(16, material_id);
        }
 
        Integer down_times = entity.getDown_times();
        if (down_times != null) {
            stmt.bindLong(17, down_times);
        }
 
        Integer is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindLong(18, is_default);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(19, version);
        }
 
        String third_monitor_param = entity.getThird_monitor_param();
        if (third_monitor_param != null) {
            stmt.bindString(20, third_monitor_param);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin in the cursor. With offset 2,
     * third_monitor_param is read from column 21.
     */
    @Override
    public Material readEntity(Cursor cursor, int offset) {
        // The argument order must follow the Material constructor's parameters. Swapping two
        // arguments of the same type, such as title and url, would still compile but would store
        // data in the wrong fields.
        Material entity = new Material( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // percent
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isFinished
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isEnabled
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // completeSize
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // doneSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ufile_key
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // file_md5
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // link_key
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // third_monitor_code
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // material_id
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // down_times
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // is_default
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // version
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // third_monitor_param
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place. Every field is overwritten, and a NULL column sets the
     * field to null.
     */
    @Override
    public void readEntity(Cursor cursor, Material entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPercent(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsFinished(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsEnabled(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCompleteSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDoneSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUfile_key(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFile_md5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLink_key(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThird_monitor_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMaterial_id(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDown_times(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIs_default(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setVersion(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setThird_monitor_param(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * Copies the SQLite rowid into the entity so later updates and deletes address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Material entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Material entity) {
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
    public boolean hasKey(Material entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
