/*
 * Maps CardInfoInc entities to and from rows of the CardInfoInc SQLite table for greenDAO's
 * AbstractDao. Properties gives each column an ordinal, a Java type and a column name. createTable
 * lays out the columns in that same order, both bindValues write entity fields to statement
 * parameters 1 to 18, and both readEntity methods read them back from cursor positions offset+0 to
 * offset+17. These orderings must agree, so adding or moving a column means changing Properties,
 * the CREATE statement, both bindValues and both readEntity together. The key is the nullable Long
 * id, stored in _id.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.CardInfoInc;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type that readKey, getKey and updateKeyAfterInsert return; it
 * matches the nullable Long id field of the entity.
 */
public class CardInfoIncDao extends AbstractDao<CardInfoInc, Long> {

    /**
     * The same table name is written out again, in quotes, inside createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "CardInfoInc";

    /**
     * Properties of entity CardInfoInc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true, and its column is _id rather
         * than ID. Its ordinal 0 is the cursor offset that readKey reads.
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
         * Diff_type is the only property with the primitive int type, which matches its NOT NULL
         * column. Every other property uses a boxed type or String, so its value may be null.
         */
        public final static Property Diff_type = new Property(17, int.class, "diff_type", false, "DIFF_TYPE");
    }


    public CardInfoIncDao(DaoConfig config) {
        super(config);
    }

    public CardInfoIncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "CardInfoInc", so
        // running it against an existing table does nothing instead of failing. With false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias. An insert that
        // leaves it NULL receives a new rowid, and updateKeyAfterInsert then copies that rowid
        // into the entity. DIFF_TYPE is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CardInfoInc\" (" +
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
                "\"DIFF_TYPE\" INTEGER NOT NULL );"); // 17: diff_type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw. With true,
        // that case is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CardInfoInc\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardInfoInc entity) {
        // clearBindings resets every parameter to NULL, so a statement reused for several entities
        // carries nothing over from the previous one. A field skipped below because it is null is
        // therefore written as SQL NULL and not as a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Each parameter index is the column ordinal plus one, because SQLite parameters are
            // 1-based. For example, Id at ordinal 0 binds to index 1, and Diff_type at ordinal 17
            // binds to index 18.
            stmt.bindLong(1, id);
        }

        Integer card_class = entity.getCard_class();
        if (card_class != null) {
            // bindLong widens the Integer to long, so a card_class of 5 is stored as INTEGER 5.
            // Columns declared TEXT use bindString instead.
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
        // This is bound with no null check because Diff_type is a primitive int, so the NOT NULL
        // column always receives a value.
        stmt.bindLong(18, entity.getDiff_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardInfoInc entity) {
        // Same mapping as the DatabaseStatement overload, but on Android's SQLiteStatement. The
        // two methods must keep identical index order and null handling, or rows written through
        // one path would differ from rows written through the other.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read. A NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CardInfoInc readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway into a cursor row. For example, with
        // offset 5, id is read from column 5 and diff_type from column 22. Each isNull check turns
        // an SQL NULL into a Java null. The constructor arguments follow the Properties ordinal
        // order, so they must stay in step with the entity constructor's parameter order.
        // diff_type is read with no null check because its column is NOT NULL.
        CardInfoInc entity = new CardInfoInc(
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
                cursor.getInt(offset + 17) // diff_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardInfoInc entity, int offset) {
        // Fills an existing entity in place instead of building a new one, using the same offset
        // arithmetic and null handling as the constructor-based readEntity. Every field is
        // overwritten, including id.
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
        // This is read with no isNull check, matching the NOT NULL DIFF_TYPE column and the
        // primitive int property.
        entity.setDiff_type(cursor.getInt(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(CardInfoInc entity, long rowId) {
        // rowId is the SQLite row id of the new row. Because _id is INTEGER PRIMARY KEY, that row
        // id is also the primary key, so writing it back lets later updates and deletes by key
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardInfoInc entity) {
        // A null entity yields a null key here instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardInfoInc entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws
        // NullPointerException. It returns false while id is null, for example before
        // updateKeyAfterInsert has set it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
