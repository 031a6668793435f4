/*
 * Maps CardOpenDoorRecord entities to and from an eleven-column SQLite table for greenDAO.
 * createTable and dropTable manage the table itself. bindValues copies an entity's fields into
 * statement parameters, while readKey and the two readEntity methods turn cursor rows back into
 * entities. All of them share one column order: Properties ordinal n, the n-th column in
 * createTable, statement parameter n+1 and cursor column offset+n are the same field, so a column
 * that is added or moved must change in every place at once. After an insert, updateKeyAfterInsert
 * writes the assigned rowid back into the entity.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.CardOpenDoorRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CardOpenDoorRecord".
*/
public class CardOpenDoorRecordDao extends AbstractDao<CardOpenDoorRecord, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because greenDAO's DaoConfig
     * reads this static field to name the table in the statements it builds.
     */
    public static final String TABLENAME = "CardOpenDoorRecord";

    /**
     * Properties of entity CardOpenDoorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the column's position in
         * createTable and the cursor index used in readEntity. The true marks the primary key, and
         * the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Card_number = new Property(1, String.class, "card_number", false, "CARD_NUMBER");
        public final static Property Card_class = new Property(2, Integer.class, "card_class", false, "CARD_CLASS");
        public final static Property Error_code = new Property(3, Integer.class, "error_code", false, "ERROR_CODE");
        public final static Property Occur_time = new Property(4, String.class, "occur_time", false, "OCCUR_TIME");
        public final static Property Is_success = new Property(5, Integer.class, "is_success", false, "IS_SUCCESS");
        public final static Property Pic_key = new Property(6, String.class, "pic_key", false, "PIC_KEY");
        public final static Property Open_type = new Property(7, Integer.class, "open_type", false, "OPEN_TYPE");
        /**
         * Declared Boolean but kept in an INTEGER column as 1 or 0; see bindValues and readEntity
         * for the conversion.
         */
        public final static Property IsIndependent = new Property(8, Boolean.class, "isIndependent", false, "IS_INDEPENDENT");
        public final static Property Followpic_key = new Property(9, String.class, "followpic_key", false, "FOLLOWPIC_KEY");
        public final static Property Ystemp = new Property(10, String.class, "ystemp", false, "YSTEMP");
    }

    public CardOpenDoorRecordDao(DaoConfig config) {
        super(config);
    }
    
    public CardOpenDoorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, SQLite raises an
        // error if the table exists. Because _id is INTEGER PRIMARY KEY, SQLite uses it as the
        // rowid and assigns a value when none is bound.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CardOpenDoorRecord\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CARD_NUMBER\" TEXT," + // 1: card_number
                "\"CARD_CLASS\" INTEGER," + // 2: card_class
                "\"ERROR_CODE\" INTEGER," + // 3: error_code
                "\"OCCUR_TIME\" TEXT," + // 4: occur_time
                "\"IS_SUCCESS\" INTEGER," + // 5: is_success
                "\"PIC_KEY\" TEXT," + // 6: pic_key
                "\"OPEN_TYPE\" INTEGER," + // 7: open_type
                "\"IS_INDEPENDENT\" INTEGER," + // 8: isIndependent
                "\"FOLLOWPIC_KEY\" TEXT," + // 9: followpic_key
                "\"YSTEMP\" TEXT);"); // 10: ystemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; the rows in the table are lost
        // either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CardOpenDoorRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardOpenDoorRecord entity) {
        // The statement may be reused for several entities, and null fields below are left
        // unbound. Clearing first makes those parameters SQL NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the rowid and updateKeyAfterInsert
        // copies it back. Parameter indices are the Properties ordinal plus one because statement
        // parameters start at 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String card_number = entity.getCard_number();
        if (card_number != null) {
            stmt.bindString(2, card_number);
        }
 
        Integer card_class = entity.getCard_class();
        if (card_class != null) {
            stmt.bindLong(3, card_class);
        }
 
        Integer error_code = entity.getError_code();
        if (error_code != null) {
            stmt.bindLong(4, error_code);
        }
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(5, occur_time);
        }
 
        Integer is_success = entity.getIs_success();
        if (is_success != null) {
            stmt.bindLong(6, is_success);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(7, pic_key);
        }
 
        Integer open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindLong(8, open_type);
        }
 
        Boolean isIndependent = entity.getIsIndependent();
        if (isIndependent != null) {
            // True binds 1, false binds 0, and null stays NULL.
            stmt.bindLong(9, isIndependent ? 1L: 0L);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(10, followpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(11, ystemp);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload but on a raw Android SQLiteStatement; the
     * two must stay identical or rows written through one path would read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardOpenDoorRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String card_number = entity.getCard_number();
        if (card_number != null) {
            stmt.bindString(2, card_number);
        }
 
        Integer card_class = entity.getCard_class();
        if (card_class != null) {
            stmt.bindLong(3, card_class);
        }
 
        Integer error_code = entity.getError_code();
        if (error_code != null) {
            stmt.bindLong(4, error_code);
        }
 
        String occur_time = entity.getOccur_time();
        if (occur_time != null) {
            stmt.bindString(5, occur_time);
        }
 
        Integer is_success = entity.getIs_success();
        if (is_success != null) {
            stmt.bindLong(6, is_success);
        }
 
        String pic_key = entity.getPic_key();
        if (pic_key != null) {
            stmt.bindString(7, pic_key);
        }
 
        Integer open_type = entity.getOpen_type();
        if (open_type != null) {
            stmt.bindLong(8, open_type);
        }
 
        Boolean isIndependent = entity.getIsIndependent();
        if (isIndependent != null) {
            stmt.bindLong(9, isIndependent ? 1L: 0L);
        }
 
        String followpic_key = entity.getFollowpic_key();
        if (followpic_key != null) {
            stmt.bindString(10, followpic_key);
        }
 
        String ystemp = entity.getYstemp();
        if (ystemp != null) {
            stmt.bindString(11, ystemp);
        }
    }

    /**
     * Reads only the key column at offset and returns null for a NULL column, so a missing key is
     * never turned into a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CardOpenDoorRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL stays null instead of becoming 0 or
        // false. Columns are read at offset plus ordinal: with offset 3, as when these columns
        // follow three others in a joined cursor, id comes from column 3 and ystemp from column
        // 13. isIndependent reads any nonzero value as true, so a stored 1 gives true and a stored
        // 0 gives false.
        CardOpenDoorRecord entity = new CardOpenDoorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // card_number
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // card_class
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // error_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // occur_time
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_success
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pic_key
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // open_type
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isIndependent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // followpic_key
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ystemp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CardOpenDoorRecord entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting fields to null where
        // columns are NULL, so none of the entity's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard_number(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCard_class(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setError_code(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOccur_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_success(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPic_key(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpen_type(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsIndependent(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setFollowpic_key(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYstemp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CardOpenDoorRecord entity, long rowId) {
        // Receives the rowid SQLite assigned; since _id is the rowid, storing it as the id lets
        // later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CardOpenDoorRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CardOpenDoorRecord entity) {
        // Unlike getKey this calls a method on the entity, so the caller must pass a non-null
        // entity; a null id reports that there is no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True marks the entity as mutable, which the three-argument readEntity relies on because
        // it refills an existing object through setters.
        return true;
    }

}
