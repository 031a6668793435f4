/*
 * Maps DefaultPlay entities to and from the "DefaultPlay" SQLite table through greenDAO's
 * AbstractDao, with a Long key in the "_id" column and ten further columns, two TEXT for guid and
 * down_url/play_url aside and the rest INTEGER. Writing flows through bindValues, which fills an
 * insert or update statement field by field, and updateKeyAfterInsert, which returns the assigned
 * row id to the entity. Reading flows through readKey and the two readEntity overloads, which take
 * columns from a cursor starting at a caller-given offset. Property ordinals, table column order,
 * bind indexes and cursor offsets share a single ordering that every method depends on.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.DefaultPlay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DefaultPlay".
*/
public class DefaultPlayDao extends AbstractDao<DefaultPlay, Long> {

    public static final String TABLENAME = "DefaultPlay";

    /**
     * Properties of entity DefaultPlay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * only Id has the flag set, matching the single PRIMARY KEY column in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Del = new Property(2, Integer.class, "del", false, "DEL");
        public final static Property Down_url = new Property(3, String.class, "down_url", false, "DOWN_URL");
        public final static Property Play_url = new Property(4, String.class, "play_url", false, "PLAY_URL");
        public final static Property Down = new Property(5, Integer.class, "down", false, "DOWN");
        public final static Property Play = new Property(6, Integer.class, "play", false, "PLAY");
        public final static Property Film_length = new Property(7, Integer.class, "film_length", false, "FILM_LENGTH");
        public final static Property Play_level = new Property(8, Integer.class, "play_level", false, "PLAY_LEVEL");
        public final static Property Is_default = new Property(9, Integer.class, "is_default", false, "IS_DEFAULT");
        /**
         * Material_id is the last property, ordinal 10, so it binds at index 11 and is read from
         * cursor column offset + 10.
         */
        public final static Property Material_id = new Property(10, Integer.class, "material_id", false, "MATERIAL_ID");
    }


    public DefaultPlayDao(DaoConfig config) {
        super(config);
    }
    
    public DefaultPlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE TABLE statement fails when the table is already
        // present; with true it leaves the existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The "_id" INTEGER PRIMARY KEY column is SQLite's row id, so inserting with no id bound
        // lets SQLite pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"DefaultPlay\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GUID\" TEXT," + // 1: guid
                "\"DEL\" INTEGER," + // 2: del
                "\"DOWN_URL\" TEXT," + // 3: down_url
                "\"PLAY_URL\" TEXT," + // 4: play_url
                "\"DOWN\" INTEGER," + // 5: down
                "\"PLAY\" INTEGER," + // 6: play
                "\"FILM_LENGTH\" INTEGER," + // 7: film_length
                "\"PLAY_LEVEL\" INTEGER," + // 8: play_level
                "\"IS_DEFAULT\" INTEGER," + // 9: is_default
                "\"MATERIAL_ID\" INTEGER);"); // 10: material_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DefaultPlay\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefaultPlay entity) {
        // Clearing is required because fields that are null are skipped rather than bound, and a
        // reused statement would otherwise insert the previous entity's values in their place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            // Bind indexes are the property ordinal plus one: guid is ordinal 1, so it binds at
            // index 2.
            stmt.bindString(2, guid);
        }
 
        Integer del = entity.getDel();
        if (del != null) {
            // Integer fields such as del are widened to long because the statement binds integers
            // only as long values; readEntity reads them back with getInt.
            stmt.bindLong(3, del);
        }
 
        String down_url = entity.getDown_url();
        if (down_url != null) {
            stmt.bindString(4, down_url);
        }
 
        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(5, play_url);
        }
 
        Integer down = entity.getDown();
        if (down != null) {
            stmt.bindLong(6, down);
        }
 
        Integer play = entity.getPlay();
        if (play != null) {
            stmt.bindLong(7, play);
        }
 
        Integer film_length = entity.getFilm_length();
        if (film_length != null) {
            stmt.bindLong(8, film_length);
        }
 
        Integer play_level = entity.getPlay_level();
        if (play_level != null) {
            stmt.bindLong(9, play_level);
        }
 
        Integer is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindLong(10, is_default);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            // The final bind index is 11, one per column in createTable; any new column needs its
            // next index here and in the SQLiteStatement overload.
            stmt.bindLong(11, material_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DefaultPlay entity) {
        // Same binding as the DatabaseStatement overload but for a platform SQLiteStatement; the
        // two must agree column for column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        Integer del = entity.getDel();
        if (del != null) {
            stmt.bindLong(3, del);
        }
 
        String down_url = entity.getDown_url();
        if (down_url != null) {
            stmt.bindString(4, down_url);
        }
 
        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(5, play_url);
        }
 
        Integer down = entity.getDown();
        if (down != null) {
            stmt.bindLong(6, down);
        }
 
        Integer play = entity.getPlay();
        if (play != null) {
            stmt.bindLong(7, play);
        }
 
        Integer film_length = entity.getFilm_length();
        if (film_length != null) {
            stmt.bindLong(8, film_length);
        }
 
        Integer play_level = entity.getPlay_level();
        if (play_level != null) {
            stmt.bindLong(9, play_level);
        }
 
        Integer is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindLong(10, is_default);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(11, material_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL there yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DefaultPlay readEntity(Cursor cursor, int offset) {
        // Column positions are offset plus ordinal, each guarded by isNull so SQL NULL maps to
        // Java null; with offset 5, for example, play_url (ordinal 4) comes from column 9 and
        // material_id from column 15.
        DefaultPlay entity = new DefaultPlay(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // del
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // down_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // play_url
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // down
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // play
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // film_length
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // play_level
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // is_default
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // material_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DefaultPlay entity, int offset) {
        // Refreshes every field of an existing entity in place from the same column positions the
        // constructing overload uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDown_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlay_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDown(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPlay(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFilm_length(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPlay_level(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIs_default(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMaterial_id(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DefaultPlay entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so it holds its key after an insert
        // that started with a null id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DefaultPlay entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DefaultPlay entity) {
        // The entity is dereferenced here, so a null argument is not accepted, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
