/*
 * Ties the 36 table DAOs of schema version 8 into one database. The static methods create or drop
 * every table, the constructor registers each DAO class so its config lands in daoConfigMap, and
 * newSession hands that map and the open database to a DaoSession. OpenHelper creates all tables
 * when the database file is first made, while DevOpenHelper handles a version change by dropping
 * and recreating every table. The three lists in createAllTables, dropAllTables and the
 * constructor name the same DAOs in the same order, and a new entity needs an entry in all three
 * to get a table and be reachable from a session.
 */
package com.zallario.database.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. Raising it makes an existing database
     * with a lower stored version run onUpgrade on its next open, and in DevOpenHelper that wipes
     * all data: going from 7 to 8 drops all 36 tables and recreates them empty.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO runs its own CREATE TABLE; an error from any one of them stops the calls after
        // it.
        AddCardFailInfoDao.createTable(db, ifNotExists);
        BulletinDao.createTable(db, ifNotExists);
        CallOpenDoorRecordDao.createTable(db, ifNotExists);
        CardInfoDao.createTable(db, ifNotExists);
        CardInfoIncDao.createTable(db, ifNotExists);
        CardInfo_TDao.createTable(db, ifNotExists);
        CardOpenDoorRecordDao.createTable(db, ifNotExists);
        CenterEqDao.createTable(db, ifNotExists);
        DataFlowDao.createTable(db, ifNotExists);
        DefaultPlayDao.createTable(db, ifNotExists);
        DevSetInfoDao.createTable(db, ifNotExists);
        DigitalCenterDeviceDao.createTable(db, ifNotExists);
        FaceDownRecordDao.createTable(db, ifNotExists);
        FaceOpenDoorRecordDao.createTable(db, ifNotExists);
        FaceRecordDao.createTable(db, ifNotExists);
        HouseHolderDao.createTable(db, ifNotExists);
        LiftCardInfoDao.createTable(db, ifNotExists);
        LiftRoomInfoDao.createTable(db, ifNotExists);
        MaterialDao.createTable(db, ifNotExists);
        MaterialInfoDao.createTable(db, ifNotExists);
        OpenPwdDao.createTable(db, ifNotExists);
        PhoneOpenDoorLogDao.createTable(db, ifNotExists);
        PlayBillDao.createTable(db, ifNotExists);
        PwdOpenRecordDao.createTable(db, ifNotExists);
        QrCodeDao.createTable(db, ifNotExists);
        QrcodeInfoDao.createTable(db, ifNotExists);
        RecordDao.createTable(db, ifNotExists);
        ReloadPicDao.createTable(db, ifNotExists);
        RoomInfoDao.createTable(db, ifNotExists);
        RtbAdInfoDao.createTable(db, ifNotExists);
        SecurityerDao.createTable(db, ifNotExists);
        SoftVerDao.createTable(db, ifNotExists);
        TableVerDao.createTable(db, ifNotExists);
        WeatherDao.createTable(db, ifNotExists);
        WelcomeBillDao.createTable(db, ifNotExists);
        WelcomePlayLogDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Uses the same order as createAllTables. Passing ifExists true lets tables that are
        // absent be skipped instead of failing.
        AddCardFailInfoDao.dropTable(db, ifExists);
        BulletinDao.dropTable(db, ifExists);
        CallOpenDoorRecordDao.dropTable(db, ifExists);
        CardInfoDao.dropTable(db, ifExists);
        CardInfoIncDao.dropTable(db, ifExists);
        CardInfo_TDao.dropTable(db, ifExists);
        CardOpenDoorRecordDao.dropTable(db, ifExists);
        CenterEqDao.dropTable(db, ifExists);
        DataFlowDao.dropTable(db, ifExists);
        DefaultPlayDao.dropTable(db, ifExists);
        DevSetInfoDao.dropTable(db, ifExists);
        DigitalCenterDeviceDao.dropTable(db, ifExists);
        FaceDownRecordDao.dropTable(db, ifExists);
        FaceOpenDoorRecordDao.dropTable(db, ifExists);
        FaceRecordDao.dropTable(db, ifExists);
        HouseHolderDao.dropTable(db, ifExists);
        LiftCardInfoDao.dropTable(db, ifExists);
        LiftRoomInfoDao.dropTable(db, ifExists);
        MaterialDao.dropTable(db, ifExists);
        MaterialInfoDao.dropTable(db, ifExists);
        OpenPwdDao.dropTable(db, ifExists);
        PhoneOpenDoorLogDao.dropTable(db, ifExists);
        PlayBillDao.dropTable(db, ifExists);
        PwdOpenRecordDao.dropTable(db, ifExists);
        QrCodeDao.dropTable(db, ifExists);
        QrcodeInfoDao.dropTable(db, ifExists);
        RecordDao.dropTable(db, ifExists);
        ReloadPicDao.dropTable(db, ifExists);
        RoomInfoDao.dropTable(db, ifExists);
        RtbAdInfoDao.dropTable(db, ifExists);
        SecurityerDao.dropTable(db, ifExists);
        SoftVerDao.dropTable(db, ifExists);
        TableVerDao.dropTable(db, ifExists);
        WeatherDao.dropTable(db, ifExists);
        WelcomeBillDao.dropTable(db, ifExists);
        WelcomePlayLogDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and opens the database for writing, which creates
        // it or runs the drop-all upgrade first when needed. The returned session uses the Session
        // identity scope from newSession().
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase, so both constructors share one
     * path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The base class keeps db and the schema version. Each registerDaoClass call then builds a
        // DaoConfig from the DAO class's TABLENAME and Properties and stores it in daoConfigMap,
        // and sessions create their DAOs from that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddCardFailInfoDao.class);
        registerDaoClass(BulletinDao.class);
        registerDaoClass(CallOpenDoorRecordDao.class);
        registerDaoClass(CardInfoDao.class);
        registerDaoClass(CardInfoIncDao.class);
        registerDaoClass(CardInfo_TDao.class);
        registerDaoClass(CardOpenDoorRecordDao.class);
        registerDaoClass(CenterEqDao.class);
        registerDaoClass(DataFlowDao.class);
        registerDaoClass(DefaultPlayDao.class);
        registerDaoClass(DevSetInfoDao.class);
        registerDaoClass(DigitalCenterDeviceDao.class);
        registerDaoClass(FaceDownRecordDao.class);
        registerDaoClass(FaceOpenDoorRecordDao.class);
        registerDaoClass(FaceRecordDao.class);
        registerDaoClass(HouseHolderDao.class);
        registerDaoClass(LiftCardInfoDao.class);
        registerDaoClass(LiftRoomInfoDao.class);
        registerDaoClass(MaterialDao.class);
        registerDaoClass(MaterialInfoDao.class);
        registerDaoClass(OpenPwdDao.class);
        registerDaoClass(PhoneOpenDoorLogDao.class);
        registerDaoClass(PlayBillDao.class);
        registerDaoClass(PwdOpenRecordDao.class);
        registerDaoClass(QrCodeDao.class);
        registerDaoClass(QrcodeInfoDao.class);
        registerDaoClass(RecordDao.class);
        registerDaoClass(ReloadPicDao.class);
        registerDaoClass(RoomInfoDao.class);
        registerDaoClass(RtbAdInfoDao.class);
        registerDaoClass(SecurityerDao.class);
        registerDaoClass(SoftVerDao.class);
        registerDaoClass(TableVerDao.class);
        registerDaoClass(WeatherDao.class);
        registerDaoClass(WelcomeBillDao.class);
        registerDaoClass(WelcomePlayLogDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means that within one session, loading the same key returns the same
        // cached entity object rather than a fresh copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to get a new
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Passes SCHEMA_VERSION so the helper can compare it with the version stored in the
         * database file when it opens.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Uses ifNotExists false because onCreate only runs for a new database; a table that
            // already existed would make it throw.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Both version numbers are only logged, so every upgrade, from any old version, takes
            // the same path.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true because a table added in the new schema may not exist yet in the old
            // database.
            dropAllTables(db, true);
            // Rebuilds every table empty; creating with ifNotExists false works here because the
            // drop has just removed them.
            onCreate(db);
        }
    }

}
