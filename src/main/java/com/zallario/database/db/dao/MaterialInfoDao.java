package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.MaterialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MaterialInfo".
*/
public class MaterialInfoDao extends AbstractDao<MaterialInfo, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "MaterialInfo";

    /**
     * Properties of entity MaterialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position, the bind index minus one, and the cursor offset.
         * Ratio is ordinal 3, bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Material_id = new Property(1, Integer.class, "material_id", false, "MATERIAL_ID");
        public final static Property Play_date = new Property(2, String.class, "play_date", false, "PLAY_DATE");
        public final static Property Ratio = new Property(3, Integer.class, "ratio", false, "RATIO");
    }


    public MaterialInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns except _id are nullable, which is why every field uses a boxed type.
        db.execSQL("CREATE TABLE " + constraint + "\"MaterialInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATERIAL_ID\" INTEGER," + // 1: material_id
                "\"PLAY_DATE\" TEXT," + // 2: play_date
                "\"RATIO\" INTEGER);"); // 3: ratio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MaterialInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialInfo entity) {
        // The statement is reused and null fields are skipped below. Clearing is what makes them
        // NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid to _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(2, material_id);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(3, play_date);
        }
 
        Integer ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindLong(4, ratio);
        }
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(2, material_id);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(3, play_date);
        }
 
        Integer ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindLong(4, ratio);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns begin. With offset 5, ratio is read from column 8.
     */
    @Override
    public MaterialInfo readEntity(Cursor cursor, int offset) {
        MaterialInfo entity = new MaterialInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // material_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // play_date
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // ratio
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaterialInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaterial_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPlay_date(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRatio(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /**
     * Copies the SQLite rowid into the entity so later updates and deletes address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MaterialInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaterialInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null here, unlike getKey, which returns null for a null entity.
     */
    @Override
    public boolean hasKey(MaterialInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
