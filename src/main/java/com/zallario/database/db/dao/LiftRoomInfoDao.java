/*
 * Maps LiftRoomInfo objects to rows of the LiftRoomInfo SQLite table and back for greenDAO's
 * AbstractDao base class. It keeps the same layout rule as LiftCardInfoDao: the Properties
 * ordinal, CREATE TABLE position, parameter index minus one and cursor offset all identify the
 * same column. Unlike that DAO, most fields here are primitives stored in NOT NULL columns, and
 * they are bound and read without any null check. The Long id and the String fields keep the
 * null-skipping pattern. An unset id is assigned by SQLite on insert and written back through
 * updateKeyAfterInsert.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.LiftRoomInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LiftRoomInfo".
*/
public class LiftRoomInfoDao extends AbstractDao<LiftRoomInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LiftRoomInfo";

    /**
     * Properties of entity LiftRoomInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Types int and short are primitives, so these fields always hold a value. They correspond
         * to the NOT NULL columns in createTable.
         */
        public final static Property Repair = new Property(1, int.class, "repair", false, "REPAIR");
        public final static Property Room_id = new Property(2, int.class, "room_id", false, "ROOM_ID");
        public final static Property Through = new Property(3, int.class, "through", false, "THROUGH");
        public final static Property Can_visit = new Property(4, String.class, "can_visit", false, "CAN_VISIT");
        /**
         * count is a short field kept in an INTEGER column. It is widened when bound and read back
         * with getShort.
         */
        public final static Property Count = new Property(5, short.class, "count", false, "COUNT");
        public final static Property Usetime = new Property(6, String.class, "usetime", false, "USETIME");
        public final static Property L_pkg = new Property(7, int.class, "l_pkg", false, "L_PKG");
        public final static Property L_pkg_index = new Property(8, int.class, "l_pkg_index", false, "L_PKG_INDEX");
        public final static Property Room_lift_signals = new Property(9, String.class, "room_lift_signals", false, "ROOM_LIFT_SIGNALS");
        public final static Property Sync = new Property(10, int.class, "sync", false, "SYNC");
        public final static Property Lift_addr = new Property(11, String.class, "lift_addr", false, "LIFT_ADDR");
        public final static Property Room_name = new Property(12, String.class, "room_name", false, "ROOM_NAME");
    }


    public LiftRoomInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LiftRoomInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears only on the columns backed by primitive fields. The TEXT columns and
        // _id stay nullable, and a NULL _id on insert lets SQLite assign the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LiftRoomInfo\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REPAIR\" INTEGER NOT NULL ," + // 1: repair
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 2: room_id
                "\"THROUGH\" INTEGER NOT NULL ," + // 3: through
                "\"CAN_VISIT\" TEXT," + // 4: can_visit
                "\"COUNT\" INTEGER NOT NULL ," + // 5: count
                "\"USETIME\" TEXT," + // 6: usetime
                "\"L_PKG\" INTEGER NOT NULL ," + // 7: l_pkg
                "\"L_PKG_INDEX\" INTEGER NOT NULL ," + // 8: l_pkg_index
                "\"ROOM_LIFT_SIGNALS\" TEXT," + // 9: room_lift_signals
                "\"SYNC\" INTEGER NOT NULL ," + // 10: sync
                "\"LIFT_ADDR\" TEXT," + // 11: lift_addr
                "\"ROOM_NAME\" TEXT);"); // 12: room_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LiftRoomInfo\"";
        db.execSQL(sql);
    }

    /**
     * Primitive fields are bound unconditionally, since they cannot be null. The id and String
     * fields are bound only when non-null, and clearBindings leaves the skipped ones as NULL.
     * Parameter numbers are ordinal plus one; for example, room_name at ordinal 12 is bound at 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LiftRoomInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // repair, room_id and through are int values widened to long, and every insert or update
        // writes them, 0 included.
        stmt.bindLong(2, entity.getRepair());
        stmt.bindLong(3, entity.getRoom_id());
        stmt.bindLong(4, entity.getThrough());
 
        String can_visit = entity.getCan_visit();
        if (can_visit != null) {
            stmt.bindString(5, can_visit);
        }
        // The short count is widened to long for bindLong.
        stmt.bindLong(6, entity.getCount());
 
        String usetime = entity.getUsetime();
        if (usetime != null) {
            stmt.bindString(7, usetime);
        }
        stmt.bindLong(8, entity.getL_pkg());
        stmt.bindLong(9, entity.getL_pkg_index());
 
        String room_lift_signals = entity.getRoom_lift_signals();
        if (room_lift_signals != null) {
            stmt.bindString(10, room_lift_signals);
        }
        stmt.bindLong(11, entity.getSync());
 
        String lift_addr = entity.getLift_addr();
        if (lift_addr != null) {
            stmt.bindString(12, lift_addr);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(13, room_name);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
     * same parameters in the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LiftRoomInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRepair());
        stmt.bindLong(3, entity.getRoom_id());
        stmt.bindLong(4, entity.getThrough());
 
        String can_visit = entity.getCan_visit();
        if (can_visit != null) {
            stmt.bindString(5, can_visit);
        }
        stmt.bindLong(6, entity.getCount());
 
        String usetime = entity.getUsetime();
        if (usetime != null) {
            stmt.bindString(7, usetime);
        }
        stmt.bindLong(8, entity.getL_pkg());
        stmt.bindLong(9, entity.getL_pkg_index());
 
        String room_lift_signals = entity.getRoom_lift_signals();
        if (room_lift_signals != null) {
            stmt.bindString(10, room_lift_signals);
        }
        stmt.bindLong(11, entity.getSync());
 
        String lift_addr = entity.getLift_addr();
        if (lift_addr != null) {
            stmt.bindString(12, lift_addr);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(13, room_name);
        }
    }

    /**
     * Returns null when the row's _id is NULL, otherwise its long value.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LiftRoomInfo readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without isNull checks, relying on the NOT NULL columns from
        // createTable. Only id and the String columns can come back null. With offset 0, for
        // example, ROOM_NAME is cursor column 12.
        LiftRoomInfo entity = new LiftRoomInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // repair
            cursor.getInt(offset + 2), // room_id
            cursor.getInt(offset + 3), // through
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // can_visit
            cursor.getShort(offset + 5), // count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // usetime
            cursor.getInt(offset + 7), // l_pkg
            cursor.getInt(offset + 8), // l_pkg_index
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // room_lift_signals
            cursor.getInt(offset + 10), // sync
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lift_addr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // room_name
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity from the row at offset, using the same column
     * positions as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, LiftRoomInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRepair(cursor.getInt(offset + 1));
        entity.setRoom_id(cursor.getInt(offset + 2));
        entity.setThrough(cursor.getInt(offset + 3));
        entity.setCan_visit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getShort(offset + 5));
        entity.setUsetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setL_pkg(cursor.getInt(offset + 7));
        entity.setL_pkg_index(cursor.getInt(offset + 8));
        entity.setRoom_lift_signals(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setLift_addr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoom_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * Stores the row id SQLite produced for the insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LiftRoomInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id is still unset.
     */
    @Override
    public Long getKey(LiftRoomInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so it expects a non-null entity.
     */
    @Override    
    public boolean hasKey(LiftRoomInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class update these entities and refill them through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
