/*
 * Maps AddCardFailInfo entities to rows of a twenty-column SQLite table for greenDAO, keyed by a
 * Long id stored in the "_id" column. The ordinals in Properties fix each column's position.
 * createTable declares the columns in that order, bindValues writes field n to statement parameter
 * n+1, and readEntity reads field n from cursor position offset+n, so all of them must change
 * together. Nullable wrapper fields become SQL NULL when null, while diff_type and protocol are
 * primitives stored in NOT NULL columns. After an insert, the row id SQLite assigns is copied back
 * into the entity.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.AddCardFailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AddCardFailInfo".
*/
public class AddCardFailInfoDao extends AbstractDao<AddCardFailInfo, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable use.
     */
    public static final String TABLENAME = "AddCardFailInfo";

    /**
     * Properties of entity AddCardFailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the one flagged as key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Card_class = new Property(1, Integer.class, "card_class", false, "CARD_CLASS");
        public final static Property Is_black = new Property(2, Integer.class, "is_black", false, "IS_BLACK");
        public final static Property Card_id = new Property(3, String.class, "card_id", false, "CARD_ID");
        public final static Property Old_card_id = new Property(4, String.class, "old_card_id", false, "OLD_CARD_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Times = new Property(6, String.class, "times", false, "TIMES");
        public final static Property Cycle_start = new Property(7, String.class, "cycle_start", false, "CYCLE_START");
        public final static Property Cycle_end = new Property(8, String.class, "cycle_end", false, "CYCLE_END");
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property Room_id = new Property(10, Integer.class, "room_id", false, "ROOM_ID");
        public final static Property Card_style = new Property(11, Integer.class, "card_style", false, "CARD_STYLE");
        public final static Property Call_lift_mode = new Property(12, Integer.class, "call_lift_mode", false, "CALL_LIFT_MODE");
        public final static Property Key_mode = new Property(13, Integer.class, "key_mode", false, "KEY_MODE");
        public final static Property Swiping_card_num = new Property(14, Integer.class, "swiping_card_num", false, "SWIPING_CARD_NUM");
        public final static Property Through_floor_signal = new Property(15, String.class, "through_floor_signal", false, "THROUGH_FLOOR_SIGNAL");
        public final static Property Can_visit_floor_signals = new Property(16, String.class, "can_visit_floor_signals", false, "CAN_VISIT_FLOOR_SIGNALS");
        /**
         * Diff_type and Protocol use primitive types, which is why their columns are NOT NULL and
         * why they are bound and read without null checks.
         */
        public final static Property Diff_type = new Property(17, int.class, "diff_type", false, "DIFF_TYPE");
        public final static Property Protocol = new Property(18, byte.class, "protocol", false, "PROTOCOL");
        public final static Property DesAddr = new Property(19, String.class, "DesAddr", false, "DES_ADDR");
    }


    public AddCardFailInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to the base class along with the table configuration.
     */
    public AddCardFailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert that
        // leaves the id unbound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"AddCardFailInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_CLASS\" INTEGER," + // 1: card_class
                "\"IS_BLACK\" INTEGER," + // 2: is_black
                "\"CARD_ID\" TEXT," + // 3: card_id
                "\"OLD_CARD_ID\" TEXT," + // 4: old_card_id
                "\"NAME\" TEXT," + // 5: name
                "\"TIMES\" TEXT," + // 6: times
                "\"CYCLE_START\" TEXT," + // 7: cycle_start
                "\"CYCLE_END\" TEXT," + // 8: cycle_end
                "\"STATE\" INTEGER," + // 9: state
                "\"ROOM_ID\" INTEGER," + // 10: room_id
                "\"CARD_STYLE\" INTEGER," + // 11: card_style
                "\"CALL_LIFT_MODE\" INTEGER," + // 12: call_lift_mode
                "\"KEY_MODE\" INTEGER," + // 13: key_mode
                "\"SWIPING_CARD_NUM\" INTEGER," + // 14: swiping_card_num
                "\"THROUGH_FLOOR_SIGNAL\" TEXT," + // 15: through_floor_signal
                "\"CAN_VISIT_FLOOR_SIGNALS\" TEXT," + // 16: can_visit_floor_signals
                "\"DIFF_TYPE\" INTEGER NOT NULL ," + // 17: diff_type
                "\"PROTOCOL\" INTEGER NOT NULL ," + // 18: protocol
                "\"DES_ADDR\" TEXT);"); // 19: DesAddr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AddCardFailInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddCardFailInfo entity) {
        // Clears values left from the previous entity. A null field below is skipped rather than
        // bound, and without this step it would keep the old value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, that is NULL, so SQLite assigns the id; a set id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer card_class = entity.getCard_class();
        if (card_class != null) {
            stmt.bindLong(2, card_class);
        }
 
        Integer is_black = entity.getIs_black();
        if (is_black != null) {
            stmt.bindLong(3, is_black);
        }
 
        String card_id = entity.getCard_id();
        if (card_id != null) {
            // The parameter index is the ordinal plus one because SQLite parameters start at 1;
            // card_id has ordinal 3 and binds at 4.
            stmt.bindString(4, card_id);
        }
 
        String old_card_id = entity.getOld_card_id();
        if (old_card_id != null) {
            stmt.bindString(5, old_card_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(7, times);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(8, cycle_start);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(9, cycle_end);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(10, state);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(11, room_id);
        }
 
        Integer card_style = entity.getCard_style();
        if (card_style != null) {
            stmt.bindLong(12, card_style);
        }
 
        Integer call_lift_mode = entity.getCall_lift_mode();
        if (call_lift_mode != null) {
            stmt.bindLong(13, call_lift_mode);
        }
 
        Integer key_mode = entity.getKey_mode();
        if (key_mode != null) {
            stmt.bindLong(14, key_mode);
        }
 
        Integer swiping_card_num = entity.getSwiping_card_num();
        if (swiping_card_num != null) {
            stmt.bindLong(15, swiping_card_num);
        }
 
        String through_floor_signal = entity.getThrough_floor_signal();
        if (through_floor_signal != null) {
            stmt.bindString(16, through_floor_signal);
        }
 
        String can_visit_floor_signals = entity.getCan_visit_floor_signals();
        if (can_visit_floor_signals != null) {
            stmt.bindString(17, can_visit_floor_signals);
        }
        // Bound every time because these are primitives; the byte protocol widens to long, so -1
        // is stored as -1.
        stmt.bindLong(18, entity.getDiff_type());
        stmt.bindLong(19, entity.getProtocol());
 
        String DesAddr = entity.getDesAddr();
        if (DesAddr != null) {
            stmt.bindString(20, DesAddr);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; change both overloads together with the column
     * list.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddCardFailInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer card_class = entity.getCard_class();
        if (card_class != null) {
            stmt.bindLong(2, card_class);
        }
 
        Integer is_black = entity.getIs_black();
        if (is_black != null) {
            stmt.bindLong(3, is_black);
        }
 
        String card_id = entity.getCard_id();
        if (card_id != null) {
            stmt.bindString(4, card_id);
        }
 
        String old_card_id = entity.getOld_card_id();
        if (old_card_id != null) {
            stmt.bindString(5, old_card_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(7, times);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(8, cycle_start);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(9, cycle_end);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(10, state);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(11, room_id);
        }
 
        Integer card_style = entity.getCard_style();
        if (card_style != null) {
            stmt.bindLong(12, card_style);
        }
 
        Integer call_lift_mode = entity.getCall_lift_mode();
        if (call_lift_mode != null) {
            stmt.bindLong(13, call_lift_mode);
        }
 
        Integer key_mode = entity.getKey_mode();
        if (key_mode != null) {
            stmt.bindLong(14, key_mode);
        }
 
        Integer swiping_card_num = entity.getSwiping_card_num();
        if (swiping_card_num != null) {
            stmt.bindLong(15, swiping_card_num);
        }
 
        String through_floor_signal = entity.getThrough_floor_signal();
        if (through_floor_signal != null) {
            stmt.bindString(16, through_floor_signal);
        }
 
        String can_visit_floor_signals = entity.getCan_visit_floor_signals();
        if (can_visit_floor_signals != null) {
            stmt.bindString(17, can_visit_floor_signals);
        }
        stmt.bindLong(18, entity.getDiff_type());
        stmt.bindLong(19, entity.getProtocol());
 
        String DesAddr = entity.getDesAddr();
        if (DesAddr != null) {
            stmt.bindString(20, DesAddr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first of this entity's columns, and offset is where those columns begin in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddCardFailInfo readEntity(Cursor cursor, int offset) {
        // Builds an entity through the all-fields constructor, in ordinal order. Each nullable
        // column is checked with isNull so SQL NULL stays Java null rather than becoming a number.
        // protocol is read as a short and narrowed to byte, so a stored 200 comes back as -56.
        AddCardFailInfo entity = new AddCardFailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // card_class
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_black
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // card_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // old_card_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // times
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cycle_start
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cycle_end
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // room_id
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // card_style
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // call_lift_mode
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // key_mode
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // swiping_card_num
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // through_floor_signal
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // can_visit_floor_signals
            cursor.getInt(offset + 17), // diff_type
            (byte) cursor.getShort(offset + 18), // protocol
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // DesAddr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddCardFailInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting absent values to
        // null, with the same column mapping as the constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard_class(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIs_black(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCard_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOld_card_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCycle_start(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCycle_end(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRoom_id(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCard_style(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCall_lift_mode(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setKey_mode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSwiping_card_num(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setThrough_floor_signal(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCan_visit_floor_signals(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // No null check here because the column is declared NOT NULL.
        entity.setDiff_type(cursor.getInt(offset + 17));
        // Narrowed from short to byte as in the constructor version, so values outside -128 to 127
        // wrap.
        entity.setProtocol((byte) cursor.getShort(offset + 18));
        entity.setDesAddr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddCardFailInfo entity, long rowId) {
        // Copies SQLite's row id into the entity; since "_id" is INTEGER PRIMARY KEY, the row id
        // is the id itself, so later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddCardFailInfo entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AddCardFailInfo entity) {
        // Unlike getKey, this reads the id from the entity directly, so it expects a non-null
        // entity; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
