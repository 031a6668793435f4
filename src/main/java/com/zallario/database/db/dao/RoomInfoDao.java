package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.RoomInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RoomInfo".
*/
public class RoomInfoDao extends AbstractDao<RoomInfo, Long> {

    public static final String TABLENAME = "RoomInfo";

    /**
     * Properties of entity RoomInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset + n and to bind index n + 1. For example,
         * address_code has ordinal 10 and binds at 11. A new column takes the next ordinal, with
         * matching changes in createTable, both bindValues overloads and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Room_id = new Property(1, Integer.class, "room_id", false, "ROOM_ID");
        public final static Property Unity_id = new Property(2, Integer.class, "unity_id", false, "UNITY_ID");
        public final static Property State = new Property(3, Integer.class, "state", false, "STATE");
        public final static Property Room_name = new Property(4, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Sip_num = new Property(5, String.class, "sip_num", false, "SIP_NUM");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Phone_sip_num = new Property(7, String.class, "phone_sip_num", false, "PHONE_SIP_NUM");
        public final static Property Phone_sip_pwd = new Property(8, String.class, "phone_sip_pwd", false, "PHONE_SIP_PWD");
        public final static Property Room_lift_signals = new Property(9, String.class, "room_lift_signals", false, "ROOM_LIFT_SIGNALS");
        public final static Property Address_code = new Property(10, String.class, "address_code", false, "ADDRESS_CODE");
    }


    public RoomInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RoomInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the ordinals above. With IF NOT EXISTS, a table that already
        // exists keeps its old columns; columns added here are not applied to it.
        db.execSQL("CREATE TABLE " + constraint + "\"RoomInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ROOM_ID\" INTEGER," + // 1: room_id
                "\"UNITY_ID\" INTEGER," + // 2: unity_id
                "\"STATE\" INTEGER," + // 3: state
                "\"ROOM_NAME\" TEXT," + // 4: room_name
                "\"SIP_NUM\" TEXT," + // 5: sip_num
                "\"PHONE\" TEXT," + // 6: phone
                "\"PHONE_SIP_NUM\" TEXT," + // 7: phone_sip_num
                "\"PHONE_SIP_PWD\" TEXT," + // 8: phone_sip_pwd
                "\"ROOM_LIFT_SIGNALS\" TEXT," + // 9: room_lift_signals
                "\"ADDRESS_CODE\" TEXT);"); // 10: address_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RoomInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomInfo entity) {
        // The statement is reused. Without clearing, a field left unbound below would keep the
        // value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound. The INTEGER PRIMARY KEY then receives a fresh rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values are widened to long for binding. readEntity narrows them back with
        // getInt, which holds because only int values are written here.
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(2, room_id);
        }
 
        Integer unity_id = entity.getUnity_id();
        if (unity_id != null) {
            stmt.bindLong(3, unity_id);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }
 
        // A null string is left unbound and so stored as NULL, never as an empty string.
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(5, room_name);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(6, sip_num);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String phone_sip_num = entity.getPhone_sip_num();
        if (phone_sip_num != null) {
            stmt.bindString(8, phone_sip_num);
        }
 
        String phone_sip_pwd = entity.getPhone_sip_pwd();
        if (phone_sip_pwd != null) {
            stmt.bindString(9, phone_sip_pwd);
        }
 
        String room_lift_signals = entity.getRoom_lift_signals();
        if (room_lift_signals != null) {
            stmt.bindString(10, room_lift_signals);
        }
 
        String address_code = entity.getAddress_code();
        if (address_code != null) {
            stmt.bindString(11, address_code);
        }
    }

    /**
     * Must bind the same eleven columns at the same indices as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(2, room_id);
        }
 
        Integer unity_id = entity.getUnity_id();
        if (unity_id != null) {
            stmt.bindLong(3, unity_id);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(5, room_name);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(6, sip_num);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String phone_sip_num = entity.getPhone_sip_num();
        if (phone_sip_num != null) {
            stmt.bindString(8, phone_sip_num);
        }
 
        String phone_sip_pwd = entity.getPhone_sip_pwd();
        if (phone_sip_pwd != null) {
            stmt.bindString(9, phone_sip_pwd);
        }
 
        String room_lift_signals = entity.getRoom_lift_signals();
        if (room_lift_signals != null) {
            stmt.bindString(10, room_lift_signals);
        }
 
        String address_code = entity.getAddress_code();
        if (address_code != null) {
            stmt.bindString(11, address_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null, matching the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoomInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column comes back as null rather than
        // as whatever getInt or getLong yields for NULL.
        RoomInfo entity = new RoomInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // room_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // unity_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // room_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sip_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone_sip_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone_sip_pwd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // room_lift_signals
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // address_code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoomInfo entity, int offset) {
        // Overwrites every field of the given instance. A NULL column sets its field to null, so
        // no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoom_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUnity_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRoom_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSip_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone_sip_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone_sip_pwd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoom_lift_signals(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoomInfo entity, long rowId) {
        // _id aliases the rowid, so rowId is the assigned key. Writing it back lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoomInfo entity) {
        // Null-safe. A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomInfo entity) {
        // entity must be non-null. A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
