/*
 * Maps SoftVer entities to rows of a thirteen-column SQLite table for greenDAO's AbstractDao. For
 * each of three parts the row holds an update flag, a URL, a path and a version string.
 * createTable and dropTable manage the schema, and bindValues copies fields into statement
 * parameters 1 to 13. readKey and both readEntity methods read the same columns back from a
 * cursor, turning NULL into null fields. updateKeyAfterInsert stores the new row id in the entity,
 * so Properties ordinals, the CREATE column list, bind indexes and cursor offsets must stay in one
 * shared order.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.SoftVer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SoftVer".
*/
public class SoftVerDao extends AbstractDao<SoftVer, Long> {

    /**
     * Same table name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "SoftVer";

    /**
     * Properties of entity SoftVer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the cursor offset in readEntity and is one less than the bind
         * index in bindValues, e.g. Rom_ver has ordinal 12 and bind index 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The three is_up flags are Integer fields in INTEGER columns; no range is enforced here,
         * so any int, or null, is stored as given.
         */
        public final static Property Is_up_apk = new Property(1, Integer.class, "is_up_apk", false, "IS_UP_APK");
        public final static Property Is_up_mcu = new Property(2, Integer.class, "is_up_mcu", false, "IS_UP_MCU");
        public final static Property Is_up_rom = new Property(3, Integer.class, "is_up_rom", false, "IS_UP_ROM");
        /**
         * The three URL columns are plain TEXT, written and read without any validation.
         */
        public final static Property Mcu_url = new Property(4, String.class, "mcu_url", false, "MCU_URL");
        public final static Property Rom_url = new Property(5, String.class, "rom_url", false, "ROM_URL");
        public final static Property Apk_url = new Property(6, String.class, "apk_url", false, "APK_URL");
        /**
         * The three path columns are plain TEXT as well; this class never touches the file system.
         */
        public final static Property Mcu_path = new Property(7, String.class, "mcu_path", false, "MCU_PATH");
        public final static Property Rom_path = new Property(8, String.class, "rom_path", false, "ROM_PATH");
        public final static Property Apk_path = new Property(9, String.class, "apk_path", false, "APK_PATH");
        /**
         * Version values are kept as TEXT strings, not parsed into numbers.
         */
        public final static Property Apk_ver = new Property(10, String.class, "apk_ver", false, "APK_VER");
        public final static Property Mcu_ver = new Property(11, String.class, "mcu_ver", false, "MCU_VER");
        public final static Property Rom_ver = new Property(12, String.class, "rom_ver", false, "ROM_VER");
    }


    public SoftVerDao(DaoConfig config) {
        super(config);
    }
    
    public SoftVerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SoftVer" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SoftVer\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_UP_APK\" INTEGER," + // 1: is_up_apk
                "\"IS_UP_MCU\" INTEGER," + // 2: is_up_mcu
                "\"IS_UP_ROM\" INTEGER," + // 3: is_up_rom
                "\"MCU_URL\" TEXT," + // 4: mcu_url
                "\"ROM_URL\" TEXT," + // 5: rom_url
                "\"APK_URL\" TEXT," + // 6: apk_url
                "\"MCU_PATH\" TEXT," + // 7: mcu_path
                "\"ROM_PATH\" TEXT," + // 8: rom_path
                "\"APK_PATH\" TEXT," + // 9: apk_path
                "\"APK_VER\" TEXT," + // 10: apk_ver
                "\"MCU_VER\" TEXT," + // 11: mcu_ver
                "\"ROM_VER\" TEXT);"); // 12: rom_ver
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent; true turns that case into a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SoftVer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SoftVer entity) {
        // Clearing first matters when a statement is reused: a null field here is simply left
        // unbound, and an unbound parameter is NULL in SQLite rather than the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the INTEGER PRIMARY KEY
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer is_up_apk = entity.getIs_up_apk();
        if (is_up_apk != null) {
            // The Integer flag is unboxed and widened to long for bindLong; the is_up_mcu and
            // is_up_rom steps that follow work the same way at indexes 3 and 4.
            stmt.bindLong(2, is_up_apk);
        }
 
        Integer is_up_mcu = entity.getIs_up_mcu();
        if (is_up_mcu != null) {
            stmt.bindLong(3, is_up_mcu);
        }
 
        Integer is_up_rom = entity.getIs_up_rom();
        if (is_up_rom != null) {
            stmt.bindLong(4, is_up_rom);
        }
 
        // String fields take indexes 5 to 13 in the same order as their column declarations;
        // swapping two indexes here would silently store values in the wrong columns, because all
        // of them are TEXT.
        String mcu_url = entity.getMcu_url();
        if (mcu_url != null) {
            stmt.bindString(5, mcu_url);
        }
 
        String rom_url = entity.getRom_url();
        if (rom_url != null) {
            stmt.bindString(6, rom_url);
        }
 
        String apk_url = entity.getApk_url();
        if (apk_url != null) {
            stmt.bindString(7, apk_url);
        }
 
        String mcu_path = entity.getMcu_path();
        if (mcu_path != null) {
            stmt.bindString(8, mcu_path);
        }
 
        String rom_path = entity.getRom_path();
        if (rom_path != null) {
            stmt.bindString(9, rom_path);
        }
 
        String apk_path = entity.getApk_path();
        if (apk_path != null) {
            stmt.bindString(10, apk_path);
        }
 
        String apk_ver = entity.getApk_ver();
        if (apk_ver != null) {
            stmt.bindString(11, apk_ver);
        }
 
        String mcu_ver = entity.getMcu_ver();
        if (mcu_ver != null) {
            stmt.bindString(12, mcu_ver);
        }
 
        String rom_ver = entity.getRom_ver();
        if (rom_ver != null) {
            stmt.bindString(13, rom_ver);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SoftVer entity) {
        // Same mapping as the DatabaseStatement overload but for Android's own SQLiteStatement; a
        // column change must be made in both, or the two paths write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer is_up_apk = entity.getIs_up_apk();
        if (is_up_apk != null) {
            stmt.bindLong(2, is_up_apk);
        }
 
        Integer is_up_mcu = entity.getIs_up_mcu();
        if (is_up_mcu != null) {
            stmt.bindLong(3, is_up_mcu);
        }
 
        Integer is_up_rom = entity.getIs_up_rom();
        if (is_up_rom != null) {
            stmt.bindLong(4, is_up_rom);
        }
 
        String mcu_url = entity.getMcu_url();
        if (mcu_url != null) {
            stmt.bindString(5, mcu_url);
        }
 
        String rom_url = entity.getRom_url();
        if (rom_url != null) {
            stmt.bindString(6, rom_url);
        }
 
        String apk_url = entity.getApk_url();
        if (apk_url != null) {
            stmt.bindString(7, apk_url);
        }
 
        String mcu_path = entity.getMcu_path();
        if (mcu_path != null) {
            stmt.bindString(8, mcu_path);
        }
 
        String rom_path = entity.getRom_path();
        if (rom_path != null) {
            stmt.bindString(9, rom_path);
        }
 
        String apk_path = entity.getApk_path();
        if (apk_path != null) {
            stmt.bindString(10, apk_path);
        }
 
        String apk_ver = entity.getApk_ver();
        if (apk_ver != null) {
            stmt.bindString(11, apk_ver);
        }
 
        String mcu_ver = entity.getMcu_ver();
        if (mcu_ver != null) {
            stmt.bindString(12, mcu_ver);
        }
 
        String rom_ver = entity.getRom_ver();
        if (rom_ver != null) {
            stmt.bindString(13, rom_ver);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself; a NULL
        // key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SoftVer readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, e.g. offset 2 puts id at
        // column 2 and rom_ver at column 14; each column is checked with isNull so SQL NULL
        // becomes a null field instead of a default number.
        SoftVer entity = new SoftVer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // is_up_apk
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_up_mcu
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_up_rom
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mcu_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rom_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // apk_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mcu_path
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rom_path
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // apk_path
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // apk_ver
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mcu_ver
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // rom_ver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SoftVer entity, int offset) {
        // Refills an existing instance in place with the same offset rules as the constructing
        // readEntity, so references already held to it see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_up_apk(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIs_up_mcu(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIs_up_rom(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMcu_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRom_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApk_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMcu_path(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRom_path(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApk_path(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApk_ver(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMcu_ver(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRom_ver(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SoftVer entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY it is the SQLite rowid, so the rowId from
        // the insert is the new key; e.g. an entity inserted with a null id into an empty table
        // gets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SoftVer entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SoftVer entity) {
        // True for any non-null id, including one the caller set before the row exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be changed and written back by key.
        return true;
    }
    
}
