/*
 * Maps DevSetInfo objects to rows of one SQLite table with 50 nullable columns, through greenDAO's
 * AbstractDao base class, which calls the methods here. Properties fixes each field's ordinal and
 * column name, and createTable lays the columns out in that order. Both bindValues overloads write
 * a field to parameter ordinal+1, and both readEntity methods read it from cursor column
 * offset+ordinal. A null field is left unbound on write and comes back as null on read. After an
 * insert, updateKeyAfterInsert copies SQLite's row id into the entity, so every column change must
 * be made in all these places in the same order.
 */
package com.zallario.database.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallario.database.db.entity.DevSetInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DevSetInfo".
*/
public class DevSetInfoDao extends AbstractDao<DevSetInfo, Long> {

    /**
     * The SQL in createTable and dropTable writes this name out as a literal rather than using the
     * constant, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "DevSetInfo";

    /**
     * Properties of entity DevSetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity field name, whether it is the
         * primary key and the column name. The ordinal equals the column's position in createTable
         * and its cursor offset in readEntity, and is one less than its bind index. For example,
         * Name has ordinal 1, is read at offset + 1 and is bound at parameter 2. Id is the only
         * property flagged as key, and it maps to column "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The pattern shown here holds for the rest: the field name is lower case ("name") and the
         * column name is the same text in upper case ("NAME").
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Acc_ctrl = new Property(2, Integer.class, "acc_ctrl", false, "ACC_CTRL");
        public final static Property Is_s_o = new Property(3, Integer.class, "is_s_o", false, "IS_S_O");
        public final static Property Ill_num = new Property(4, Integer.class, "ill_num", false, "ILL_NUM");
        public final static Property Ill_time = new Property(5, Integer.class, "ill_time", false, "ILL_TIME");
        public final static Property Sle_end = new Property(6, Integer.class, "sle_end", false, "SLE_END");
        public final static Property Sle_sta = new Property(7, Integer.class, "sle_sta", false, "SLE_STA");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Sip_ip = new Property(9, String.class, "sip_ip", false, "SIP_IP");
        public final static Property Sip_num = new Property(10, String.class, "sip_num", false, "SIP_NUM");
        public final static Property Sip_pwd = new Property(11, String.class, "sip_pwd", false, "SIP_PWD");
        public final static Property Sip_port = new Property(12, Integer.class, "sip_port", false, "SIP_PORT");
        public final static Property Sip_time_out = new Property(13, Integer.class, "sip_time_out", false, "SIP_TIME_OUT");
        /**
         * Update_time and Last_time are Long rather than Integer, so they are bound with bindLong
         * unchanged and read with getLong, keeping the full 64-bit value.
         */
        public final static Property Update_time = new Property(14, Long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Last_time = new Property(15, Long.class, "last_time", false, "LAST_TIME");
        public final static Property Welcome_word = new Property(16, String.class, "welcome_word", false, "WELCOME_WORD");
        public final static Property Welcome_word_mp3 = new Property(17, String.class, "welcome_word_mp3", false, "WELCOME_WORD_MP3");
        public final static Property Min_stall_long = new Property(18, Integer.class, "min_stall_long", false, "MIN_STALL_LONG");
        public final static Property All_long = new Property(19, Integer.class, "all_long", false, "ALL_LONG");
        public final static Property Stall_qty = new Property(20, Integer.class, "stall_qty", false, "STALL_QTY");
        public final static Property Alias = new Property(21, String.class, "alias", false, "ALIAS");
        public final static Property Tags = new Property(22, String.class, "tags", false, "TAGS");
        public final static Property Lock_type = new Property(23, Integer.class, "lock_type", false, "LOCK_TYPE");
        /**
         * Open_delay is the only Double property. It maps to the one REAL column and is the only
         * field written with bindDouble and read with getDouble.
         */
        public final static Property Open_delay = new Property(24, Double.class, "open_delay", false, "OPEN_DELAY");
        public final static Property Brightness = new Property(25, Integer.class, "brightness", false, "BRIGHTNESS");
        public final static Property Media_vol = new Property(26, Integer.class, "media_vol", false, "MEDIA_VOL");
        public final static Property Voice_vol = new Property(27, Integer.class, "voice_vol", false, "VOICE_VOL");
        public final static Property Tamper = new Property(28, Integer.class, "tamper", false, "TAMPER");
        public final static Property Room_rule = new Property(29, String.class, "room_rule", false, "ROOM_RULE");
        public final static Property Eq_type = new Property(30, Integer.class, "eq_type", false, "EQ_TYPE");
        public final static Property Com_id = new Property(31, Integer.class, "com_id", false, "COM_ID");
        public final static Property Unit_id = new Property(32, Integer.class, "unit_id", false, "UNIT_ID");
        public final static Property Sip_p_t = new Property(33, Integer.class, "sip_p_t", false, "SIP_P_T");
        public final static Property Eq_safe_pwd = new Property(34, String.class, "eq_safe_pwd", false, "EQ_SAFE_PWD");
        public final static Property Bt_key = new Property(35, String.class, "bt_key", false, "BT_KEY");
        public final static Property Pwd_open_switch = new Property(36, Integer.class, "pwd_open_switch", false, "PWD_OPEN_SWITCH");
        public final static Property Block_id = new Property(37, String.class, "block_id", false, "BLOCK_ID");
        public final static Property Pwd_matrix = new Property(38, Integer.class, "pwd_matrix", false, "PWD_MATRIX");
        public final static Property Pwd_reset_value = new Property(39, Integer.class, "pwd_reset_value", false, "PWD_RESET_VALUE");
        public final static Property Tk_switch = new Property(40, Integer.class, "tk_switch", false, "TK_SWITCH");
        public final static Property Tk_addr = new Property(41, String.class, "tk_addr", false, "TK_ADDR");
        public final static Property Unit_eq_addr = new Property(42, String.class, "unit_eq_addr", false, "UNIT_EQ_ADDR");
        public final static Property Signal_point = new Property(43, String.class, "signal_point", false, "SIGNAL_POINT");
        public final static Property Signal_points_all = new Property(44, String.class, "signal_points_all", false, "SIGNAL_POINTS_ALL");
        public final static Property Position_code = new Property(45, String.class, "position_code", false, "POSITION_CODE");
        public final static Property Synchro_entrance_guard = new Property(46, Integer.class, "synchro_entrance_guard", false, "SYNCHRO_ENTRANCE_GUARD");
        public final static Property Synchro_entrance_guard_no = new Property(47, String.class, "synchro_entrance_guard_no", false, "SYNCHRO_ENTRANCE_GUARD_NO");
        public final static Property Ad_access_config = new Property(48, String.class, "ad_access_config", false, "AD_ACCESS_CONFIG");
        /**
         * Gvs_addr_no has the last ordinal, 49. A new property would take ordinal 50, a DDL column
         * after GVS_ADDR_NO, bind index 51 in both bindValues overloads and cursor offset + 50 in
         * both readEntity methods.
         */
        public final static Property Gvs_addr_no = new Property(49, Integer.class, "gvs_addr_no", false, "GVS_ADDR_NO");
    }


    /**
     * Passes only the table configuration to AbstractDao, with no session.
     */
    public DevSetInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao; nothing in this class reads it.
     */
    public DevSetInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "DevSetInfo", so
        // running it against a database that already has the table does nothing instead of
        // failing. An existing table is then left unchanged, so a column added below does not
        // reach a table created earlier.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the index comments at the end
        // of each line. "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the row
        // id, so an insert without an id is given one. No column is NOT NULL, which is what lets
        // any field be left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DevSetInfo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ACC_CTRL\" INTEGER," + // 2: acc_ctrl
                "\"IS_S_O\" INTEGER," + // 3: is_s_o
                "\"ILL_NUM\" INTEGER," + // 4: ill_num
                "\"ILL_TIME\" INTEGER," + // 5: ill_time
                "\"SLE_END\" INTEGER," + // 6: sle_end
                "\"SLE_STA\" INTEGER," + // 7: sle_sta
                "\"CITY\" TEXT," + // 8: city
                "\"SIP_IP\" TEXT," + // 9: sip_ip
                "\"SIP_NUM\" TEXT," + // 10: sip_num
                "\"SIP_PWD\" TEXT," + // 11: sip_pwd
                "\"SIP_PORT\" INTEGER," + // 12: sip_port
                "\"SIP_TIME_OUT\" INTEGER," + // 13: sip_time_out
                "\"UPDATE_TIME\" INTEGER," + // 14: update_time
                "\"LAST_TIME\" INTEGER," + // 15: last_time
                "\"WELCOME_WORD\" TEXT," + // 16: welcome_word
                "\"WELCOME_WORD_MP3\" TEXT," + // 17: welcome_word_mp3
                "\"MIN_STALL_LONG\" INTEGER," + // 18: min_stall_long
                "\"ALL_LONG\" INTEGER," + // 19: all_long
                "\"STALL_QTY\" INTEGER," + // 20: stall_qty
                "\"ALIAS\" TEXT," + // 21: alias
                "\"TAGS\" TEXT," + // 22: tags
                "\"LOCK_TYPE\" INTEGER," + // 23: lock_type
                "\"OPEN_DELAY\" REAL," + // 24: open_delay
                "\"BRIGHTNESS\" INTEGER," + // 25: brightness
                "\"MEDIA_VOL\" INTEGER," + // 26: media_vol
                "\"VOICE_VOL\" INTEGER," + // 27: voice_vol
                "\"TAMPER\" INTEGER," + // 28: tamper
                "\"ROOM_RULE\" TEXT," + // 29: room_rule
                "\"EQ_TYPE\" INTEGER," + // 30: eq_type
                "\"COM_ID\" INTEGER," + // 31: com_id
                "\"UNIT_ID\" INTEGER," + // 32: unit_id
                "\"SIP_P_T\" INTEGER," + // 33: sip_p_t
                "\"EQ_SAFE_PWD\" TEXT," + // 34: eq_safe_pwd
                "\"BT_KEY\" TEXT," + // 35: bt_key
                "\"PWD_OPEN_SWITCH\" INTEGER," + // 36: pwd_open_switch
                "\"BLOCK_ID\" TEXT," + // 37: block_id
                "\"PWD_MATRIX\" INTEGER," + // 38: pwd_matrix
                "\"PWD_RESET_VALUE\" INTEGER," + // 39: pwd_reset_value
                "\"TK_SWITCH\" INTEGER," + // 40: tk_switch
                "\"TK_ADDR\" TEXT," + // 41: tk_addr
                "\"UNIT_EQ_ADDR\" TEXT," + // 42: unit_eq_addr
                "\"SIGNAL_POINT\" TEXT," + // 43: signal_point
                "\"SIGNAL_POINTS_ALL\" TEXT," + // 44: signal_points_all
                "\"POSITION_CODE\" TEXT," + // 45: position_code
                "\"SYNCHRO_ENTRANCE_GUARD\" INTEGER," + // 46: synchro_entrance_guard
                "\"SYNCHRO_ENTRANCE_GUARD_NO\" TEXT," + // 47: synchro_entrance_guard_no
                "\"AD_ACCESS_CONFIG\" TEXT," + // 48: ad_access_config
                "\"GVS_ADDR_NO\" INTEGER);"); // 49: gvs_addr_no
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "DevSetInfo", which succeeds even
        // when the table is absent. With false, dropping an absent table makes SQLite report an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DevSetInfo\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a statement's parameters through greenDAO's Database abstraction. It
     * must stay identical to the SQLiteStatement overload below, since either one may be used to
     * write the same table.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DevSetInfo entity) {
        // Clearing comes first because each null field is simply skipped below. Without the clear,
        // a statement used before would keep the previous entity's value at that index instead of
        // NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, one above the Property ordinal. id (ordinal 0) goes to 1, and
        // the last field, gvs_addr_no (ordinal 49), goes to 50.
        Long id = entity.getId();
        // A null id stays unbound and so is NULL, which lets SQLite choose the row id on insert;
        // updateKeyAfterInsert then stores that id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // String fields use bindString at the same ordinal+1 index, e.g. name at 2 and city
            // (ordinal 8) at 9.
            stmt.bindString(2, name);
        }
 
        Integer acc_ctrl = entity.getAcc_ctrl();
        if (acc_ctrl != null) {
            // Integer values are widened to long for bindLong, because that is the only integer
            // binding the statement offers; e.g. acc_ctrl 3 is bound as 3L at index 3.
            stmt.bindLong(3, acc_ctrl);
        }
 
        Integer is_s_o = entity.getIs_s_o();
        if (is_s_o != null) {
            stmt.bindLong(4, is_s_o);
        }
 
        Integer ill_num = entity.getIll_num();
        if (ill_num != null) {
            stmt.bindLong(5, ill_num);
        }
 
        Integer ill_time = entity.getIll_time();
        if (ill_time != null) {
            stmt.bindLong(6, ill_time);
        }
 
        Integer sle_end = entity.getSle_end();
        if (sle_end != null) {
            stmt.bindLong(7, sle_end);
        }
 
        Integer sle_sta = entity.getSle_sta();
        if (sle_sta != null) {
            stmt.bindLong(8, sle_sta);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String sip_ip = entity.getSip_ip();
        if (sip_ip != null) {
            stmt.bindString(10, sip_ip);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(11, sip_num);
        }
 
        String sip_pwd = entity.getSip_pwd();
        if (sip_pwd != null) {
            stmt.bindString(12, sip_pwd);
        }
 
        Integer sip_port = entity.getSip_port();
        if (sip_port != null) {
            stmt.bindLong(13, sip_port);
        }
 
        Integer sip_time_out = entity.getSip_time_out();
        if (sip_time_out != null) {
            stmt.bindLong(14, sip_time_out);
        }
 
        // update_time is already a Long, so it reaches bindLong without widening and keeps values
        // outside the int range.
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(15, update_time);
        }
 
        Long last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindLong(16, last_time);
        }
 
        String welcome_word = entity.getWelcome_word();
        if (welcome_word != null) {
            stmt.bindString(17, welcome_word);
        }
 
        String welcome_word_mp3 = entity.getWelcome_word_mp3();
        if (welcome_word_mp3 != null) {
            stmt.bindString(18, welcome_word_mp3);
        }
 
        Integer min_stall_long = entity.getMin_stall_long();
        if (min_stall_long != null) {
            stmt.bindLong(19, min_stall_long);
        }
 
        Integer all_long = entity.getAll_long();
        if (all_long != null) {
            stmt.bindLong(20, all_long);
        }
 
        Integer stall_qty = entity.getStall_qty();
        if (stall_qty != null) {
            stmt.bindLong(21, stall_qty);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(22, alias);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(23, tags);
        }
 
        Integer lock_type = entity.getLock_type();
        if (lock_type != null) {
            stmt.bindLong(24, lock_type);
        }
 
        Double open_delay = entity.getOpen_delay();
        if (open_delay != null) {
            // open_delay is bound as a double at 25, matching the REAL column, so a value like 1.5
            // is not truncated to an integer.
            stmt.bindDouble(25, open_delay);
        }
 
        Integer brightness = entity.getBrightness();
        if (brightness != null) {
            stmt.bindLong(26, brightness);
        }
 
        Integer media_vol = entity.getMedia_vol();
        if (media_vol != null) {
            stmt.bindLong(27, media_vol);
        }
 
        Integer voice_vol = entity.getVoice_vol();
        if (voice_vol != null) {
            stmt.bindLong(28, voice_vol);
        }
 
        Integer tamper = entity.getTamper();
        if (tamper != null) {
            stmt.bindLong(29, tamper);
        }
 
        String room_rule = entity.getRoom_rule();
        if (room_rule != null) {
            stmt.bindString(30, room_rule);
        }
 
        Integer eq_type = entity.getEq_type();
        if (eq_type != null) {
            stmt.bindLong(31, eq_type);
        }
 
        Integer com_id = entity.getCom_id();
        if (com_id != null) {
            stmt.bindLong(32, com_id);
        }
 
        Integer unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(33, unit_id);
        }
 
        Integer sip_p_t = entity.getSip_p_t();
        if (sip_p_t != null) {
            stmt.bindLong(34, sip_p_t);
        }
 
        String eq_safe_pwd = entity.getEq_safe_pwd();
        if (eq_safe_pwd != null) {
            stmt.bindString(35, eq_safe_pwd);
        }
 
        String bt_key = entity.getBt_key();
        if (bt_key != null) {
            stmt.bindString(36, bt_key);
        }
 
        Integer pwd_open_switch = entity.getPwd_open_switch();
        if (pwd_open_switch != null) {
            stmt.bindLong(37, pwd_open_switch);
        }
 
        String block_id = entity.getBlock_id();
        if (block_id != null) {
            stmt.bindString(38, block_id);
        }
 
        Integer pwd_matrix = entity.getPwd_matrix();
        if (pwd_matrix != null) {
            stmt.bindLong(39, pwd_matrix);
        }
 
        Integer pwd_reset_value = entity.getPwd_reset_value();
        if (pwd_reset_value != null) {
            stmt.bindLong(40, pwd_reset_value);
        }
 
        Integer tk_switch = entity.getTk_switch();
        if (tk_switch != null) {
            stmt.bindLong(41, tk_switch);
        }
 
        String tk_addr = entity.getTk_addr();
        if (tk_addr != null) {
            stmt.bindString(42, tk_addr);
        }
 
        String unit_eq_addr = entity.getUnit_eq_addr();
        if (unit_eq_addr != null) {
            stmt.bindString(43, unit_eq_addr);
        }
 
        String signal_point = entity.getSignal_point();
        if (signal_point != null) {
            stmt.bindString(44, signal_point);
        }
 
        String signal_points_all = entity.getSignal_points_all();
        if (signal_points_all != null) {
            stmt.bindString(45, signal_points_all);
        }
 
        String position_code = entity.getPosition_code();
        if (position_code != null) {
            stmt.bindString(46, position_code);
        }
 
        Integer synchro_entrance_guard = entity.getSynchro_entrance_guard();
        if (synchro_entrance_guard != null) {
            stmt.bindLong(47, synchro_entrance_guard);
        }
 
        String synchro_entrance_guard_no = entity.getSynchro_entrance_guard_no();
        if (synchro_entrance_guard_no != null) {
            stmt.bindString(48, synchro_entrance_guard_no);
        }
 
        String ad_access_config = entity.getAd_access_config();
        if (ad_access_config != null) {
            stmt.bindString(49, ad_access_config);
        }
 
        Integer gvs_addr_no = entity.getGvs_addr_no();
        if (gvs_addr_no != null) {
            // gvs_addr_no is the last parameter; a field added after it would be bound at 51 here
            // and in the other overload.
            stmt.bindLong(50, gvs_addr_no);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, written against Android's
     * SQLiteStatement directly. Any change to one overload must be mirrored in the other with the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DevSetInfo entity) {
        // Needed for the same reason as above: a skipped null would otherwise inherit the value
        // left at that index by the previous use of this statement.
        stmt.clearBindings();
 
        // The 1-based indexes must match the other overload exactly, e.g. name at 2, open_delay at
        // 25 and gvs_addr_no at 50.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer acc_ctrl = entity.getAcc_ctrl();
        if (acc_ctrl != null) {
            stmt.bindLong(3, acc_ctrl);
        }
 
        Integer is_s_o = entity.getIs_s_o();
        if (is_s_o != null) {
            stmt.bindLong(4, is_s_o);
        }
 
        Integer ill_num = entity.getIll_num();
        if (ill_num != null) {
            stmt.bindLong(5, ill_num);
        }
 
        Integer ill_time = entity.getIll_time();
        if (ill_time != null) {
            stmt.bindLong(6, ill_time);
        }
 
        Integer sle_end = entity.getSle_end();
        if (sle_end != null) {
            stmt.bindLong(7, sle_end);
        }
 
        Integer sle_sta = entity.getSle_sta();
        if (sle_sta != null) {
            stmt.bindLong(8, sle_sta);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String sip_ip = entity.getSip_ip();
        if (sip_ip != null) {
            stmt.bindString(10, sip_ip);
        }
 
        String sip_num = entity.getSip_num();
        if (sip_num != null) {
            stmt.bindString(11, sip_num);
        }
 
        String sip_pwd = entity.getSip_pwd();
        if (sip_pwd != null) {
            stmt.bindString(12, sip_pwd);
        }
 
        Integer sip_port = entity.getSip_port();
        if (sip_port != null) {
            stmt.bindLong(13, sip_port);
        }
 
        Integer sip_time_out = entity.getSip_time_out();
        if (sip_time_out != null) {
            stmt.bindLong(14, sip_time_out);
        }
 
        Long update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindLong(15, update_time);
        }
 
        Long last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindLong(16, last_time);
        }
 
        String welcome_word = entity.getWelcome_word();
        if (welcome_word != null) {
            stmt.bindString(17, welcome_word);
        }
 
        String welcome_word_mp3 = entity.getWelcome_word_mp3();
        if (welcome_word_mp3 != null) {
            stmt.bindString(18, welcome_word_mp3);
        }
 
        Integer min_stall_long = entity.getMin_stall_long();
        if (min_stall_long != null) {
            stmt.bindLong(19, min_stall_long);
        }
 
        Integer all_long = entity.getAll_long();
        if (all_long != null) {
            stmt.bindLong(20, all_long);
        }
 
        Integer stall_qty = entity.getStall_qty();
        if (stall_qty != null) {
            stmt.bindLong(21, stall_qty);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(22, alias);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(23, tags);
        }
 
        Integer lock_type = entity.getLock_type();
        if (lock_type != null) {
            stmt.bindLong(24, lock_type);
        }
 
        Double open_delay = entity.getOpen_delay();
        if (open_delay != null) {
            stmt.bindDouble(25, open_delay);
        }
 
        Integer brightness = entity.getBrightness();
        if (brightness != null) {
            stmt.bindLong(26, brightness);
        }
 
        Integer media_vol = entity.getMedia_vol();
        if (media_vol != null) {
            stmt.bindLong(27, media_vol);
        }
 
        Integer voice_vol = entity.getVoice_vol();
        if (voice_vol != null) {
            stmt.bindLong(28, voice_vol);
        }
 
        Integer tamper = entity.getTamper();
        if (tamper != null) {
            stmt.bindLong(29, tamper);
        }
 
        String room_rule = entity.getRoom_rule();
        if (room_rule != null) {
            stmt.bindString(30, room_rule);
        }
 
        Integer eq_type = entity.getEq_type();
        if (eq_type != null) {
            stmt.bindLong(31, eq_type);
        }
 
        Integer com_id = entity.getCom_id();
        if (com_id != null) {
            stmt.bindLong(32, com_id);
        }
 
        Integer unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(33, unit_id);
        }
 
        Integer sip_p_t = entity.getSip_p_t();
        if (sip_p_t != null) {
            stmt.bindLong(34, sip_p_t);
        }
 
        String eq_safe_pwd = entity.getEq_safe_pwd();
        if (eq_safe_pwd != null) {
            stmt.bindString(35, eq_safe_pwd);
        }
 
        String bt_key = entity.getBt_key();
        if (bt_key != null) {
            stmt.bindString(36, bt_key);
        }
 
        Integer pwd_open_switch = entity.getPwd_open_switch();
        if (pwd_open_switch != null) {
            stmt.bindLong(37, pwd_open_switch);
        }
 
        String block_id = entity.getBlock_id();
        if (block_id != null) {
            stmt.bindString(38, block_id);
        }
 
        Integer pwd_matrix = entity.getPwd_matrix();
        if (pwd_matrix != null) {
            stmt.bindLong(39, pwd_matrix);
        }
 
        Integer pwd_reset_value = entity.getPwd_reset_value();
        if (pwd_reset_value != null) {
            stmt.bindLong(40, pwd_reset_value);
        }
 
        Integer tk_switch = entity.getTk_switch();
        if (tk_switch != null) {
            stmt.bindLong(41, tk_switch);
        }
 
        String tk_addr = entity.getTk_addr();
        if (tk_addr != null) {
            stmt.bindString(42, tk_addr);
        }
 
        String unit_eq_addr = entity.getUnit_eq_addr();
        if (unit_eq_addr != null) {
            stmt.bindString(43, unit_eq_addr);
        }
 
        String signal_point = entity.getSignal_point();
        if (signal_point != null) {
            stmt.bindString(44, signal_point);
        }
 
        String signal_points_all = entity.getSignal_points_all();
        if (signal_points_all != null) {
            stmt.bindString(45, signal_points_all);
        }
 
        String position_code = entity.getPosition_code();
        if (position_code != null) {
            stmt.bindString(46, position_code);
        }
 
        Integer synchro_entrance_guard = entity.getSynchro_entrance_guard();
        if (synchro_entrance_guard != null) {
            stmt.bindLong(47, synchro_entrance_guard);
        }
 
        String synchro_entrance_guard_no = entity.getSynchro_entrance_guard_no();
        if (synchro_entrance_guard_no != null) {
            stmt.bindString(48, synchro_entrance_guard_no);
        }
 
        String ad_access_config = entity.getAd_access_config();
        if (ad_access_config != null) {
            stmt.bindString(49, ad_access_config);
        }
 
        Integer gvs_addr_no = entity.getGvs_addr_no();
        if (gvs_addr_no != null) {
            // This overload also ends at index 50, so both write the same number of parameters.
            stmt.bindLong(50, gvs_addr_no);
        }
    }

    /**
     * Reads only the key column. The isNull check keeps a NULL id as null instead of passing it to
     * getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because Id has ordinal 0. Moving the key column would require
        // changing this line, both readEntity methods and the first bind in both overloads
        // together.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, starting at column offset, so the same code works when
     * this table's columns do not begin at cursor column 0. For example, with offset 5, name is
     * read from column 6. Values are passed by position, so their order must equal the DevSetInfo
     * constructor's parameter order. Swapping two neighbouring arguments of the same type would
     * still compile but would silently mix up the data.
     */
    @Override
    public DevSetInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL becomes null in the boxed field
        // instead of whatever the typed getter would return. Integer columns use getInt; id,
        // UPDATE_TIME and LAST_TIME use getLong; OPEN_DELAY uses getDouble; TEXT columns use
        // getString.
        DevSetInfo entity = new DevSetInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // acc_ctrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_s_o
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ill_num
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ill_time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sle_end
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sle_sta
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sip_ip
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sip_num
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sip_pwd
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // sip_port
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // sip_time_out
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // update_time
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // last_time
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // welcome_word
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // welcome_word_mp3
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // min_stall_long
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // all_long
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // stall_qty
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // alias
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tags
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // lock_type
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // open_delay
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // brightness
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // media_vol
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // voice_vol
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // tamper
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // room_rule
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // eq_type
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // com_id
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // unit_id
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // sip_p_t
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // eq_safe_pwd
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // bt_key
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // pwd_open_switch
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // block_id
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // pwd_matrix
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // pwd_reset_value
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // tk_switch
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // tk_addr
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // unit_eq_addr
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // signal_point
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // signal_points_all
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // position_code
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // synchro_entrance_guard
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // synchro_entrance_guard_no
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // ad_access_config
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49) // gvs_addr_no
        );
        // This method only builds the entity and returns it; nothing here registers or caches it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offset rule and
     * column order as the constructor-based readEntity. All 50 setters run, so a NULL column also
     * clears any value the entity held before.
     */
    @Override
    public void readEntity(Cursor cursor, DevSetInfo entity, int offset) {
        // The id is reset as well, so afterwards the entity carries the key of the row just read,
        // not the one it had before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAcc_ctrl(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIs_s_o(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIll_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIll_time(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSle_end(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSle_sta(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSip_ip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSip_num(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSip_pwd(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSip_port(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSip_time_out(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUpdate_time(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setLast_time(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setWelcome_word(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWelcome_word_mp3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMin_stall_long(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAll_long(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setStall_qty(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setAlias(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTags(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLock_type(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setOpen_delay(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setBrightness(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setMedia_vol(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setVoice_vol(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTamper(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setRoom_rule(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEq_type(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setCom_id(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setUnit_id(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setSip_p_t(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setEq_safe_pwd(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBt_key(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPwd_open_switch(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setBlock_id(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPwd_matrix(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setPwd_reset_value(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setTk_switch(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setTk_addr(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setUnit_eq_addr(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSignal_point(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSignal_points_all(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPosition_code(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSynchro_entrance_guard(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setSynchro_entrance_guard_no(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setAd_access_config(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // Column offset + 49 is the last one read; a new column would be read at offset + 50 here
        // and in the constructor call above.
        entity.setGvs_addr_no(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
     }
    
    /**
     * Receives the row id of the row just inserted. Because "_id" is INTEGER PRIMARY KEY, that row
     * id is the key itself. An entity inserted with id 42 gets 42 back, and one inserted with a
     * null id gets the new row id SQLite chose, e.g. 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(DevSetInfo entity, long rowId) {
        // Writing the id into the entity lets getKey and hasKey find the row afterwards.
        entity.setId(rowId);
        // The same value is returned boxed as the entity's key.
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and also returns null for an entity
     * whose id has never been set.
     */
    @Override
    public Long getKey(DevSetInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the argument must be non-null or a
     * NullPointerException follows. A true result only means the id field is set, not that a row
     * with that id exists.
     */
    @Override
    public boolean hasKey(DevSetInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows the base class to update rows that are already stored in this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
