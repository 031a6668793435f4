/*
 * Maps DigitalCenterDevice entities to a "DigitalCenterDevice" table of three TEXT columns with no
 * primary key column, so the DAO's key type is Void. Writes go through bindValues and reads
 * through the readEntity overloads, which share one column order with Properties and createTable.
 * Every key method returns null or false, so the row id produced by an insert is discarded and the
 * DAO never reports an identity for any entity.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.DigitalCenterDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DigitalCenterDevice".
*/
public class DigitalCenterDeviceDao extends AbstractDao<DigitalCenterDevice, Void> {

    public static final String TABLENAME = "DigitalCenterDevice";

    /**
     * Properties of entity DigitalCenterDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All three properties have the primary-key flag false; ordinals 0 to 2 are the cursor
         * offsets readEntity adds and one less than the bind indexes.
         */
        public final static Property Digital_mac_code = new Property(0, String.class, "digital_mac_code", false, "DIGITAL_MAC_CODE");
        public final static Property Digital_mac_ip = new Property(1, String.class, "digital_mac_ip", false, "DIGITAL_MAC_IP");
        public final static Property Bind_phone = new Property(2, String.class, "bind_phone", false, "BIND_PHONE");
    }


    public DigitalCenterDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DigitalCenterDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so rows have only SQLite's implicit row id, which
        // this DAO never reads or returns.
        db.execSQL("CREATE TABLE " + constraint + "\"DigitalCenterDevice\" (" +
                "\"DIGITAL_MAC_CODE\" TEXT," + // 0: digital_mac_code
                "\"DIGITAL_MAC_IP\" TEXT," + // 1: digital_mac_ip
                "\"BIND_PHONE\" TEXT);"); // 2: bind_phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DigitalCenterDevice\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DigitalCenterDevice entity) {
        // Clearing is needed because null fields are left unbound; otherwise a reused statement
        // would keep the previous entity's strings in those positions.
        stmt.clearBindings();
 
        String digital_mac_code = entity.getDigital_mac_code();
        if (digital_mac_code != null) {
            // Bind indexes start at 1, so digital_mac_code (ordinal 0) binds at 1 and bind_phone
            // (ordinal 2) at 3.
            stmt.bindString(1, digital_mac_code);
        }
 
        String digital_mac_ip = entity.getDigital_mac_ip();
        if (digital_mac_ip != null) {
            stmt.bindString(2, digital_mac_ip);
        }
 
        String bind_phone = entity.getBind_phone();
        if (bind_phone != null) {
            stmt.bindString(3, bind_phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DigitalCenterDevice entity) {
        stmt.clearBindings();
 
        String digital_mac_code = entity.getDigital_mac_code();
        if (digital_mac_code != null) {
            stmt.bindString(1, digital_mac_code);
        }
 
        String digital_mac_ip = entity.getDigital_mac_ip();
        if (digital_mac_ip != null) {
            stmt.bindString(2, digital_mac_ip);
        }
 
        String bind_phone = entity.getBind_phone();
        if (bind_phone != null) {
            stmt.bindString(3, bind_phone);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The cursor is not read at all; with a Void key there is nothing to extract.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DigitalCenterDevice readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal, with isNull mapping SQL NULL to a Java null;
        // with offset 4, bind_phone comes from column 6.
        DigitalCenterDevice entity = new DigitalCenterDevice(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // digital_mac_code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // digital_mac_ip
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // bind_phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DigitalCenterDevice entity, int offset) {
        // Updates all three fields of an existing entity in place from the same column positions
        // as the constructing overload.
        entity.setDigital_mac_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDigital_mac_ip(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBind_phone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DigitalCenterDevice entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DigitalCenterDevice entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DigitalCenterDevice entity) {
        // Returns false for every entity, including null, since the argument is never
        // dereferenced.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
