/*
 * Maps PlayBill objects to and from the SQLite table "PlayBill" through greenDAO's AbstractDao,
 * with a Long "_id" as the key. Properties assigns each of the 26 fields an ordinal from 0 to 25,
 * and that ordinal ties everything together: it is the column's position in createTable, its bind
 * index minus one in both bindValues overloads, and its offset in both readEntity methods. Writing
 * goes entity → bindValues → statement parameters; reading goes cursor row → readEntity → a new or
 * existing PlayBill. Adding, removing or reordering a column means changing the Properties list,
 * the CREATE TABLE string, both bindValues bodies and both readEntity bodies together, or values
 * will land in the wrong columns.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.PlayBill;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * 对播放单信息表进行查询，更新和删除 
 * 
 */  
public class PlayBillDao extends AbstractDao<PlayBill, Long> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable, since those build
     * their SQL from literals rather than from this constant.
     */
    public static final String TABLENAME = "PlayBill";

    /**
     * Properties of entity PlayBill.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal (column position), then the Java type, the property
         * name, the primary-key flag and the SQL column name. Id is the only property flagged
         * true, and its column is "_id", not "ID" like the other upper-cased names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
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
        public final static Property Adv_scene_name = new Property(12, String.class, "adv_scene_name", false, "ADV_SCENE_NAME");
        public final static Property Hotel_contract = new Property(13, String.class, "hotel_contract", false, "HOTEL_CONTRACT");
        public final static Property Eid = new Property(14, String.class, "eid", false, "EID");
        public final static Property Max_play_times = new Property(15, Integer.class, "max_play_times", false, "MAX_PLAY_TIMES");
        public final static Property Play_times = new Property(16, Integer.class, "play_times", false, "PLAY_TIMES");
        public final static Property Is_reach = new Property(17, Integer.class, "is_reach", false, "IS_REACH");
        public final static Property Screenshot_path = new Property(18, String.class, "screenshot_path", false, "SCREENSHOT_PATH");
        public final static Property Screenshot_url = new Property(19, String.class, "screenshot_url", false, "SCREENSHOT_URL");
        public final static Property Is_screenshot_upload = new Property(20, Integer.class, "is_screenshot_upload", false, "IS_SCREENSHOT_UPLOAD");
        public final static Property Screenshot_upload_times = new Property(21, Integer.class, "screenshot_upload_times", false, "SCREENSHOT_UPLOAD_TIMES");
        /**
         * Screen_time is kept as a plain Long and written unchanged, unlike Screen_date below,
         * which is converted.
         */
        public final static Property Screen_time = new Property(22, Long.class, "screen_time", false, "SCREEN_TIME");
        /**
         * The Java type is Date, but the column is declared INTEGER: the value is stored as epoch
         * milliseconds from getTime() and rebuilt with new Date(long) when read.
         */
        public final static Property Screen_date = new Property(23, Date.class, "screen_date", false, "SCREEN_DATE");
        public final static Property FileBucket = new Property(24, String.class, "fileBucket", false, "FILE_BUCKET");
        /**
         * FileKey is the last ordinal, 25, so a row has 26 columns and bindValues uses parameters
         * 1 to 26.
         */
        public final static Property FileKey = new Property(25, String.class, "fileKey", false, "FILE_KEY");
    }

    /**
     * Builds the DAO from its table configuration alone, without a DaoSession.
     */
    public PlayBillDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession as well, which is passed on to AbstractDao.
     */
    public PlayBillDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS "PlayBill" (", so
        // calling it when the table already exists does nothing. With false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with
        // _id left NULL gets the next rowid automatically. No other column has NOT NULL, so every
        // null field is stored as SQL NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PlayBill\" (" +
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
                "\"ADV_SCENE_NAME\" TEXT," + // 12: adv_scene_name
                "\"HOTEL_CONTRACT\" TEXT," + // 13: hotel_contract
                "\"EID\" TEXT," + // 14: eid
                "\"MAX_PLAY_TIMES\" INTEGER," + // 15: max_play_times
                "\"PLAY_TIMES\" INTEGER," + // 16: play_times
                "\"IS_REACH\" INTEGER," + // 17: is_reach
                "\"SCREENSHOT_PATH\" TEXT," + // 18: screenshot_path
                "\"SCREENSHOT_URL\" TEXT," + // 19: screenshot_url
                "\"IS_SCREENSHOT_UPLOAD\" INTEGER," + // 20: is_screenshot_upload
                "\"SCREENSHOT_UPLOAD_TIMES\" INTEGER," + // 21: screenshot_upload_times
                "\"SCREEN_TIME\" INTEGER," + // 22: screen_time
                "\"SCREEN_DATE\" INTEGER," + // 23: screen_date
                "\"FILE_BUCKET\" TEXT," + // 24: fileBucket
                "\"FILE_KEY\" TEXT);"); // 25: fileKey
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PlayBill\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayBill entity) {
        // Statements are reused across entities, and a null field is simply left unbound below.
        // Without clearing first, a slot skipped for this entity would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // Bind indexes are the property ordinal plus one because SQLite parameters count from 1;
        // for example guid has ordinal 1 and binds at index 2.
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        // Integer fields are bound with bindLong, which widens the int without loss; there is no
        // separate int binder.
        Integer del = entity.getDel();
        if (del != null){
            stmt.bindLong(3, del);
        }

        String play_date = entity.getPlay_date();
        if (play_date != null){
            stmt.bindString(4, play_date);
        }

        String down_url = entity.getDown_url();
        if (down_url != null){
            stmt.bindString(5,down_url);
        }

        String play_url = entity.getPlay_url();
        if (play_url != null){
            stmt.bindString(6,play_url);
        }

        Integer down = entity.getDown();
        if (down != null){
            stmt.bindLong(7,down);
        }

        Integer play = entity.getPlay();
        if (play != null){
            stmt.bindLong(8,play);
        }

        Integer material_id = entity.getMaterial_id();
        if (material_id != null){
            stmt.bindLong(9,material_id);
        }

        Integer material_no = entity.getMaterial_no();
        if (material_no != null){
            stmt.bindLong(10,material_no);
        }

        Integer position = entity.getPosition();
        if (position != null){
            stmt.bindLong(11,position);
        }

        Integer stalls = entity.getStalls();
        if (stalls != null){
            stmt.bindLong(12,stalls);
        }

        String adv_scene_name = entity.getAdv_scene_name();
        if (adv_scene_name != null){
            stmt.bindString(13,adv_scene_name);
        }

        String hotel_contract = entity.getHotel_contract();
        if (hotel_contract != null){
            stmt.bindString(14,hotel_contract);
        }

        String eid = entity.getEid();
        if (eid != null){
            stmt.bindString(15,eid);
        }

        Integer max_play_times = entity.getMax_play_times();
        if (max_play_times != null){
            stmt.bindLong(16,max_play_times);
        }

        Integer play_times = entity.getPlay_times();
        if (play_times != null){
            stmt.bindLong(17,play_times);
        }

        Integer is_reach = entity.getIs_reach();
        if (is_reach != null){
            stmt.bindLong(18,is_reach);
        }

        String screenshot_path = entity.getScreenshot_path();
        if (screenshot_path != null){
            stmt.bindString(19,screenshot_path);
        }

        String screenshot_url = entity.getScreenshot_url();
        if (screenshot_url != null){
            stmt.bindString(20,screenshot_url);
        }

        Integer is_screenshot_upload = entity.getIs_screenshot_upload();
        if (is_screenshot_upload != null){
            stmt.bindLong(21,is_screenshot_upload);
        }

        Integer screenshot_upload_times = entity.getScreenshot_upload_times();
        if (screenshot_upload_times != null){
            stmt.bindLong(22,screenshot_upload_times);
        }

        Long screen_time = entity.getScreen_time();
        if (screen_time != null){
            stmt.bindLong(23,screen_time);
        }

        Date screen_date = entity.getScreen_date();
        if (screen_date != null){
            // Stores the Date as milliseconds since the epoch, the same number readEntity turns
            // back into a Date.
            stmt.bindLong(24,screen_date.getTime());
        }

        String fileBucket = entity.getFileBucket();
        if (fileBucket != null){
            stmt.bindString(25,fileBucket);
        }

        String fileKey = entity.getFileKey();
        if (fileKey != null){
            // Index 26 is the last parameter, matching the 26th column "FILE_KEY" in createTable.
            stmt.bindString(26,fileKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayBill entity) {
        // Does the same as the DatabaseStatement overload, binding the same fields at the same
        // indexes for the Android SQLiteStatement type. The two bodies must be kept identical when
        // columns change.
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
        if (del != null){
            stmt.bindLong(3, del);
        }

        String play_date = entity.getPlay_date();
        if (play_date != null){
            stmt.bindString(4, play_date);
        }

        String down_url = entity.getDown_url();
        if (down_url != null){
            stmt.bindString(5,down_url);
        }

        String play_url = entity.getPlay_url();
        if (play_url != null){
            stmt.bindString(6,play_url);
        }

        Integer down = entity.getDown();
        if (down != null){
            stmt.bindLong(7,down);
        }

        Integer play = entity.getPlay();
        if (play != null){
            stmt.bindLong(8,play);
        }

        Integer material_id = entity.getMaterial_id();
        if (material_id != null){
            stmt.bindLong(9,material_id);
        }

        Integer material_no = entity.getMaterial_no();
        if (material_no != null){
            stmt.bindLong(10,material_no);
        }

        Integer position = entity.getPosition();
        if (position != null){
            stmt.bindLong(11,position);
        }

        Integer stalls = entity.getStalls();
        if (stalls != null){
            stmt.bindLong(12,stalls);
        }

        String adv_scene_name = entity.getAdv_scene_name();
        if (adv_scene_name != null){
            stmt.bindString(13,adv_scene_name);
        }

        String hotel_contract = entity.getHotel_contract();
        if (hotel_contract != null){
            stmt.bindString(14,hotel_contract);
        }

        String eid = entity.getEid();
        if (eid != null){
            stmt.bindString(15,eid);
        }

        Integer max_play_times = entity.getMax_play_times();
        if (max_play_times != null){
            stmt.bindLong(16,max_play_times);
        }

        Integer play_times = entity.getPlay_times();
        if (play_times != null){
            stmt.bindLong(17,play_times);
        }

        Integer is_reach = entity.getIs_reach();
        if (is_reach != null){
            stmt.bindLong(18,is_reach);
        }

        String screenshot_path = entity.getScreenshot_path();
        if (screenshot_path != null){
            stmt.bindString(19,screenshot_path);
        }

        String screenshot_url = entity.getScreenshot_url();
        if (screenshot_url != null){
            stmt.bindString(20,screenshot_url);
        }

        Integer is_screenshot_upload = entity.getIs_screenshot_upload();
        if (is_screenshot_upload != null){
            stmt.bindLong(21,is_screenshot_upload);
        }

        Integer screenshot_upload_times = entity.getScreenshot_upload_times();
        if (screenshot_upload_times != null){
            stmt.bindLong(22,screenshot_upload_times);
        }

        Long screen_time = entity.getScreen_time();
        if (screen_time != null){
            stmt.bindLong(23,screen_time);
        }

        Date screen_date = entity.getScreen_date();
        if (screen_date != null){
            // Same millisecond conversion as the other overload, so rows written by either path
            // read back the same.
            stmt.bindLong(24,screen_date.getTime());
        }

        String fileBucket = entity.getFileBucket();
        if (fileBucket != null){
            stmt.bindString(25,fileBucket);
        }

        String fileKey = entity.getFileKey();
        if (fileKey != null){
            stmt.bindString(26,fileKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0. Offset lets this entity's columns start somewhere
        // other than position 0 in the cursor row, so every read here adds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public PlayBill readEntity(Cursor cursor, int offset) {
        // The constructor arguments are passed in column order, so the PlayBill constructor's
        // parameters must follow the same order as the Properties ordinals. Each column is checked
        // with isNull first, so a SQL NULL becomes a null field rather than whatever getInt or
        // getLong return for NULL, and a stored 0 stays distinct from a missing value.
        PlayBill entity = new PlayBill(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // del
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // play_date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // down_url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),  // play_url
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),  // down
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), //play
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // material_id
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), //material_no
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // position
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // stalls
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), //adv_scene_name
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hotel_contract
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // eid
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // max_play_times
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // play_times
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),// is_reach
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // screenshot_path
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // screenshot_url
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20),// is_screenshot_upload
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),// screenshot_upload_times
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22),// screen_time
                cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset + 23)), // screen_date
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),// fileBucket
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // fileKey
        );
        // The returned object holds copies of the row's values and is not connected to the cursor,
        // so the cursor can move on afterwards.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayBill entity, int offset) {
        // Refills an existing PlayBill instead of creating one. Every setter is called, so a field
        // that is NULL in the row is set to null here even if the object held a value before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDel(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlay_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDown_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlay_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDown(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Same NULL check as the other Integer columns: a NULL "PLAY" column gives a null play
        // field, not 0.
        entity.setPlay(cursor.isNull(offset + 7) ? null :cursor.getInt(offset + 7));
        entity.setMaterial_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaterial_no(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStalls(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAdv_scene_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHotel_contract(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMax_play_times(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPlay_times(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIs_reach(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setScreenshot_path(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScreenshot_url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIs_screenshot_upload(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setScreenshot_upload_times(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setScreen_time(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        // Rebuilds the Date from the stored millisecond count, reversing getTime() from
        // bindValues. A NULL column leaves screen_date null rather than creating a Date at
        // millisecond 0.
        entity.setScreen_date(cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset+23)));
        entity.setFileBucket(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFileKey(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayBill entity, long rowId) {
        // Because "_id" is the rowid, the rowId from the insert is the row's primary key. Writing
        // it back into the entity lets a later update or delete of that object find its row. An
        // entity inserted with id null comes back with id set to the new rowId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayBill entity) {
        // Accepts a null entity and returns null for it; otherwise returns the id, which is itself
        // null until the entity has been inserted or given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayBill entity) {
        // Calls getId() without a null check, so it needs a non-null entity. It returns false for
        // an entity built without an id that has not been inserted yet, and true once
        // updateKeyAfterInsert has set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that PlayBill objects can be changed in place through
        // their setters, as readEntity(Cursor, PlayBill, int) and updateKeyAfterInsert both do.
        return true;
    }

}
