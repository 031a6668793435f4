/*
 * Maps WelcomeBill objects to rows of the WelcomeBill SQLite table for greenDAO's AbstractDao,
 * which runs the generic insert, update, load and query operations and calls back into the hooks
 * here. The column layout appears in three places that must stay in step: the Property ordinals,
 * the column order in createTable, and the positions used by bindValues (ordinal plus one) and
 * readEntity (offset plus ordinal). Writes go through either bindValues overload. Reads go through
 * readKey and the two readEntity forms. After an insert, updateKeyAfterInsert copies the new row
 * id back into the entity.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.WelcomeBill;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WelcomeBill".
*/
public class WelcomeBillDao extends AbstractDao<WelcomeBill, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which spell the name out
     * rather than reading this constant.
     */
    public static final String TABLENAME = "WelcomeBill";

    /**
     * Properties of entity WelcomeBill.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and its column "_id" is the
         * INTEGER PRIMARY KEY that SQLite treats as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's zero-based position in createTable and readEntity, and
         * bindValues binds it at ordinal + 1, so Guid (ordinal 1) is bound at index 2.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Del = new Property(2, Integer.class, "del", false, "DEL");
        public final static Property Play_date = new Property(3, String.class, "play_date", false, "PLAY_DATE");
        public final static Property Down_url = new Property(4, String.class, "down_url", false, "DOWN_URL");
        public final static Property Play_url = new Property(5, String.class, "play_url", false, "PLAY_URL");
        public final static Property Down = new Property(6, Integer.class, "down", false, "DOWN");
        public final static Property Play = new Property(7, Integer.class, "play", false, "PLAY");
        public final static Property Material_id = new Property(8, Integer.class, "material_id", false, "MATERIAL_ID");
        public final static Property Material_no = new Property(9, Integer.class, "material_no", false, "MATERIAL_NO");
        public final static Property Position = new Property(10, Integer.class, "position", false, "POSITION");
        public final static Property Stalls = new Property(11, Integer.class, "stalls", false, "STALLS");
        public final static Property Wel_guid = new Property(12, String.class, "wel_guid", false, "WEL_GUID");
        public final static Property Wel_content = new Property(13, String.class, "wel_content", false, "WEL_CONTENT");
        public final static Property Bomp7_guid = new Property(14, String.class, "bomp7_guid", false, "BOMP7_GUID");
    }


    public WelcomeBillDao(DaoConfig config) {
        super(config);
    }
    
    public WelcomeBillDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than _id has a NOT NULL constraint, so every field may be stored as
        // NULL. Because "_id" is INTEGER PRIMARY KEY, it aliases the rowid, and inserting NULL
        // there lets SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"WelcomeBill\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GUID\" TEXT," + // 1: guid
                "\"DEL\" INTEGER," + // 2: del
                "\"PLAY_DATE\" TEXT," + // 3: play_date
                "\"DOWN_URL\" TEXT," + // 4: down_url
                "\"PLAY_URL\" TEXT," + // 5: play_url
                "\"DOWN\" INTEGER," + // 6: down
                "\"PLAY\" INTEGER," + // 7: play
                "\"MATERIAL_ID\" INTEGER," + // 8: material_id
                "\"MATERIAL_NO\" INTEGER," + // 9: material_no
                "\"POSITION\" INTEGER," + // 10: position
                "\"STALLS\" INTEGER," + // 11: stalls
                "\"WEL_GUID\" TEXT," + // 12: wel_guid
                "\"WEL_CONTENT\" TEXT," + // 13: wel_content
                "\"BOMP7_GUID\" TEXT);"); // 14: bomp7_guid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WelcomeBill\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared INSERT or UPDATE statement from the entity's getters, using 1-based
     * parameter indexes that are one more than the Property ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WelcomeBill entity) {
        // Clearing first resets every parameter to NULL. When the statement is reused, a field
        // that is null on this entity is then written as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        // Integer fields are widened to long because the statement binds all integers through
        // bindLong.
        Integer del = entity.getDel();
        if (del != null) {
            stmt.bindLong(3, del);
        }
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(4, play_date);
        }
 
        String down_url = entity.getDown_url();
        if (down_url != null) {
            stmt.bindString(5, down_url);
        }
 
        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(6, play_url);
        }
 
        Integer down = entity.getDown();
        if (down != null) {
            stmt.bindLong(7, down);
        }
 
        Integer play = entity.getPlay();
        if (play != null) {
            stmt.bindLong(8, play);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(9, material_id);
        }
 
        Integer material_no = entity.getMaterial_no();
        if (material_no != null) {
            stmt.bindLong(10, material_no);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position);
        }
 
        Integer stalls = entity.getStalls();
        if (stalls != null) {
            stmt.bindLong(12, stalls);
        }
 
        String wel_guid = entity.getWel_guid();
        if (wel_guid != null) {
            stmt.bindString(13, wel_guid);
        }
 
        String wel_content = entity.getWel_content();
        if (wel_content != null) {
            stmt.bindString(14, wel_content);
        }
 
        String bomp7_guid = entity.getBomp7_guid();
        if (bomp7_guid != null) {
            stmt.bindString(15, bomp7_guid);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but to Android's SQLiteStatement
     * directly, so both overloads must change together when a column is added, removed or
     * reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WelcomeBill entity) {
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
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(4, play_date);
        }
 
        String down_url = entity.getDown_url();
        if (down_url != null) {
            stmt.bindString(5, down_url);
        }
 
        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(6, play_url);
        }
 
        Integer down = entity.getDown();
        if (down != null) {
            stmt.bindLong(7, down);
        }
 
        Integer play = entity.getPlay();
        if (play != null) {
            stmt.bindLong(8, play);
        }
 
        Integer material_id = entity.getMaterial_id();
        if (material_id != null) {
            stmt.bindLong(9, material_id);
        }
 
        Integer material_no = entity.getMaterial_no();
        if (material_no != null) {
            stmt.bindLong(10, material_no);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position);
        }
 
        Integer stalls = entity.getStalls();
        if (stalls != null) {
            stmt.bindLong(12, stalls);
        }
 
        String wel_guid = entity.getWel_guid();
        if (wel_guid != null) {
            stmt.bindString(13, wel_guid);
        }
 
        String wel_content = entity.getWel_content();
        if (wel_content != null) {
            stmt.bindString(14, wel_content);
        }
 
        String bomp7_guid = entity.getBomp7_guid();
        if (bomp7_guid != null) {
            stmt.bindString(15, bomp7_guid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read at offset +
        // 0, and a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WelcomeBill readEntity(Cursor cursor, int offset) {
        // Reads the fifteen columns at offset + ordinal, in Properties order, into the
        // constructor. The isNull checks keep SQL NULL as a Java null, because getInt and getLong
        // would otherwise give 0. With offset 3, guid comes from cursor column 4 and bomp7_guid
        // from column 17.
        WelcomeBill entity = new WelcomeBill(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // del
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // play_date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // down_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // play_url
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // down
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // play
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // material_id
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // material_no
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // position
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // stalls
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wel_guid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wel_content
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // bomp7_guid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WelcomeBill entity, int offset) {
        // Refreshes an existing instance in place with the same mapping, overwriting every field,
        // including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlay_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDown_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlay_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDown(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPlay(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMaterial_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaterial_no(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStalls(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWel_guid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWel_content(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBomp7_guid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WelcomeBill entity, long rowId) {
        // rowId is the value SQLite returned for the insert, which is the _id because that column
        // aliases the rowid. Storing it lets getKey and hasKey see the persisted key, and the
        // method also returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WelcomeBill entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WelcomeBill entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert copied it
        // in.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for this entity type.
        return true;
    }
    
}
