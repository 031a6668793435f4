package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.PhoneOpenDoorLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PhoneOpenDoorLog".
*/
public class PhoneOpenDoorLogDao extends AbstractDao<PhoneOpenDoorLog, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "PhoneOpenDoorLog";

    /**
     * Properties of entity PhoneOpenDoorLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. bindValues binds a property at ordinal plus
         * one, and readEntity reads it at offset plus ordinal. For example, Ystemp has ordinal 13,
         * is bound at index 14 and is read from offset + 13. Id is the only primary-key property,
         * and it maps to "_id", not to a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Login_name = new Property(1, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property Is_lawful = new Property(2, Integer.class, "is_lawful", false, "IS_LAWFUL");
        public final static Property Msg_id = new Property(3, String.class, "msg_id", false, "MSG_ID");
        public final static Property Photo_result = new Property(4, Integer.class, "photo_result", false, "PHOTO_RESULT");
        public final static Property Pic_key = new Property(5, String.class, "pic_key", false, "PIC_KEY");
        public final static Property Up_ufile_result = new Property(6, Integer.class, "up_ufile_result", false, "UP_UFILE_RESULT");
        public final static Property Is_reply = new Property(7, Integer.class, "is_reply", false, "IS_REPLY");
        /**
         * Occurrence time is stored as TEXT, so ordering or range queries on it compare strings
         * character by character, not as times.
         */
        public final static Property Eq_occur_time = new Property(8, String.class, "eq_occur_time", false, "EQ_OCCUR_TIME");
        public final static Property Eq_is_success = new Property(9, Integer.class, "eq_is_success", false, "EQ_IS_SUCCESS");
        public final static Property Eq_fail_code = new Property(10, Integer.class, "eq_fail_code", false, "EQ_FAIL_CODE");
        public final static Property Open_type = new Property(11, Integer.class, "open_type", false, "OPEN_TYPE");
        public final static Property Followpic_key = new Property(12, String.class, "followpic_key", false, "FOLLOWPIC_KEY");
        public final static Property Ystemp = new Property(13, String.class, "ystemp", false, "YSTEMP");
    }


    /**
     * Builds the DAO without a DaoSession.
     */
    public PhoneOpenDoorLogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to AbstractDao unchanged.
     */
    public PhoneOpenDoorLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, and then the statement fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the indices in both bindValues
        // and both readEntity methods, so a new column has to be appended in all of them. "_id"
        // INTEGER PRIMARY KEY is an alias of the SQLite rowid, so inserting NULL there makes
        // SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"PhoneOpenDoorLog\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGIN_NAME\" TEXT," + // 1: login_name
                "\"IS_LAWFUL\" INTEGER," + // 2: is_lawful
                "\"MSG_ID\" TEXT," + // 3: msg_id
                "\"PHOTO_RESULT\" INTEGER," + // 4: photo_result
                "\"PIC_KEY\" TEXT," + // 5: pic_key
                "\"UP_UFILE_RESULT\" INTEGER," + // 6: up_ufile_result
                "\"IS_REPLY\" INTEGER," + // 7: is_reply
                "\"EQ_OCCUR_TIME\" TEXT," + // 8: eq_occur_time
                "\"EQ_IS_SUCCESS\" INTEGER," + // 9: eq_is_success
                "\"EQ_FAIL_CODE\" INTEGER," + // 10: eq_fail_code
                "\"OPEN_TYPE\" INTEGER," + // 11: open_type
                "\"FOLLOWPIC_KEY\" TEXT," + // 12: followpic_key
                "\"YSTEMP\" TEXT);"); // 13: ystemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PhoneOpenDoorLog\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneOpenDoorLog entity) {
        // Null fields are skipped below rather than bound. Clearing first resets every parameter
        // to NULL, so if the statement is reused, a field that is null now cannot keep the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(2, login_name);
        }
 
        // Integer fields are unboxed and widened to long, which SQLite INTEGER holds without loss.
        Integer is_lawful = entity.getIs_lawful();
        if (is_lawful != null) {
            stmt.bindLong(3, is_lawful);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(4, msg_id);
        }
 
        Integer photo_result = entity.getPhoto_result();
        if (photo_result != null) {
            stmt.bindLong(5, photo_result);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(6, pic_key);
        }
 
        Integer up_ufile_result = entity.getUp_ufile_result();
        if (up_ufile_result != null) {
            stmt.bindLong(7, up_ufile_result);
        }
 
        Integer is_reply = entity.getIs_reply();
        if (is_reply != null) {
            stmt.bindLong(8, is_reply);
        }
 
        String eq_occur_time = entity.getEq_occur_time();
        if (eq_occur_time != null) {
            stmt.bindString(9, eq_occur_time);
        }
 
        Integer eq_is_success = entity.getEq_is_success();
        if (eq_is_success != null) {
            stmt.bindLong(10, eq_is_success);
        }
 
        Integer eq_fail_code = entity.getEq_fail_code();
        if (eq_fail_code != null) {
            stmt.bindLong(11, eq_fail_code);
        }
 
        Integer open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindLong(12, open_type);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(13, followpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(14, ystemp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneOpenDoorLog entity) {
        // Binds exactly as the DatabaseStatement overload above, and the two must stay in step
        // because either may be used depending on the statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(2, login_name);
        }
 
        Integer is_lawful = entity.getIs_lawful();
        if (is_lawful != null) {
            stmt.bindLong(3, is_lawful);
        }
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(4, msg_id);
        }
 
        Integer photo_result = entity.getPhoto_result();
        if (photo_result != null) {
            stmt.bindLong(5, photo_result);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(6, pic_key);
        }
 
        Integer up_ufile_result = entity.getUp_ufile_result();
        if (up_ufile_result != null) {
            stmt.bindLong(7, up_ufile_result);
        }
 
        Integer is_reply = entity.getIs_reply();
        if (is_reply != null) {
            stmt.bindLong(8, is_reply);
        }
 
        String eq_occur_time = entity.getEq_occur_time();
        if (eq_occur_time != null) {
            stmt.bindString(9, eq_occur_time);
        }
 
        Integer eq_is_success = entity.getEq_is_success();
        if (eq_is_success != null) {
            stmt.bindLong(10, eq_is_success);
        }
 
        Integer eq_fail_code = entity.getEq_fail_code();
        if (eq_fail_code != null) {
            stmt.bindLong(11, eq_fail_code);
        }
 
        Integer open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindLong(12, open_type);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(13, followpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(14, ystemp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's columns, read relative to offset so the same code
        // works when those columns start partway into a cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PhoneOpenDoorLog readEntity(Cursor cursor, int offset) {
        // Each value checks isNull first, because getLong and getInt return primitives and only
        // this check lets a NULL column come back as null. The argument order must match the
        // entity constructor's parameter order.
        PhoneOpenDoorLog entity = new PhoneOpenDoorLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // login_name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_lawful
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // photo_result
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic_key
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // up_ufile_result
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // is_reply
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eq_occur_time
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // eq_is_success
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // eq_fail_code
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // open_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // followpic_key
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // ystemp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PhoneOpenDoorLog entity, int offset) {
        // Refreshes an existing instance in place and overwrites every field, setting a field to
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogin_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_lawful(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMsg_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto_result(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPic_key(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUp_ufile_result(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIs_reply(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEq_occur_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEq_is_success(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEq_fail_code(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setOpen_type(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFollowpic_key(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setYstemp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PhoneOpenDoorLog entity, long rowId) {
        // rowId is the id SQLite assigned on insert, and writing it back makes hasKey true for
        // this entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PhoneOpenDoorLog entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhoneOpenDoorLog entity) {
        // Unlike getKey, a null entity throws a NullPointerException here. A false result means
        // the entity carries no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
