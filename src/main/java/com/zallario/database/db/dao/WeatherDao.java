package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.Weather;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Weather".
*/
public class WeatherDao extends AbstractDao<Weather, Long> {

    /**
     * Table name used by the DAO; createTable and dropTable repeat "Weather" as a literal, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "Weather";

    /**
     * Properties of entity Weather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column offset in readEntity and one less than the bind index
         * in bindValues, so columns must keep this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Moon = new Property(3, String.class, "moon", false, "MOON");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * Week is bound with bindLong but read back with getInt.
         */
        public final static Property Week = new Property(5, Integer.class, "week", false, "WEEK");
        public final static Property Temp = new Property(6, String.class, "temp", false, "TEMP");
        public final static Property Humi = new Property(7, String.class, "humi", false, "HUMI");
        public final static Property Info = new Property(8, String.class, "info", false, "INFO");
        public final static Property Direct = new Property(9, String.class, "direct", false, "DIRECT");
        public final static Property Power = new Property(10, String.class, "power", false, "POWER");
        public final static Property Today = new Property(11, String.class, "today", false, "TODAY");
        public final static Property One = new Property(12, String.class, "one", false, "ONE");
        public final static Property OneInfo = new Property(13, String.class, "oneInfo", false, "ONE_INFO");
        public final static Property Two = new Property(14, String.class, "two", false, "TWO");
        public final static Property TwoInfo = new Property(15, String.class, "twoInfo", false, "TWO_INFO");
        public final static Property Three = new Property(16, String.class, "three", false, "THREE");
        public final static Property ThreeInfo = new Property(17, String.class, "threeInfo", false, "THREE_INFO");
        public final static Property Last_time = new Property(18, Long.class, "last_time", false, "LAST_TIME");
    }


    /**
     * Constructor without a DaoSession.
     */
    public WeatherDao(DaoConfig config) {
        super(config);
    }
    
    public WeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, this can run on every open without failing when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the bind and read indices. "_id" as
        // INTEGER PRIMARY KEY is the SQLite rowid, so a row inserted with a NULL id gets a rowid
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"Weather\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY\" TEXT," + // 1: city
                "\"DATE\" TEXT," + // 2: date
                "\"MOON\" TEXT," + // 3: moon
                "\"TIME\" TEXT," + // 4: time
                "\"WEEK\" INTEGER," + // 5: week
                "\"TEMP\" TEXT," + // 6: temp
                "\"HUMI\" TEXT," + // 7: humi
                "\"INFO\" TEXT," + // 8: info
                "\"DIRECT\" TEXT," + // 9: direct
                "\"POWER\" TEXT," + // 10: power
                "\"TODAY\" TEXT," + // 11: today
                "\"ONE\" TEXT," + // 12: one
                "\"ONE_INFO\" TEXT," + // 13: oneInfo
                "\"TWO\" TEXT," + // 14: two
                "\"TWO_INFO\" TEXT," + // 15: twoInfo
                "\"THREE\" TEXT," + // 16: three
                "\"THREE_INFO\" TEXT," + // 17: threeInfo
                "\"LAST_TIME\" INTEGER);"); // 18: last_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Weather\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Weather entity) {
        // Statements are reused and null fields are skipped below, so without clearing, a value
        // from the previous entity would stay bound; unbound parameters are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the rowid on insert and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            // Parameters are 1-based, so the index is the ordinal plus one: city is ordinal 1 and
            // index 2, last_time is ordinal 18 and index 19.
            stmt.bindLong(1, id);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String moon = entity.getMoon();
        if (moon != null) {
            stmt.bindString(4, moon);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            stmt.bindLong(6, week);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(7, temp);
        }
 
        String humi = entity.getHumi();
        if (humi != null) {
            stmt.bindString(8, humi);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(9, info);
        }
 
        String direct = entity.getDirect();
        if (direct != null) {
            stmt.bindString(10, direct);
        }
 
        String power = entity.getPower();
        if (power != null) {
            stmt.bindString(11, power);
        }
 
        String today = entity.getToday();
        if (today != null) {
            stmt.bindString(12, today);
        }
 
        String one = entity.getOne();
        if (one != null) {
            stmt.bindString(13, one);
        }
 
        String oneInfo = entity.getOneInfo();
        if (oneInfo != null) {
            stmt.bindString(14, oneInfo);
        }
 
        String two = entity.getTwo();
        if (two != null) {
            stmt.bindString(15, two);
        }
 
        String twoInfo = entity.getTwoInfo();
        if (twoInfo != null) {
            stmt.bindString(16, twoInfo);
        }
 
        String three = entity.getThree();
        if (three != null) {
            stmt.bindString(17, three);
        }
 
        String threeInfo = entity.getThreeInfo();
        if (threeInfo != null) {
            stmt.bindString(18, threeInfo);
        }
 
        Long last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindLong(19, last_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Weather entity) {
        // Same bindings for the platform SQLiteStatement; keep them identical to the
        // DatabaseStatement version.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String moon = entity.getMoon();
        if (moon != null) {
            stmt.bindString(4, moon);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            stmt.bindLong(6, week);
        }
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(7, temp);
        }
 
        String humi = entity.getHumi();
        if (humi != null) {
            stmt.bindString(8, humi);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(9, info);
        }
 
        String direct = entity.getDirect();
        if (direct != null) {
            stmt.bindString(10, direct);
        }
 
        String power = entity.getPower();
        if (power != null) {
            stmt.bindString(11, power);
        }
 
        String today = entity.getToday();
        if (today != null) {
            stmt.bindString(12, today);
        }
 
        String one = entity.getOne();
        if (one != null) {
            stmt.bindString(13, one);
        }
 
        String oneInfo = entity.getOneInfo();
        if (oneInfo != null) {
            stmt.bindString(14, oneInfo);
        }
 
        String two = entity.getTwo();
        if (two != null) {
            stmt.bindString(15, two);
        }
 
        String twoInfo = entity.getTwoInfo();
        if (twoInfo != null) {
            stmt.bindString(16, twoInfo);
        }
 
        String three = entity.getThree();
        if (three != null) {
            stmt.bindString(17, three);
        }
 
        String threeInfo = entity.getThreeInfo();
        if (threeInfo != null) {
            stmt.bindString(18, threeInfo);
        }
 
        Long last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindLong(19, last_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Weather readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; a NULL column gives a null field, not 0
        // or "".
        Weather entity = new Weather( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // moon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // week
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // temp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // humi
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // info
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // direct
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // power
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // today
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // one
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // oneInfo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // two
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // twoInfo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // three
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // threeInfo
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // last_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Weather entity, int offset) {
        // Refills an existing instance; every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMoon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeek(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTemp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHumi(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDirect(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPower(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToday(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOne(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOneInfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTwo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTwoInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThree(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThreeInfo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLast_time(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Weather entity, long rowId) {
        // Writes the new rowid into the entity so later updates and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Weather entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Weather entity) {
        // Unlike getKey, entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this table may be updated in place.
        return true;
    }
    
}
