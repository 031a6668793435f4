package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.TableVer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TableVer".
*/
public class TableVerDao extends AbstractDao<TableVer, Long> {

    public static final String TABLENAME = "TableVer";

    /**
     * Properties of entity TableVer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0-11 follow the createTable column order. Each column is read at cursor offset
         * + ordinal and bound at ordinal + 1. For example, qrcode_ver has ordinal 11 and binds at
         * 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property V_dev_set = new Property(1, Integer.class, "v_dev_set", false, "V_DEV_SET");
        public final static Property V_room = new Property(2, Integer.class, "v_room", false, "V_ROOM");
        public final static Property V_holder = new Property(3, Integer.class, "v_holder", false, "V_HOLDER");
        public final static Property V_card = new Property(4, Integer.class, "v_card", false, "V_CARD");
        public final static Property V_securityer = new Property(5, Integer.class, "v_securityer", false, "V_SECURITYER");
        public final static Property Init = new Property(6, Integer.class, "init", false, "INIT");
        public final static Property Serial_number = new Property(7, String.class, "serial_number", false, "SERIAL_NUMBER");
        public final static Property Prog_ver = new Property(8, Integer.class, "prog_ver", false, "PROG_VER");
        public final static Property Welcome_ver = new Property(9, Integer.class, "welcome_ver", false, "WELCOME_VER");
        public final static Property Default_prog_ver = new Property(10, Integer.class, "default_prog_ver", false, "DEFAULT_PROG_VER");
        public final static Property Qrcode_ver = new Property(11, Integer.class, "qrcode_ver", false, "QRCODE_VER");
    }


    public TableVerDao(DaoConfig config) {
        super(config);
    }
    
    public TableVerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Twelve columns. serial_number is the only TEXT column besides the key. IF NOT EXISTS
        // leaves an existing table with its old columns, so columns appended here do not appear in
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"TableVer\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"V_DEV_SET\" INTEGER," + // 1: v_dev_set
                "\"V_ROOM\" INTEGER," + // 2: v_room
                "\"V_HOLDER\" INTEGER," + // 3: v_holder
                "\"V_CARD\" INTEGER," + // 4: v_card
                "\"V_SECURITYER\" INTEGER," + // 5: v_securityer
                "\"INIT\" INTEGER," + // 6: init
                "\"SERIAL_NUMBER\" TEXT," + // 7: serial_number
                "\"PROG_VER\" INTEGER," + // 8: prog_ver
                "\"WELCOME_VER\" INTEGER," + // 9: welcome_ver
                "\"DEFAULT_PROG_VER\" INTEGER," + // 10: default_prog_ver
                "\"QRCODE_VER\" INTEGER);"); // 11: qrcode_ver
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TableVer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableVer entity) {
        // The statement is reused between entities. Clearing makes every null field below bind as
        // NULL, not as a value left over from the previous entity.
        stmt.clearBindings();
 
        // A null id is not bound, so SQLite assigns the rowid on insert. updateKeyAfterInsert
        // stores it back in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each Integer is unboxed and widened to long. Reading with getInt is lossless because
        // only int values are bound here.
        Integer v_dev_set = entity.getV_dev_set();
        if (v_dev_set != null) {
            stmt.bindLong(2, v_dev_set);
        }
 
        Integer v_room = entity.getV_room();
        if (v_room != null) {
            stmt.bindLong(3, v_room);
        }
 
        Integer v_holder = entity.getV_holder();
        if (v_holder != null) {
            stmt.bindLong(4, v_holder);
        }
 
        Integer v_card = entity.getV_card();
        if (v_card != null) {
            stmt.bindLong(5, v_card);
        }
 
        Integer v_securityer = entity.getV_securityer();
        if (v_securityer != null) {
            stmt.bindLong(6, v_securityer);
        }
 
        Integer init = entity.getInit();
        if (init != null) {
            stmt.bindLong(7, init);
        }
 
        // The only string field, bound with bindString at index 8. A null value is stored as NULL,
        // not as an empty string.
        String serial_number = entity.getSerial_number();
        if (serial_number != null) {
            stmt.bindString(8, serial_number);
        }
 
        Integer prog_ver = entity.getProg_ver();
        if (prog_ver != null) {
            stmt.bindLong(9, prog_ver);
        }
 
        Integer welcome_ver = entity.getWelcome_ver();
        if (welcome_ver != null) {
            stmt.bindLong(10, welcome_ver);
        }
 
        Integer default_prog_ver = entity.getDefault_prog_ver();
        if (default_prog_ver != null) {
            stmt.bindLong(11, default_prog_ver);
        }
 
        Integer qrcode_ver = entity.getQrcode_ver();
        if (qrcode_ver != null) {
            stmt.bindLong(12, qrcode_ver);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line. Any change to bind order must be made
     * in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TableVer entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer v_dev_set = entity.getV_dev_set();
        if (v_dev_set != null) {
            stmt.bindLong(2, v_dev_set);
        }
 
        Integer v_room = entity.getV_room();
        if (v_room != null) {
            stmt.bindLong(3, v_room);
        }
 
        Integer v_holder = entity.getV_holder();
        if (v_holder != null) {
            stmt.bindLong(4, v_holder);
        }
 
        Integer v_card = entity.getV_card();
        if (v_card != null) {
            stmt.bindLong(5, v_card);
        }
 
        Integer v_securityer = entity.getV_securityer();
        if (v_securityer != null) {
            stmt.bindLong(6, v_securityer);
        }
 
        Integer init = entity.getInit();
        if (init != null) {
            stmt.bindLong(7, init);
        }
 
        String serial_number = entity.getSerial_number();
        if (serial_number != null) {
            stmt.bindString(8, serial_number);
        }
 
        Integer prog_ver = entity.getProg_ver();
        if (prog_ver != null) {
            stmt.bindLong(9, prog_ver);
        }
 
        Integer welcome_ver = entity.getWelcome_ver();
        if (welcome_ver != null) {
            stmt.bindLong(10, welcome_ver);
        }
 
        Integer default_prog_ver = entity.getDefault_prog_ver();
        if (default_prog_ver != null) {
            stmt.bindLong(11, default_prog_ver);
        }
 
        Integer qrcode_ver = entity.getQrcode_ver();
        if (qrcode_ver != null) {
            stmt.bindLong(12, qrcode_ver);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TableVer readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor. With offset 0, qrcode_ver is
        // column 11. If five other columns come first, offset is 5 and qrcode_ver is column 16.
        TableVer entity = new TableVer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // v_dev_set
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // v_room
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // v_holder
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // v_card
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // v_securityer
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // init
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serial_number
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // prog_ver
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // welcome_ver
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // default_prog_ver
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // qrcode_ver
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableVer entity, int offset) {
        // Refreshes the given instance in place. Every field is overwritten, and NULL columns
        // reset their field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setV_dev_set(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setV_room(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setV_holder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setV_card(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setV_securityer(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setInit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSerial_number(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProg_ver(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWelcome_ver(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDefault_prog_ver(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setQrcode_ver(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableVer entity, long rowId) {
        // _id aliases the rowid, so the rowId from the insert is exactly the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableVer entity) {
        // Null-safe. A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableVer entity) {
        // entity must be non-null. A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
