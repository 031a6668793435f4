/*
 * Maps LiftCardInfo objects to rows of the LiftCardInfo SQLite table and back, supplying the hooks
 * that greenDAO's AbstractDao base class calls when it writes, reads and keys entities. Each
 * column has one fixed position shared by four places: the Properties ordinal, the CREATE TABLE
 * column list, the 1-based statement parameter (ordinal plus one) and the 0-based cursor column
 * (offset plus ordinal). Adding, removing or reordering a column therefore means changing all four
 * together. Every field, the Long key included, is a boxed type that may be null. Null values are
 * left unbound on write, and a NULL column reads back as null. When no id is set, SQLite assigns
 * the _id on insert, and updateKeyAfterInsert copies it into the entity.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.LiftCardInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LiftCardInfo".
*/
public class LiftCardInfoDao extends AbstractDao<LiftCardInfo, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, since all three name the same
     * table.
     */
    public static final String TABLENAME = "LiftCardInfo";

    /**
     * Properties of entity LiftCardInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column's position in the CREATE TABLE list and in readEntity. Id is the
         * only property flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Card_id = new Property(1, Integer.class, "card_id", false, "CARD_ID");
        public final static Property Card_no = new Property(2, String.class, "card_no", false, "CARD_NO");
        public final static Property L_pkg = new Property(3, Integer.class, "l_pkg", false, "L_PKG");
        public final static Property L_pkg_index = new Property(4, Integer.class, "l_pkg_index", false, "L_PKG_INDEX");
        public final static Property Sync = new Property(5, Integer.class, "sync", false, "SYNC");
        public final static Property Through_floor_signals = new Property(6, String.class, "through_floor_signals", false, "THROUGH_FLOOR_SIGNALS");
        public final static Property Can_visit_floor_signals = new Property(7, String.class, "can_visit_floor_signals", false, "CAN_VISIT_FLOOR_SIGNALS");
        /**
         * This column is named LIFT__ADDR, with two underscores, and the name must stay identical
         * to the one in createTable for this property to match the column.
         */
        public final static Property Lift_Addr = new Property(8, String.class, "lift_Addr", false, "LIFT__ADDR");
        public final static Property Call_lift_mode = new Property(9, Integer.class, "call_lift_mode", false, "CALL_LIFT_MODE");
        public final static Property Key_mode = new Property(10, Integer.class, "key_mode", false, "KEY_MODE");
        public final static Property Swiping_card_num = new Property(11, Integer.class, "swiping_card_num", false, "SWIPING_CARD_NUM");
        public final static Property Times = new Property(12, String.class, "times", false, "TIMES");
        public final static Property Card_style = new Property(13, Integer.class, "card_style", false, "CARD_STYLE");
        public final static Property State = new Property(14, Integer.class, "state", false, "STATE");
        public final static Property Is_black = new Property(15, Integer.class, "is_black", false, "IS_BLACK");
        public final static Property Room_id = new Property(16, Integer.class, "room_id", false, "ROOM_ID");
        public final static Property Cycle_end = new Property(17, String.class, "cycle_end", false, "CYCLE_END");
        public final static Property Cycle_start = new Property(18, String.class, "cycle_start", false, "CYCLE_START");
    }


    /**
     * Builds the DAO from the table configuration alone, without an owning session.
     */
    public LiftCardInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public LiftCardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable, matching the boxed Integer and String fields. In
        // SQLite, _id as INTEGER PRIMARY KEY is the rowid, so inserting NULL there gets a new
        // value assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"LiftCardInfo\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_ID\" INTEGER," + // 1: card_id
                "\"CARD_NO\" TEXT," + // 2: card_no
                "\"L_PKG\" INTEGER," + // 3: l_pkg
                "\"L_PKG_INDEX\" INTEGER," + // 4: l_pkg_index
                "\"SYNC\" INTEGER," + // 5: sync
                "\"THROUGH_FLOOR_SIGNALS\" TEXT," + // 6: through_floor_signals
                "\"CAN_VISIT_FLOOR_SIGNALS\" TEXT," + // 7: can_visit_floor_signals
                "\"LIFT__ADDR\" TEXT," + // 8: lift_Addr
                "\"CALL_LIFT_MODE\" INTEGER," + // 9: call_lift_mode
                "\"KEY_MODE\" INTEGER," + // 10: key_mode
                "\"SWIPING_CARD_NUM\" INTEGER," + // 11: swiping_card_num
                "\"TIMES\" TEXT," + // 12: times
                "\"CARD_STYLE\" INTEGER," + // 13: card_style
                "\"STATE\" INTEGER," + // 14: state
                "\"IS_BLACK\" INTEGER," + // 15: is_black
                "\"ROOM_ID\" INTEGER," + // 16: room_id
                "\"CYCLE_END\" TEXT," + // 17: cycle_end
                "\"CYCLE_START\" TEXT);"); // 18: cycle_start
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not fail. The name
        // is quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LiftCardInfo\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, binding the field with ordinal N at
     * parameter N+1. Statement parameters count from 1 while Property ordinals count from 0; for
     * example, card_no at ordinal 2 goes to parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LiftCardInfo entity) {
        // Resets every parameter to NULL first. A field that is null, and therefore skipped below,
        // is then written as NULL instead of keeping a value from an earlier binding of the same
        // statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so an insert writes NULL into _id and SQLite picks the rowid. A
        // non-null id targets that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values are unboxed and widened to long for bindLong. SQLite stores them as
        // INTEGER.
        Integer card_id = entity.getCard_id();
        if (card_id != null) {
            stmt.bindLong(2, card_id);
        }
 
        String card_no = entity.getCard_no();
        if (card_no != null) {
            stmt.bindString(3, card_no);
        }
 
        Integer l_pkg = entity.getL_pkg();
        if (l_pkg != null) {
            stmt.bindLong(4, l_pkg);
        }
 
        Integer l_pkg_index = entity.getL_pkg_index();
        if (l_pkg_index != null) {
            stmt.bindLong(5, l_pkg_index);
        }
 
        Integer sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(6, sync);
        }
 
        String through_floor_signals = entity.getThrough_floor_signals();
        if (through_floor_signals != null) {
            stmt.bindString(7, through_floor_signals);
        }
 
        String can_visit_floor_signals = entity.getCan_visit_floor_signals();
        if (can_visit_floor_signals != null) {
            stmt.bindString(8, can_visit_floor_signals);
        }
 
        String lift_Addr = entity.getLift_Addr();
        if (lift_Addr != null) {
            stmt.bindString(9, lift_Addr);
        }
 
        Integer call_lift_mode = entity.getCall_lift_mode();
        if (call_lift_mode != null) {
            stmt.bindLong(10, call_lift_mode);
        }
 
        Integer key_mode = entity.getKey_mode();
        if (key_mode != null) {
            stmt.bindLong(11, key_mode);
        }
 
        Integer swiping_card_num = entity.getSwiping_card_num();
        if (swiping_card_num != null) {
            stmt.bindLong(12, swiping_card_num);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(13, times);
        }
 
        Integer card_style = entity.getCard_style();
        if (card_style != null) {
            stmt.bindLong(14, card_style);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(15, state);
        }
 
        Integer is_black = entity.getIs_black();
        if (is_black != null) {
            stmt.bindLong(16, is_black);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(17, room_id);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(18, cycle_end);
        }
 
        // cycle_start is the last column, at ordinal 18, so parameter 19 is the highest index this
        // statement binds.
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(19, cycle_start);
        }
    }

    /**
     * Same mapping for Android's own SQLiteStatement. Parameter numbers and null handling must
     * stay identical to the DatabaseStatement overload so both paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LiftCardInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer card_id = entity.getCard_id();
        if (card_id != null) {
            stmt.bindLong(2, card_id);
        }
 
        String card_no = entity.getCard_no();
        if (card_no != null) {
            stmt.bindString(3, card_no);
        }
 
        Integer l_pkg = entity.getL_pkg();
        if (l_pkg != null) {
            stmt.bindLong(4, l_pkg);
        }
 
        Integer l_pkg_index = entity.getL_pkg_index();
        if (l_pkg_index != null) {
            stmt.bindLong(5, l_pkg_index);
        }
 
        Integer sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(6, sync);
        }
 
        String through_floor_signals = entity.getThrough_floor_signals();
        if (through_floor_signals != null) {
            stmt.bindString(7, through_floor_signals);
        }
 
        String can_visit_floor_signals = entity.getCan_visit_floor_signals();
        if (can_visit_floor_signals != null) {
            stmt.bindString(8, can_visit_floor_signals);
        }
 
        String lift_Addr = entity.getLift_Addr();
        if (lift_Addr != null) {
            stmt.bindString(9, lift_Addr);
        }
 
        Integer call_lift_mode = entity.getCall_lift_mode();
        if (call_lift_mode != null) {
            stmt.bindLong(10, call_lift_mode);
        }
 
        Integer key_mode = entity.getKey_mode();
        if (key_mode != null) {
            stmt.bindLong(11, key_mode);
        }
 
        Integer swiping_card_num = entity.getSwiping_card_num();
        if (swiping_card_num != null) {
            stmt.bindLong(12, swiping_card_num);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(13, times);
        }
 
        Integer card_style = entity.getCard_style();
        if (card_style != null) {
            stmt.bindLong(14, card_style);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(15, state);
        }
 
        Integer is_black = entity.getIs_black();
        if (is_black != null) {
            stmt.bindLong(16, is_black);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(17, room_id);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(18, cycle_end);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(19, cycle_start);
        }
    }

    /**
     * Reads only the key column at offset; a NULL _id yields null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. offset is the index of this table's _id column
     * within the cursor, so table column k is read at offset + k. For example, with offset 0,
     * CARD_NO comes from cursor column 2.
     */
    @Override
    public LiftCardInfo readEntity(Cursor cursor, int offset) {
        // Each value is checked with isNull first, because getInt and getLong return primitives
        // and cannot report a missing value as null. Arguments follow the constructor's parameter
        // order, which is the column order.
        LiftCardInfo entity = new LiftCardInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // card_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // card_no
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // l_pkg
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // l_pkg_index
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sync
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // through_floor_signals
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // can_visit_floor_signals
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lift_Addr
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // call_lift_mode
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // key_mode
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // swiping_card_num
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // times
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // card_style
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // state
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // is_black
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // room_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cycle_end
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // cycle_start
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, with the same offsets and null checks as the
     * constructing readEntity. Every field is overwritten, id included.
     */
    @Override
    public void readEntity(Cursor cursor, LiftCardInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCard_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setL_pkg(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setL_pkg_index(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSync(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setThrough_floor_signals(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCan_visit_floor_signals(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLift_Addr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCall_lift_mode(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setKey_mode(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSwiping_card_num(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTimes(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCard_style(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setState(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIs_black(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRoom_id(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCycle_end(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCycle_start(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /**
     * Receives the row id SQLite produced for the insert, stores it in the entity so the object
     * now carries its row's key, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LiftCardInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity whose id is still unset.
     */
    @Override
    public Long getKey(LiftCardInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it expects a non-null entity. It is
     * true once an id is present.
     */
    @Override    
    public boolean hasKey(LiftCardInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type can be updated and refilled
     * through the three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
