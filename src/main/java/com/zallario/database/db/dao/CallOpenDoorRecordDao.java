package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.CallOpenDoorRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CallOpenDoorRecord".
*/
public class CallOpenDoorRecordDao extends AbstractDao<CallOpenDoorRecord, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CallOpenDoorRecord";

    /**
     * Properties of entity CallOpenDoorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 16 are both the column positions in createTable and the cursor offsets in
         * readEntity; bind indexes are ordinal + 1, so 1 to 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Call_object = new Property(1, Integer.class, "call_object", false, "CALL_OBJECT");
        public final static Property Call_time = new Property(2, String.class, "call_time", false, "CALL_TIME");
        public final static Property Is_answer = new Property(3, Integer.class, "is_answer", false, "IS_ANSWER");
        public final static Property Is_open = new Property(4, Integer.class, "is_open", false, "IS_OPEN");
        public final static Property Pic_key = new Property(5, String.class, "pic_key", false, "PIC_KEY");
        /**
         * The only property besides id typed Long. The readers use getLong for it, while the other
         * INTEGER columns go through getInt.
         */
        public final static Property Call_duration = new Property(6, Long.class, "call_duration", false, "CALL_DURATION");
        public final static Property Talk_duration = new Property(7, Integer.class, "talk_duration", false, "TALK_DURATION");
        public final static Property Eq_is_success = new Property(8, Integer.class, "eq_is_success", false, "EQ_IS_SUCCESS");
        public final static Property Idtion = new Property(9, String.class, "idtion", false, "IDTION");
        public final static Property Passive_num = new Property(10, String.class, "passive_num", false, "PASSIVE_NUM");
        public final static Property Passive_sip = new Property(11, String.class, "passive_sip", false, "PASSIVE_SIP");
        public final static Property Open_sip = new Property(12, String.class, "open_sip", false, "OPEN_SIP");
        public final static Property Login_name = new Property(13, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property Occur_time = new Property(14, String.class, "occur_time", false, "OCCUR_TIME");
        public final static Property Followpic_key = new Property(15, String.class, "followpic_key", false, "FOLLOWPIC_KEY");
        public final static Property Ystemp = new Property(16, String.class, "ystemp", false, "YSTEMP");
    }


    public CallOpenDoorRecordDao(DaoConfig config) {
        super(config);
    }
    
    public CallOpenDoorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with id unbound
        // receives a new id. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CallOpenDoorRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CALL_OBJECT\" INTEGER," + // 1: call_object
                "\"CALL_TIME\" TEXT," + // 2: call_time
                "\"IS_ANSWER\" INTEGER," + // 3: is_answer
                "\"IS_OPEN\" INTEGER," + // 4: is_open
                "\"PIC_KEY\" TEXT," + // 5: pic_key
                "\"CALL_DURATION\" INTEGER," + // 6: call_duration
                "\"TALK_DURATION\" INTEGER," + // 7: talk_duration
                "\"EQ_IS_SUCCESS\" INTEGER," + // 8: eq_is_success
                "\"IDTION\" TEXT," + // 9: idtion
                "\"PASSIVE_NUM\" TEXT," + // 10: passive_num
                "\"PASSIVE_SIP\" TEXT," + // 11: passive_sip
                "\"OPEN_SIP\" TEXT," + // 12: open_sip
                "\"LOGIN_NAME\" TEXT," + // 13: login_name
                "\"OCCUR_TIME\" TEXT," + // 14: occur_time
                "\"FOLLOWPIC_KEY\" TEXT," + // 15: followpic_key
                "\"YSTEMP\" TEXT);"); // 16: ystemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CallOpenDoorRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallOpenDoorRecord entity) {
        // The statement is reused between entities. Clearing first leaves every field skipped
        // below as NULL rather than carrying the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer call_object = entity.getCall_object();
        if (call_object != null) {
            // Integer fields are unboxed and widened to long, since bindLong is the only integer
            // bind.
            stmt.bindLong(2, call_object);
        }
 
        String call_time = entity.getCall_time();
        if (call_time != null) {
            stmt.bindString(3, call_time);
        }
 
        Integer is_answer = entity.getIs_answer();
        if (is_answer != null) {
            stmt.bindLong(4, is_answer);
        }
 
        Integer is_open = entity.getIs_open();
        if (is_open != null) {
            stmt.bindLong(5, is_open);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(6, pic_key);
        }
 
        Long call_duration = entity.getCall_duration();
        if (call_duration != null) {
            // call_duration is already a Long and binds without narrowing.
            stmt.bindLong(7, call_duration);
        }
 
        Integer talk_duration = entity.getTalk_duration();
        if (talk_duration != null) {
            stmt.bindLong(8, talk_duration);
        }
 
        Integer eq_is_success = entity.getEq_is_success();
        if (eq_is_success != null) {
            stmt.bindLong(9, eq_is_success);
        }
 
        String idtion = entity.getIdtion();
        if (idtion != null) {
            stmt.bindString(10, idtion);
        }
 
        String passive_num = entity.getPassive_num();
        if (passive_num != null) {
            stmt.bindString(11, passive_num);
        }
 
        String passive_sip = entity.getPassive_sip();
        if (passive_sip != null) {
            stmt.bindString(12, passive_sip);
        }
 
        String open_sip = entity.getOpen_sip();
        if (open_sip != null) {
            stmt.bindString(13, open_sip);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(14, login_name);
        }
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(15, occur_time);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(16, followpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            // Index 17 is the last of the 17 columns: ordinal 16 + 1.
            stmt.bindString(17, ystemp);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload exactly; a column added to one must be added to the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallOpenDoorRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer call_object = entity.getCall_object();
        if (call_object != null) {
            stmt.bindLong(2, call_object);
        }
 
        String call_time = entity.getCall_time();
        if (call_time != null) {
            stmt.bindString(3, call_time);
        }
 
        Integer is_answer = entity.getIs_answer();
        if (is_answer != null) {
            stmt.bindLong(4, is_answer);
        }
 
        Integer is_open = entity.getIs_open();
        if (is_open != null) {
            stmt.bindLong(5, is_open);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(6, pic_key);
        }
 
        Long call_duration = entity.getCall_duration();
        if (call_duration != null) {
            stmt.bindLong(7, call_duration);
        }
 
        Integer talk_duration = entity.getTalk_duration();
        if (talk_duration != null) {
            stmt.bindLong(8, talk_duration);
        }
 
        Integer eq_is_success = entity.getEq_is_success();
        if (eq_is_success != null) {
            stmt.bindLong(9, eq_is_success);
        }
 
        String idtion = entity.getIdtion();
        if (idtion != null) {
            stmt.bindString(10, idtion);
        }
 
        String passive_num = entity.getPassive_num();
        if (passive_num != null) {
            stmt.bindString(11, passive_num);
        }
 
        String passive_sip = entity.getPassive_sip();
        if (passive_sip != null) {
            stmt.bindString(12, passive_sip);
        }
 
        String open_sip = entity.getOpen_sip();
        if (open_sip != null) {
            stmt.bindString(13, open_sip);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(14, login_name);
        }
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(15, occur_time);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(16, followpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(17, ystemp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 5, id is read
        // from column 5 and ystemp from column 21.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CallOpenDoorRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments appear in ordinal order, so a column added or moved shifts every
        // later offset here.
        CallOpenDoorRecord entity = new CallOpenDoorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // call_object
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // call_time
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_answer
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // is_open
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic_key
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // call_duration
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // talk_duration
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // eq_is_success
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // idtion
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // passive_num
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // passive_sip
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // open_sip
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // login_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // occur_time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // followpic_key
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // ystemp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CallOpenDoorRecord entity, int offset) {
        // Refreshes an existing instance in place using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCall_object(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCall_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_answer(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_open(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPic_key(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getLong keeps call_duration values that would not fit in the int returned by getInt.
        entity.setCall_duration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTalk_duration(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEq_is_success(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIdtion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPassive_num(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPassive_sip(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpen_sip(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLogin_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOccur_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFollowpic_key(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setYstemp(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CallOpenDoorRecord entity, long rowId) {
        // The new rowid is the id, since _id is the rowid alias; it is written back so the entity
        // now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CallOpenDoorRecord entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallOpenDoorRecord entity) {
        // Dereferences entity, so unlike getKey a null entity throws NullPointerException. An
        // entity not yet inserted, with no id, reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
