/*
 * Stores HouseHolder objects as rows of a seventeen-column SQLite table and reads them back, as a
 * greenDAO data access object. Static createTable and dropTable manage the table, and Properties
 * describes each column for queries. The two bindValues methods copy entity fields into statement
 * parameters, and the readEntity methods copy cursor columns back into entities. All of these rely
 * on one shared column order: the Properties ordinal, the CREATE TABLE position, the cursor offset
 * and the bind index minus one must agree, so adding or moving a column means changing every one
 * of them together. The Long id in "_id" is the key, and updateKeyAfterInsert writes it back after
 * an insert.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.HouseHolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HouseHolder".
*/
public class HouseHolderDao extends AbstractDao<HouseHolder, Long> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable, since
     * those build their SQL without this constant.
     */
    public static final String TABLENAME = "HouseHolder";

    /**
     * Properties of entity HouseHolder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the id property to the "_id" column and is the only one flagged as
         * primary key; each ordinal equals the cursor offset used in readEntity and is one less
         * than the bind index, so Id binds at 1 and Face_rs_end (ordinal 16) binds at 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Sip_num = new Property(3, String.class, "sip_num", false, "SIP_NUM");
        /**
         * Integer properties such as this one live in INTEGER columns, are written with bindLong
         * and are read back with getInt.
         */
        public final static Property Room_id = new Property(4, Integer.class, "room_id", false, "ROOM_ID");
        public final static Property Unit_id = new Property(5, Integer.class, "unit_id", false, "UNIT_ID");
        public final static Property Virtual_card = new Property(6, String.class, "virtual_card", false, "VIRTUAL_CARD");
        public final static Property Times = new Property(7, String.class, "times", false, "TIMES");
        public final static Property Key_status = new Property(8, Integer.class, "key_status", false, "KEY_STATUS");
        public final static Property Cycle_end = new Property(9, String.class, "cycle_end", false, "CYCLE_END");
        public final static Property Cycle_start = new Property(10, String.class, "cycle_start", false, "CYCLE_START");
        public final static Property App_user_id = new Property(11, Integer.class, "app_user_id", false, "APP_USER_ID");
        public final static Property Face_feature_key = new Property(12, String.class, "face_feature_key", false, "FACE_FEATURE_KEY");
        public final static Property Face_feature_md5 = new Property(13, String.class, "face_feature_md5", false, "FACE_FEATURE_MD5");
        public final static Property Face_rs = new Property(14, Integer.class, "face_rs", false, "FACE_RS");
        public final static Property Face_rs_start = new Property(15, String.class, "face_rs_start", false, "FACE_RS_START");
        public final static Property Face_rs_end = new Property(16, String.class, "face_rs_end", false, "FACE_RS_END");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public HouseHolderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the configuration.
     */
    public HouseHolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table is already there does nothing instead of making SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid itself, so a row inserted with a
        // NULL _id gets a new id from SQLite. No other column has a constraint, and any of them
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HouseHolder\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"SIP_NUM\" TEXT," + // 3: sip_num
                "\"ROOM_ID\" INTEGER," + // 4: room_id
                "\"UNIT_ID\" INTEGER," + // 5: unit_id
                "\"VIRTUAL_CARD\" TEXT," + // 6: virtual_card
                "\"TIMES\" TEXT," + // 7: times
                "\"KEY_STATUS\" INTEGER," + // 8: key_status
                "\"CYCLE_END\" TEXT," + // 9: cycle_end
                "\"CYCLE_START\" TEXT," + // 10: cycle_start
                "\"APP_USER_ID\" INTEGER," + // 11: app_user_id
                "\"FACE_FEATURE_KEY\" TEXT," + // 12: face_feature_key
                "\"FACE_FEATURE_MD5\" TEXT," + // 13: face_feature_md5
                "\"FACE_RS\" INTEGER," + // 14: face_rs
                "\"FACE_RS_START\" TEXT," + // 15: face_rs_start
                "\"FACE_RS_END\" TEXT);"); // 16: face_rs_end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is absent; with true the
        // missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HouseHolder\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HouseHolder entity) {
        // The statement is reused for many entities, and null fields are skipped rather than
        // bound, so without clearing, a value left from the previous entity would stay at that
        // index: entity A with phone "x" followed by entity B with null phone would give B's row
        // "x". After clearing, every unbound parameter is NULL.
        stmt.clearBindings();
 
        // A null id is left unbound and so inserts NULL into _id, which lets SQLite choose the row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(4, sip_num);
        }
 
        // The Integer is widened to long for bindLong, so every int value fits unchanged.
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(5, room_id);
        }
 
        Integer unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(6, unit_id);
        }
 
        String virtual_card = entity.getVirtual_card();
        if (virtual_card != null) {
            stmt.bindString(7, virtual_card);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(8, times);
        }
 
        Integer key_status = entity.getKey_status();
        if (key_status != null) {
            stmt.bindLong(9, key_status);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(10, cycle_end);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(11, cycle_start);
        }
 
        Integer app_user_id = entity.getApp_user_id();
        if (app_user_id != null) {
            stmt.bindLong(12, app_user_id);
        }
 
        String face_feature_key = entity.getFace_feature_key();
        if (face_feature_key != null) {
            stmt.bindString(13, face_feature_key);
        }
 
        String face_feature_md5 = entity.getFace_feature_md5();
        if (face_feature_md5 != null) {
            stmt.bindString(14, face_feature_md5);
        }
 
        Integer face_rs = entity.getFace_rs();
        if (face_rs != null) {
            stmt.bindLong(15, face_rs);
        }
 
        String face_rs_start = entity.getFace_rs_start();
        if (face_rs_start != null) {
            stmt.bindString(16, face_rs_start);
        }
 
        String face_rs_end = entity.getFace_rs_end();
        if (face_rs_end != null) {
            stmt.bindString(17, face_rs_end);
        }
    }

    /**
     * Same mapping as the DatabaseStatement version, written for the Android statement type; the
     * two must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HouseHolder entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(4, sip_num);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(5, room_id);
        }
 
        Integer unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(6, unit_id);
        }
 
        String virtual_card = entity.getVirtual_card();
        if (virtual_card != null) {
            stmt.bindString(7, virtual_card);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(8, times);
        }
 
        Integer key_status = entity.getKey_status();
        if (key_status != null) {
            stmt.bindLong(9, key_status);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(10, cycle_end);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(11, cycle_start);
        }
 
        Integer app_user_id = entity.getApp_user_id();
        if (app_user_id != null) {
            stmt.bindLong(12, app_user_id);
        }
 
        String face_feature_key = entity.getFace_feature_key();
        if (face_feature_key != null) {
            stmt.bindString(13, face_feature_key);
        }
 
        String face_feature_md5 = entity.getFace_feature_md5();
        if (face_feature_md5 != null) {
            stmt.bindString(14, face_feature_md5);
        }
 
        Integer face_rs = entity.getFace_rs();
        if (face_rs != null) {
            stmt.bindLong(15, face_rs);
        }
 
        String face_rs_start = entity.getFace_rs_start();
        if (face_rs_start != null) {
            stmt.bindString(16, face_rs_start);
        }
 
        String face_rs_end = entity.getFace_rs_end();
        if (face_rs_end != null) {
            stmt.bindString(17, face_rs_end);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0, and a NULL there gives a
        // null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HouseHolder readEntity(Cursor cursor, int offset) {
        // The arguments are positional, so their order must match the HouseHolder constructor's
        // parameter order. The offset lets this entity's columns start partway through a wider
        // row: with offset 5, id is read from column 5 and face_rs_end from column 21. Each isNull
        // check keeps NULL columns as null rather than 0 or an empty value.
        HouseHolder entity = new HouseHolder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sip_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // room_id
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unit_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // virtual_card
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // times
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // key_status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycle_end
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cycle_start
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // app_user_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // face_feature_key
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // face_feature_md5
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // face_rs
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // face_rs_start
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // face_rs_end
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseHolder entity, int offset) {
        // Refills an existing instance instead of creating one; every field is overwritten, and a
        // NULL column sets the matching field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSip_num(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoom_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUnit_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVirtual_card(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKey_status(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCycle_end(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCycle_start(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApp_user_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFace_feature_key(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFace_feature_md5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFace_rs(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setFace_rs_start(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFace_rs_end(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HouseHolder entity, long rowId) {
        // Stores the row id that SQLite produced for the insert in the entity, so that later
        // updates and deletes of the same object find its row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HouseHolder entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HouseHolder entity) {
        // Unlike getKey, this dereferences the entity at once, so it expects a non-null argument;
        // it is true only once an id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place.
        return true;
    }
    
}
