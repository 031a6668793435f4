/*
 * Maps WelcomePlayLog objects to rows of the WelcomePlayLog table through greenDAO's AbstractDao.
 * The base class runs the SQL and calls bindValues to write, readKey and readEntity to read, and
 * updateKeyAfterInsert to copy a new row id back into the entity. Seven columns are involved, and
 * their order must agree across the Properties ordinals, createTable, the 1-based bind indexes and
 * the offset-based cursor reads.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.WelcomePlayLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WelcomePlayLog".
*/
public class WelcomePlayLogDao extends AbstractDao<WelcomePlayLog, Long> {

    /**
     * Must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WelcomePlayLog";

    /**
     * Properties of entity WelcomePlayLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary-key column "_id". Other column names follow the property names
         * as spelled, so queries must use POSTION_ID exactly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Postion_id = new Property(1, Integer.class, "postion_id", false, "POSTION_ID");
        public final static Property Material_id = new Property(2, Integer.class, "material_id", false, "MATERIAL_ID");
        public final static Property Welcome_type = new Property(3, Integer.class, "welcome_type", false, "WELCOME_TYPE");
        public final static Property Play_date = new Property(4, String.class, "play_date", false, "PLAY_DATE");
        public final static Property Play_start = new Property(5, String.class, "play_start", false, "PLAY_START");
        public final static Property Play_end = new Property(6, String.class, "play_end", false, "PLAY_END");
    }


    public WelcomePlayLogDao(DaoConfig config) {
        super(config);
    }
    
    public WelcomePlayLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so a NULL id on insert gets a SQLite-assigned value. The
        // three play_* columns are TEXT, so SQL comparisons and ordering on them are by string
        // value.
        db.execSQL("CREATE TABLE " + constraint + "\"WelcomePlayLog\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POSTION_ID\" INTEGER," + // 1: postion_id
                "\"MATERIAL_ID\" INTEGER," + // 2: material_id
                "\"WELCOME_TYPE\" INTEGER," + // 3: welcome_type
                "\"PLAY_DATE\" TEXT," + // 4: play_date
                "\"PLAY_START\" TEXT," + // 5: play_start
                "\"PLAY_END\" TEXT);"); // 6: play_end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WelcomePlayLog\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its ordinal + 1, so play_end (ordinal 6) goes to index 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WelcomePlayLog entity) {
        // Resets all parameters to NULL first, so a null field on this entity is not written with
        // a value left from a previous entity bound to the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL when id is null lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer postion_id = entity.getPostion_id();
        if (postion_id != null) {
            // Integer values are widened to long, because integers are bound only through
            // bindLong.
            stmt.bindLong(2, postion_id);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(3, material_id);
        }
 
        Integer welcome_type = entity.getWelcome_type();
        if (welcome_type != null) {
            stmt.bindLong(4, welcome_type);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(5, play_date);
        }
 
        String play_start = entity.getPlay_start();
        if (play_start != null) {
            stmt.bindString(6, play_start);
        }
 
        String play_end = entity.getPlay_end();
        if (play_end != null) {
            stmt.bindString(7, play_end);
        }
    }

    /**
     * Performs the same binding against Android's SQLiteStatement, and must be kept in step with
     * the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WelcomePlayLog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer postion_id = entity.getPostion_id();
        if (postion_id != null) {
            stmt.bindLong(2, postion_id);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(3, material_id);
        }
 
        Integer welcome_type = entity.getWelcome_type();
        if (welcome_type != null) {
            stmt.bindLong(4, welcome_type);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(5, play_date);
        }
 
        String play_start = entity.getPlay_start();
        if (play_start != null) {
            stmt.bindString(6, play_start);
        }
 
        String play_end = entity.getPlay_end();
        if (play_end != null) {
            stmt.bindString(7, play_end);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset, and
        // returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WelcomePlayLog readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 6 in Properties order, keeping NULL as null.
        // With offset 0, play_start comes from column 5.
        WelcomePlayLog entity = new WelcomePlayLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // postion_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // material_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // welcome_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // play_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // play_start
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // play_end
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WelcomePlayLog entity, int offset) {
        // Refreshes an existing instance with the same column mapping, overwriting every field,
        // including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostion_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMaterial_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setWelcome_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPlay_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlay_start(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlay_end(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WelcomePlayLog entity, long rowId) {
        // rowId is what SQLite returned for the insert, and it equals _id because that column
        // aliases the rowid. It is stored on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WelcomePlayLog entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WelcomePlayLog entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to issue UPDATE statements for this entity type.
        return true;
    }
    
}
