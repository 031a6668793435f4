/*
 * Stores RtbAdInfo entities in a SQLite table through greenDAO's AbstractDao, keyed by a String
 * rather than by a row id. Four places share one 27-position layout: the Properties list, the
 * column list in createTable, the bind order in both bindValues methods, and the argument order in
 * readEntity. Column n of a row read at offset 0 is Property ordinal n and statement parameter n +
 * 1. Writes flow from entity getters through bindValues into a prepared statement, and reads flow
 * from a cursor through readEntity or readKey back into entity objects. Adding, removing or
 * reordering a column means changing all of these places together.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.RtbAdInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RtbAdInfo".
*/
public class RtbAdInfoDao extends AbstractDao<RtbAdInfo, String> {

    /**
     * Table name for AbstractDao; createTable and dropTable spell the name out literally instead
     * of reading this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "RtbAdInfo";

    /**
     * Properties of entity RtbAdInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; the ordinal is the cursor offset readEntity uses and is one less than the
         * bind index in bindValues, so Id is ordinal 0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Material_type = new Property(1, Integer.class, "material_type", false, "MATERIAL_TYPE");
        public final static Property Material_url = new Property(2, String.class, "material_url", false, "MATERIAL_URL");
        /**
         * The only property flagged as primary key; as ordinal 3 it is read from cursor column
         * offset + 3 in readKey and bound at parameter 4 in bindValues.
         */
        public final static Property Key = new Property(3, String.class, "key", true, "KEY");
        public final static Property Win_notice_url = new Property(4, String.class, "win_notice_url", false, "WIN_NOTICE_URL");
        public final static Property Expire_time = new Property(5, String.class, "expire_time", false, "EXPIRE_TIME");
        public final static Property Material_md5 = new Property(6, String.class, "material_md5", false, "MATERIAL_MD5");
        public final static Property Duration = new Property(7, Integer.class, "duration", false, "DURATION");
        public final static Property Req_id = new Property(8, String.class, "req_id", false, "REQ_ID");
        public final static Property Play_begin_url = new Property(9, String.class, "play_begin_url", false, "PLAY_BEGIN_URL");
        public final static Property Ad_slot_id = new Property(10, String.class, "ad_slot_id", false, "AD_SLOT_ID");
        /**
         * Long like Id, so it is bound with bindLong and read with getLong, whereas the Integer
         * properties are bound with bindLong but read back with getInt.
         */
        public final static Property SuccessTime = new Property(11, Long.class, "successTime", false, "SUCCESS_TIME");
        public final static Property No_ad_retry_freq = new Property(12, Integer.class, "no_ad_retry_freq", false, "NO_AD_RETRY_FREQ");
        public final static Property No_ad_rest_time = new Property(13, Integer.class, "no_ad_rest_time", false, "NO_AD_REST_TIME");
        public final static Property NoAdRetryTimes = new Property(14, Integer.class, "noAdRetryTimes", false, "NO_AD_RETRY_TIMES");
        public final static Property RTB_type = new Property(15, Integer.class, "RTB_type", false, "RTB_TYPE");
        public final static Property Error_count = new Property(16, Integer.class, "error_count", false, "ERROR_COUNT");
        public final static Property Error_type = new Property(17, Integer.class, "error_type", false, "ERROR_TYPE");
        public final static Property Ad_target = new Property(18, Integer.class, "ad_target", false, "AD_TARGET");
        public final static Property Ad_screenshot_type = new Property(19, Integer.class, "ad_screenshot_type", false, "AD_SCREENSHOT_TYPE");
        public final static Property Is_screenshot = new Property(20, Integer.class, "is_screenshot", false, "IS_SCREENSHOT");
        public final static Property Province_id = new Property(21, String.class, "province_id", false, "PROVINCE_ID");
        public final static Property Community_name = new Property(22, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bd_province_city = new Property(23, String.class, "bd_province_city", false, "BD_PROVINCE_CITY");
        public final static Property Bd_poi_name = new Property(24, String.class, "bd_poi_name", false, "BD_POI_NAME");
        public final static Property Bd_address = new Property(25, String.class, "bd_address", false, "BD_ADDRESS");
        /**
         * Ordinal 26 is the last, giving 27 columns, which matches the 27 bind parameters and the
         * 27 constructor arguments in readEntity.
         */
        public final static Property Bd_address_detail = new Property(26, String.class, "bd_address_detail", false, "BD_ADDRESS_DETAIL");
    }


    /**
     * Builds the DAO from its config alone; the two-argument constructor below also passes the
     * owning DaoSession to AbstractDao.
     */
    public RtbAdInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RtbAdInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The clause carries its own trailing space, so with ifNotExists true the SQL starts
        // CREATE TABLE IF NOT EXISTS "RtbAdInfo" (, and with false the name follows CREATE TABLE
        // directly and SQLite errors if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals; KEY is TEXT PRIMARY KEY NOT NULL, so
        // a row with a null key is rejected, while ID has no constraint and may be NULL or repeat
        // across rows.
        db.execSQL("CREATE TABLE " + constraint + "\"RtbAdInfo\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"MATERIAL_TYPE\" INTEGER," + // 1: material_type
                "\"MATERIAL_URL\" TEXT," + // 2: material_url
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 3: key
                "\"WIN_NOTICE_URL\" TEXT," + // 4: win_notice_url
                "\"EXPIRE_TIME\" TEXT," + // 5: expire_time
                "\"MATERIAL_MD5\" TEXT," + // 6: material_md5
                "\"DURATION\" INTEGER," + // 7: duration
                "\"REQ_ID\" TEXT," + // 8: req_id
                "\"PLAY_BEGIN_URL\" TEXT," + // 9: play_begin_url
                "\"AD_SLOT_ID\" TEXT," + // 10: ad_slot_id
                "\"SUCCESS_TIME\" INTEGER," + // 11: successTime
                "\"NO_AD_RETRY_FREQ\" INTEGER," + // 12: no_ad_retry_freq
                "\"NO_AD_REST_TIME\" INTEGER," + // 13: no_ad_rest_time
                "\"NO_AD_RETRY_TIMES\" INTEGER," + // 14: noAdRetryTimes
                "\"RTB_TYPE\" INTEGER," + // 15: RTB_type
                "\"ERROR_COUNT\" INTEGER," + // 16: error_count
                "\"ERROR_TYPE\" INTEGER," + // 17: error_type
                "\"AD_TARGET\" INTEGER," + // 18: ad_target
                "\"AD_SCREENSHOT_TYPE\" INTEGER," + // 19: ad_screenshot_type
                "\"IS_SCREENSHOT\" INTEGER," + // 20: is_screenshot
                "\"PROVINCE_ID\" TEXT," + // 21: province_id
                "\"COMMUNITY_NAME\" TEXT," + // 22: community_name
                "\"BD_PROVINCE_CITY\" TEXT," + // 23: bd_province_city
                "\"BD_POI_NAME\" TEXT," + // 24: bd_poi_name
                "\"BD_ADDRESS\" TEXT," + // 25: bd_address
                "\"BD_ADDRESS_DETAIL\" TEXT);"); // 26: bd_address_detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "RtbAdInfo"; with false, dropping a
        // table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RtbAdInfo\"";
        db.execSQL(sql);
    }

    /**
     * Copies each entity field into a greenDAO DatabaseStatement at parameter ordinal + 1, because
     * SQL parameters are 1-based; a null field is left unbound. The body must stay identical to
     * the SQLiteStatement overload, since both write paths fill the same columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RtbAdInfo entity) {
        // The statement is reused across rows, so earlier values are cleared first; without this,
        // a field that is null in this entity would keep the previous entity's value instead of
        // being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // ID is an ordinary column, not the row id, so it is bound only when the entity has
            // one and is otherwise stored as NULL.
            stmt.bindLong(1, id);
        }
 
        Integer material_type = entity.getMaterial_type();
        if (material_type != null) {
            // Integer fields widen to long for bindLong and land unchanged in the INTEGER column;
            // reading uses getInt, so the round trip keeps the value.
            stmt.bindLong(2, material_type);
        }
 
        String material_url = entity.getMaterial_url();
        if (material_url != null) {
            stmt.bindString(3, material_url);
        }
 
        String key = entity.getKey();
        if (key != null) {
            // A null key leaves parameter 4 unbound, which SQLite treats as NULL, so an insert
            // then fails on the NOT NULL primary key.
            stmt.bindString(4, key);
        }
 
        String win_notice_url = entity.getWin_notice_url();
        if (win_notice_url != null) {
            stmt.bindString(5, win_notice_url);
        }
 
        String expire_time = entity.getExpire_time();
        if (expire_time != null) {
            // The expiry value is kept as TEXT, bound with bindString and read back with
            // getString, so this class does no date parsing or formatting.
            stmt.bindString(6, expire_time);
        }
 
        String material_md5 = entity.getMaterial_md5();
        if (material_md5 != null) {
            stmt.bindString(7, material_md5);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }
 
        String req_id = entity.getReq_id();
        if (req_id != null) {
            stmt.bindString(9, req_id);
        }
 
        String play_begin_url = entity.getPlay_begin_url();
        if (play_begin_url != null) {
            stmt.bindString(10, play_begin_url);
        }
 
        String ad_slot_id = entity.getAd_slot_id();
        if (ad_slot_id != null) {
            stmt.bindString(11, ad_slot_id);
        }
 
        Long successTime = entity.getSuccessTime();
        if (successTime != null) {
            // Bound as a long, so values outside the int range survive; readEntity reads this
            // column back with getLong for the same reason.
            stmt.bindLong(12, successTime);
        }
 
        Integer no_ad_retry_freq = entity.getNo_ad_retry_freq();
        if (no_ad_retry_freq != null) {
            stmt.bindLong(13, no_ad_retry_freq);
        }
 
        Integer no_ad_rest_time = entity.getNo_ad_rest_time();
        if (no_ad_rest_time != null) {
            stmt.bindLong(14, no_ad_rest_time);
        }
 
        Integer noAdRetryTimes = entity.getNoAdRetryTimes();
        if (noAdRetryTimes != null) {
            stmt.bindLong(15, noAdRetryTimes);
        }
 
        Integer RTB_type = entity.getRTB_type();
        if (RTB_type != null) {
            stmt.bindLong(16, RTB_type);
        }
 
        Integer error_count = entity.getError_count();
        if (error_count != null) {
            stmt.bindLong(17, error_count);
        }
 
        Integer error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindLong(18, error_type);
        }
 
        Integer ad_target = entity.getAd_target();
        if (ad_target != null) {
            stmt.bindLong(19, ad_target);
        }
 
        Integer ad_screenshot_type = entity.getAd_screenshot_type();
        if (ad_screenshot_type != null) {
            stmt.bindLong(20, ad_screenshot_type);
        }
 
        Integer is_screenshot = entity.getIs_screenshot();
        if (is_screenshot != null) {
            stmt.bindLong(21, is_screenshot);
        }
 
        String province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindString(22, province_id);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(23, community_name);
        }
 
        String bd_province_city = entity.getBd_province_city();
        if (bd_province_city != null) {
            stmt.bindString(24, bd_province_city);
        }
 
        String bd_poi_name = entity.getBd_poi_name();
        if (bd_poi_name != null) {
            stmt.bindString(25, bd_poi_name);
        }
 
        String bd_address = entity.getBd_address();
        if (bd_address != null) {
            stmt.bindString(26, bd_address);
        }
 
        String bd_address_detail = entity.getBd_address_detail();
        if (bd_address_detail != null) {
            // Parameter 27 is the last, matching the 27 columns declared in createTable; a new
            // column would need parameter 28 here and in the other overload.
            stmt.bindString(27, bd_address_detail);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for a plain Android SQLiteStatement; if the
     * two ever differ, rows written through one path would be stored differently from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RtbAdInfo entity) {
        // Cleared for the same reason as in the other overload, so null fields become NULL rather
        // than carrying over earlier values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer material_type = entity.getMaterial_type();
        if (material_type != null) {
            stmt.bindLong(2, material_type);
        }
 
        String material_url = entity.getMaterial_url();
        if (material_url != null) {
            stmt.bindString(3, material_url);
        }
 
        String key = entity.getKey();
        if (key != null) {
            // The key again goes to parameter 4; the parameter numbers here must stay equal to
            // those in the DatabaseStatement overload.
            stmt.bindString(4, key);
        }
 
        String win_notice_url = entity.getWin_notice_url();
        if (win_notice_url != null) {
            stmt.bindString(5, win_notice_url);
        }
 
        String expire_time = entity.getExpire_time();
        if (expire_time != null) {
            stmt.bindString(6, expire_time);
        }
 
        String material_md5 = entity.getMaterial_md5();
        if (material_md5 != null) {
            stmt.bindString(7, material_md5);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }
 
        String req_id = entity.getReq_id();
        if (req_id != null) {
            stmt.bindString(9, req_id);
        }
 
        String play_begin_url = entity.getPlay_begin_url();
        if (play_begin_url != null) {
            stmt.bindString(10, play_begin_url);
        }
 
        String ad_slot_id = entity.getAd_slot_id();
        if (ad_slot_id != null) {
            stmt.bindString(11, ad_slot_id);
        }
 
        Long successTime = entity.getSuccessTime();
        if (successTime != null) {
            stmt.bindLong(12, successTime);
        }
 
        Integer no_ad_retry_freq = entity.getNo_ad_retry_freq();
        if (no_ad_retry_freq != null) {
            stmt.bindLong(13, no_ad_retry_freq);
        }
 
        Integer no_ad_rest_time = entity.getNo_ad_rest_time();
        if (no_ad_rest_time != null) {
            stmt.bindLong(14, no_ad_rest_time);
        }
 
        Integer noAdRetryTimes = entity.getNoAdRetryTimes();
        if (noAdRetryTimes != null) {
            stmt.bindLong(15, noAdRetryTimes);
        }
 
        Integer RTB_type = entity.getRTB_type();
        if (RTB_type != null) {
            stmt.bindLong(16, RTB_type);
        }
 
        Integer error_count = entity.getError_count();
        if (error_count != null) {
            stmt.bindLong(17, error_count);
        }
 
        Integer error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindLong(18, error_type);
        }
 
        Integer ad_target = entity.getAd_target();
        if (ad_target != null) {
            stmt.bindLong(19, ad_target);
        }
 
        Integer ad_screenshot_type = entity.getAd_screenshot_type();
        if (ad_screenshot_type != null) {
            stmt.bindLong(20, ad_screenshot_type);
        }
 
        Integer is_screenshot = entity.getIs_screenshot();
        if (is_screenshot != null) {
            stmt.bindLong(21, is_screenshot);
        }
 
        String province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindString(22, province_id);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(23, community_name);
        }
 
        String bd_province_city = entity.getBd_province_city();
        if (bd_province_city != null) {
            stmt.bindString(24, bd_province_city);
        }
 
        String bd_poi_name = entity.getBd_poi_name();
        if (bd_poi_name != null) {
            stmt.bindString(25, bd_poi_name);
        }
 
        String bd_address = entity.getBd_address();
        if (bd_address != null) {
            stmt.bindString(26, bd_address);
        }
 
        String bd_address_detail = entity.getBd_address_detail();
        if (bd_address_detail != null) {
            stmt.bindString(27, bd_address_detail);
        }
    }

    /**
     * The key is a caller-supplied String, not the SQLite row id, so rowId is ignored and the
     * entity's existing key is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(RtbAdInfo entity, long rowId) {
        return entity.getKey();
    }

    @Override
    public String getKey(RtbAdInfo entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RtbAdInfo entity) {
        // Unlike getKey, this calls the getter directly, so the entity must not be null; any
        // non-null key string counts as having a key.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter, as the three-argument readEntity below shows, so true tells
        // AbstractDao that existing entity objects of this type can be changed.
        return true;
    }
    
    /**
     * Builds a new entity from 27 consecutive columns starting at offset, which is non-zero when
     * the row holds other columns before these; with offset 5, for example, the key comes from
     * column 8. The constructor arguments must follow Property ordinal order.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public RtbAdInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a SQL NULL becomes a Java null instead of
        // being converted by getLong, getInt or getString.
        RtbAdInfo entity = new RtbAdInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // material_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // material_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // key
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // win_notice_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expire_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // material_md5
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // req_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // play_begin_url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ad_slot_id
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // successTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // no_ad_retry_freq
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // no_ad_rest_time
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // noAdRetryTimes
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // RTB_type
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // error_count
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // error_type
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // ad_target
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // ad_screenshot_type
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // is_screenshot
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // province_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // community_name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bd_province_city
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // bd_poi_name
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // bd_address
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // bd_address_detail
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same column layout as the other
     * readEntity, so a field whose column is NULL is set to null rather than left with its old
     * value.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public void readEntity(Cursor cursor, RtbAdInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaterial_type(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMaterial_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The key is overwritten too, so after this call the entity's identity is whatever row the
        // cursor points at.
        entity.setKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWin_notice_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpire_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaterial_md5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setReq_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlay_begin_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAd_slot_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read with getLong to match its Long type; getInt here would truncate values beyond the
        // int range.
        entity.setSuccessTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNo_ad_retry_freq(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setNo_ad_rest_time(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setNoAdRetryTimes(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRTB_type(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setError_count(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setError_type(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setAd_target(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAd_screenshot_type(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIs_screenshot(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setProvince_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCommunity_name(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBd_province_city(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBd_poi_name(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBd_address(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Offset + 26 is the last column of the layout; a new column would need offset + 27 here
        // and in the other readEntity.
        entity.setBd_address_detail(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /**
     * Reads only the primary key, at offset + 3 because KEY is ordinal 3; with offset 0 that is
     * the fourth column, and a NULL column yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    
}
