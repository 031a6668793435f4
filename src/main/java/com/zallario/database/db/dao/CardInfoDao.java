/*
 * Maps CardInfo objects to and from the SQLite table CardInfo through greenDAO's AbstractDao,
 * which calls the hooks here during inserts, updates and queries. Each of the twenty columns has
 * one position, and four places must agree on it: the Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues methods, and the cursor offsets in both
 * readEntity methods. Writes bind the entity's non-null fields to a statement, and every field
 * left unbound becomes NULL. Reads turn each NULL column back into a Java null. The primary key is
 * a nullable Long, which is written back into the entity after an insert.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.CardInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CardInfo".
*/
public class CardInfoDao extends AbstractDao<CardInfo, Long> {

    /**
     * createTable and dropTable write the table name as their own quoted literal rather than using
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CardInfo";

    /**
     * Properties of entity CardInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its ordinal, and the true flag marks the primary key,
         * stored in column "_id". The ordinal equals the cursor offset used in readEntity and is
         * one less than the bind index. For example, Card_num_hex has ordinal 4, is bound at index
         * 5 and is read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Card_class = new Property(1, Integer.class, "card_class", false, "CARD_CLASS");
        public final static Property Is_black = new Property(2, Integer.class, "is_black", false, "IS_BLACK");
        public final static Property Card_id = new Property(3, String.class, "card_id", false, "CARD_ID");
        public final static Property Card_num_hex = new Property(4, String.class, "card_num_hex", false, "CARD_NUM_HEX");
        public final static Property Old_card_id = new Property(5, String.class, "old_card_id", false, "OLD_CARD_ID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Times = new Property(7, String.class, "times", false, "TIMES");
        public final static Property Cycle_start = new Property(8, String.class, "cycle_start", false, "CYCLE_START");
        public final static Property Cycle_end = new Property(9, String.class, "cycle_end", false, "CYCLE_END");
        public final static Property State = new Property(10, Integer.class, "state", false, "STATE");
        public final static Property Room_id = new Property(11, Integer.class, "room_id", false, "ROOM_ID");
        public final static Property Card_style = new Property(12, Integer.class, "card_style", false, "CARD_STYLE");
        public final static Property Call_lift_mode = new Property(13, Integer.class, "call_lift_mode", false, "CALL_LIFT_MODE");
        public final static Property Key_mode = new Property(14, Integer.class, "key_mode", false, "KEY_MODE");
        public final static Property Swiping_card_num = new Property(15, Integer.class, "swiping_card_num", false, "SWIPING_CARD_NUM");
        /**
         * The floor-signal and id-list columns are plain TEXT, passed through unchanged in both
         * directions; this class does not parse them.
         */
        public final static Property Through_floor_signal = new Property(16, String.class, "through_floor_signal", false, "THROUGH_FLOOR_SIGNAL");
        public final static Property Can_visit_floor_signals = new Property(17, String.class, "can_visit_floor_signals", false, "CAN_VISIT_FLOOR_SIGNALS");
        public final static Property Card_qty = new Property(18, Integer.class, "card_qty", false, "CARD_QTY");
        public final static Property Card_ids = new Property(19, String.class, "card_ids", false, "CARD_IDS");
    };


    /**
     * Builds the DAO without a session, so the base class gets no DaoSession reference.
     */
    public CardInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession, which the base class keeps for session-level work.
     */
    public CardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid. A row inserted
        // with a NULL id therefore gets a new rowid, which updateKeyAfterInsert copies into the
        // entity. No other column has a constraint, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CardInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_CLASS\" INTEGER," + // 1: card_class
                "\"IS_BLACK\" INTEGER," + // 2: is_black
                "\"CARD_ID\" TEXT," + // 3: card_id
                "\"CARD_NUM_HEX\" TEXT," + // 4: card_num_hex
                "\"OLD_CARD_ID\" TEXT," + // 5: old_card_id
                "\"NAME\" TEXT," + // 6: name
                "\"TIMES\" TEXT," + // 7: times
                "\"CYCLE_START\" TEXT," + // 8: cycle_start
                "\"CYCLE_END\" TEXT," + // 9: cycle_end
                "\"STATE\" INTEGER," + // 10: state
                "\"ROOM_ID\" INTEGER," + // 11: room_id
                "\"CARD_STYLE\" INTEGER," + // 12: card_style
                "\"CALL_LIFT_MODE\" INTEGER," + // 13: call_lift_mode
                "\"KEY_MODE\" INTEGER," + // 14: key_mode
                "\"SWIPING_CARD_NUM\" INTEGER," + // 15: swiping_card_num
                "\"THROUGH_FLOOR_SIGNAL\" TEXT," + // 16: through_floor_signal
                "\"CAN_VISIT_FLOOR_SIGNALS\" TEXT," + // 17: can_visit_floor_signals
                "\"CARD_QTY\" INTEGER," + // 18: card_qty
                "\"CARD_IDS\" TEXT);"); // 19: card_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CardInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardInfo entity) {
        // The statement may be reused for many entities, and null fields are skipped rather than
        // bound. Clearing first turns every skipped parameter into NULL; without it, a null field
        // would silently keep the previous entity's value.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays unbound and SQLite assigns the next rowid as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer card_class = entity.getCard_class();
        if (card_class != null) {
            // Integer fields are widened to long for bindLong and narrowed back with getInt when
            // read, so values round-trip only within the int range.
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
 
        String card_num_hex = entity.getCard_num_hex();
        if (card_num_hex != null) {
            stmt.bindString(5, card_num_hex);
        }
 
        String old_card_id = entity.getOld_card_id();
        if (old_card_id != null) {
            stmt.bindString(6, old_card_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(8, times);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(9, cycle_start);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(10, cycle_end);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(11, state);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(12, room_id);
        }
 
        Integer card_style = entity.getCard_style();
        if (card_style != null) {
            stmt.bindLong(13, card_style);
        }
 
        Integer call_lift_mode = entity.getCall_lift_mode();
        if (call_lift_mode != null) {
            stmt.bindLong(14, call_lift_mode);
        }
 
        Integer key_mode = entity.getKey_mode();
        if (key_mode != null) {
            stmt.bindLong(15, key_mode);
        }
 
        Integer swiping_card_num = entity.getSwiping_card_num();
        if (swiping_card_num != null) {
            stmt.bindLong(16, swiping_card_num);
        }
 
        String through_floor_signal = entity.getThrough_floor_signal();
        if (through_floor_signal != null) {
            stmt.bindString(17, through_floor_signal);
        }
 
        String can_visit_floor_signals = entity.getCan_visit_floor_signals();
        if (can_visit_floor_signals != null) {
            stmt.bindString(18, can_visit_floor_signals);
        }
 
        Integer card_qty = entity.getCard_qty();
        if (card_qty != null) {
            stmt.bindLong(19, card_qty);
        }
 
        String card_ids = entity.getCard_ids();
        if (card_ids != null) {
            // Index 20 is the last parameter and matches the twentieth column, card_ids.
            stmt.bindString(20, card_ids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardInfo entity) {
        // The indexes and null handling are the same as in the DatabaseStatement overload above; a
        // column change must be made in both overloads or the two write paths will disagree.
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
 
        String card_num_hex = entity.getCard_num_hex();
        if (card_num_hex != null) {
            stmt.bindString(5, card_num_hex);
        }
 
        String old_card_id = entity.getOld_card_id();
        if (old_card_id != null) {
            stmt.bindString(6, old_card_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String times = entity.getTimes();
        if (times != null) {
            stmt.bindString(8, times);
        }
 
        String cycle_start = entity.getCycle_start();
        if (cycle_start != null) {
            stmt.bindString(9, cycle_start);
        }
 
        String cycle_end = entity.getCycle_end();
        if (cycle_end != null) {
            stmt.bindString(10, cycle_end);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(11, state);
        }
 
        Integer room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindLong(12, room_id);
        }
 
        Integer card_style = entity.getCard_style();
        if (card_style != null) {
            stmt.bindLong(13, card_style);
        }
 
        Integer call_lift_mode = entity.getCall_lift_mode();
        if (call_lift_mode != null) {
            stmt.bindLong(14, call_lift_mode);
        }
 
        Integer key_mode = entity.getKey_mode();
        if (key_mode != null) {
            stmt.bindLong(15, key_mode);
        }
 
        Integer swiping_card_num = entity.getSwiping_card_num();
        if (swiping_card_num != null) {
            stmt.bindLong(16, swiping_card_num);
        }
 
        String through_floor_signal = entity.getThrough_floor_signal();
        if (through_floor_signal != null) {
            stmt.bindString(17, through_floor_signal);
        }
 
        String can_visit_floor_signals = entity.getCan_visit_floor_signals();
        if (can_visit_floor_signals != null) {
            stmt.bindString(18, can_visit_floor_signals);
        }
 
        Integer card_qty = entity.getCard_qty();
        if (card_qty != null) {
            stmt.bindLong(19, card_qty);
        }
 
        String card_ids = entity.getCard_ids();
        if (card_ids != null) {
            stmt.bindString(20, card_ids);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, which lets one row
        // hold several entities side by side. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CardInfo readEntity(Cursor cursor, int offset) {
        // The arguments must follow CardInfo's constructor parameter order exactly, since they are
        // passed by position. Each isNull check keeps a NULL column as a Java null instead of a
        // primitive value. For example, with offset 0 and a NULL CARD_QTY, column 18 yields a null
        // card_qty.
        CardInfo entity = new CardInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // card_class
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_black
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // card_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // card_num_hex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // old_card_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // times
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cycle_start
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cycle_end
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // state
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // room_id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // card_style
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // call_lift_mode
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // key_mode
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // swiping_card_num
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // through_floor_signal
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // can_visit_floor_signals
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // card_qty
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // card_ids
        );
        // The new entity is returned unattached; any caching or session tracking is left to the
        // base class that calls this.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CardInfo entity, int offset) {
        // Every setter runs even when its column is NULL, so refreshing an existing entity also
        // clears fields that were set in memory but are empty in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard_class(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIs_black(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCard_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCard_num_hex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOld_card_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCycle_start(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCycle_end(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRoom_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCard_style(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCall_lift_mode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setKey_mode(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSwiping_card_num(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setThrough_floor_signal(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCan_visit_floor_signals(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCard_qty(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setCard_ids(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CardInfo entity, long rowId) {
        // rowId is the value reported by the insert. Because _id aliases the rowid, it equals the
        // stored key. For example, inserting an entity with a null id that receives rowid 7 leaves
        // getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CardInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardInfo entity) {
        // The entity is dereferenced without a check, so callers must pass a non-null entity. The
        // method is true only once an id has been set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The DAO always reports to the base class that CardInfo rows may be updated, whatever the
        // entity.
        return true;
    }
    
}
