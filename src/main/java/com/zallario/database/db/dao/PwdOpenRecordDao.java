package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.PwdOpenRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PwdOpenRecord".
*/
public class PwdOpenRecordDao extends AbstractDao<PwdOpenRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PwdOpenRecord";

    /**
     * Properties of entity PwdOpenRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give column positions, with the bind index at ordinal plus one and the cursor
         * column at offset plus ordinal. Temp has ordinal 8, so it binds at 9 and is read at
         * offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Result = new Property(1, Integer.class, "result", false, "RESULT");
        public final static Property Error_type = new Property(2, Integer.class, "error_type", false, "ERROR_TYPE");
        public final static Property Pwd = new Property(3, String.class, "pwd", false, "PWD");
        public final static Property Key = new Property(4, String.class, "key", false, "KEY");
        /**
         * TIME is TEXT, so sorting on it compares strings, and "9" sorts after "10".
         */
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Open_type = new Property(6, Integer.class, "open_type", false, "OPEN_TYPE");
        public final static Property Followpic_key = new Property(7, String.class, "followpic_key", false, "FOLLOWPIC_KEY");
        public final static Property Temp = new Property(8, String.class, "temp", false, "TEMP");
    }


    public PwdOpenRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PwdOpenRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match Properties, both bindValues methods and both readEntity methods.
        // "_id" INTEGER PRIMARY KEY aliases the rowid, so a row inserted with a NULL id gets a
        // generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"PwdOpenRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RESULT\" INTEGER," + // 1: result
                "\"ERROR_TYPE\" INTEGER," + // 2: error_type
                "\"PWD\" TEXT," + // 3: pwd
                "\"KEY\" TEXT," + // 4: key
                "\"TIME\" TEXT," + // 5: time
                "\"OPEN_TYPE\" INTEGER," + // 6: open_type
                "\"FOLLOWPIC_KEY\" TEXT," + // 7: followpic_key
                "\"TEMP\" TEXT);"); // 8: temp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PwdOpenRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PwdOpenRecord entity) {
        // Null fields stay NULL only because all bindings are cleared first. Otherwise a reused
        // statement would keep the previous entity's values for those indices.
        stmt.clearBindings();
 
        // Leaving id unbound lets SQLite choose it on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer result = entity.getResult();
        if (result != null) {
            stmt.bindLong(2, result);
        }
 
        Integer error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindLong(3, error_type);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        Integer open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindLong(7, open_type);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(8, followpic_key);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(9, temp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PwdOpenRecord entity) {
        // Must bind the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer result = entity.getResult();
        if (result != null) {
            stmt.bindLong(2, result);
        }
 
        Integer error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindLong(3, error_type);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        Integer open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindLong(7, open_type);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(8, followpic_key);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(9, temp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0, relative to offset, holds the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PwdOpenRecord readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because getInt and getLong return primitives and
        // cannot yield null. The arguments follow the constructor's parameter order.
        PwdOpenRecord entity = new PwdOpenRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // result
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // error_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // open_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // followpic_key
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // temp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PwdOpenRecord entity, int offset) {
        // Overwrites every field of the given instance, so NULL columns clear fields that were
        // previously set.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setError_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpen_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFollowpic_key(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTemp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PwdOpenRecord entity, long rowId) {
        // Stores the rowId SQLite assigned, so getKey and hasKey report it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PwdOpenRecord entity) {
        // Accepts null, unlike hasKey.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PwdOpenRecord entity) {
        // Throws on a null entity. A false result means no id has been set or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
