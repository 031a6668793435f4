/*
 * Upgrades the greenDAO schema one version step at a time, and can copy tables from another
 * database file into the open one. updateSql runs each step whose version is above oldVersion, in
 * rising order. Each step rebuilds its tables by copying rows to temporary tables, dropping the
 * tables, recreating them and restoring the rows. Every step first calls dbUpdateException, which
 * works through the shared static listener and, once the listener's count reaches 3, wipes and
 * recreates all tables and ends the upgrade.
 */
package com.zallario.database.db;

import com.zallario.commonlib.interfaceclass.IDbUpdateTimesListenner;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.dao.CallOpenDoorRecordDao;
import com.zallario.database.db.dao.CardInfoDao;
import com.zallario.database.db.dao.CardInfo_TDao;
import com.zallario.database.db.dao.CardOpenDoorRecordDao;
import com.zallario.database.db.dao.DaoMaster;
import com.zallario.database.db.dao.DevSetInfoDao;
import com.zallario.database.db.dao.FaceOpenDoorRecordDao;
import com.zallario.database.db.dao.PhoneOpenDoorLogDao;
import com.zallario.database.db.dao.PlayBillDao;
import com.zallario.database.db.dao.PwdOpenRecordDao;
import com.zallario.database.db.dao.RtbAdInfoDao;

import org.greenrobot.greendao.database.Database;

public class DbUpdate {

    /**
     * Steps test "N > oldVersion" with no else, so an old database passes through every later
     * step: oldVersion 5 runs steps 6, 7 and 8, and oldVersion 1 runs all seven. newVersion is
     * only logged, and an oldVersion of 8 or more runs no step.
     */
    public static void updateSql(Database db, int oldVersion, int newVersion) {
        LogUtil.i(TAG, "转换数据库updateSql oldVersion:" + oldVersion + "  newVersion" + newVersion);

        // Step 2 only adds the CardInfo_T table; true makes createTable skip it if it already
        // exists.
        if (2 > oldVersion) {
            LogUtil.i(TAG, "数据库版本2");

            // True means every table was just dropped and recreated empty from the current entity
            // definitions, so the later steps have nothing to do and are skipped.
            if (dbUpdateException(db))
                return;

            CardInfo_TDao.createTable(db, true);
        }

        if (3 > oldVersion) {
            LogUtil.i(TAG, "数据库版本3");

            if (dbUpdateException(db))
                return;

            // Rows are copied into temporary tables before any drop, because restoreData later
            // reads them back from there.
            MigrationHelper.getInstance().generateTempTables(db, CallOpenDoorRecordDao.class);
            MigrationHelper.getInstance().generateTempTables(db, CardOpenDoorRecordDao.class);
            MigrationHelper.getInstance().generateTempTables(db, FaceOpenDoorRecordDao.class);
            MigrationHelper.getInstance().generateTempTables(db, PhoneOpenDoorLogDao.class);
            MigrationHelper.getInstance().generateTempTables(db, PwdOpenRecordDao.class);

            // dropTable with false issues a plain DROP TABLE, which fails if the table is absent.
            // All five drops share one try, so a failure skips the drops after it, and createTable
            // with true then leaves any table still present as it was.
            try {
                CallOpenDoorRecordDao.dropTable(db, false);
                CardOpenDoorRecordDao.dropTable(db, false);
                FaceOpenDoorRecordDao.dropTable(db, false);
                PhoneOpenDoorLogDao.dropTable(db, false);
                PwdOpenRecordDao.dropTable(db, false);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "数据库版本3异常信息:" + e.getMessage());
            }

            // The tables must exist again before restoreData copies the saved rows back into them.
            CallOpenDoorRecordDao.createTable(db, true);
            CardOpenDoorRecordDao.createTable(db, true);
            FaceOpenDoorRecordDao.createTable(db, true);
            PhoneOpenDoorLogDao.createTable(db, true);
            PwdOpenRecordDao.createTable(db, true);

            MigrationHelper.getInstance().restoreData(db, CallOpenDoorRecordDao.class);
            MigrationHelper.getInstance().restoreData(db, CardOpenDoorRecordDao.class);
            MigrationHelper.getInstance().restoreData(db, FaceOpenDoorRecordDao.class);
            MigrationHelper.getInstance().restoreData(db, PhoneOpenDoorLogDao.class);
            MigrationHelper.getInstance().restoreData(db, PwdOpenRecordDao.class);
        }

        if (4 > oldVersion) {
            LogUtil.i(TAG, "数据库版本4");

            if (dbUpdateException(db))
                return;

            // Step 4 applies the same copy, drop, recreate and restore sequence to DevSetInfo
            // alone.
            MigrationHelper.getInstance().generateTempTables(db, DevSetInfoDao.class);

            // A failed drop is passed over without logging, and the step goes on to createTable.
            try {
                DevSetInfoDao.dropTable(db, false);

            } catch (Exception e) {

            }
            DevSetInfoDao.createTable(db, true);

            MigrationHelper.getInstance().restoreData(db, DevSetInfoDao.class);
        }

        if (5 > oldVersion) {
            LogUtil.i(TAG, "数据库版本5");

            if (dbUpdateException(db))
                return;

            // Step 5 repeats step 3's rebuild of the same five record tables, so a database below
            // version 3 rebuilds them twice in one pass.
            MigrationHelper.getInstance().generateTempTables(db, CallOpenDoorRecordDao.class);
            MigrationHelper.getInstance().generateTempTables(db, CardOpenDoorRecordDao.class);
            MigrationHelper.getInstance().generateTempTables(db, FaceOpenDoorRecordDao.class);
            MigrationHelper.getInstance().generateTempTables(db, PhoneOpenDoorLogDao.class);
            MigrationHelper.getInstance().generateTempTables(db, PwdOpenRecordDao.class);

            try {
                CallOpenDoorRecordDao.dropTable(db, false);
                CardOpenDoorRecordDao.dropTable(db, false);
                FaceOpenDoorRecordDao.dropTable(db, false);
                PhoneOpenDoorLogDao.dropTable(db, false);
                PwdOpenRecordDao.dropTable(db, false);

            } catch (Exception e) {

            }

            CallOpenDoorRecordDao.createTable(db, true);
            CardOpenDoorRecordDao.createTable(db, true);
            FaceOpenDoorRecordDao.createTable(db, true);
            PhoneOpenDoorLogDao.createTable(db, true);
            PwdOpenRecordDao.createTable(db, true);

            MigrationHelper.getInstance().restoreData(db, CallOpenDoorRecordDao.class);
            MigrationHelper.getInstance().restoreData(db, CardOpenDoorRecordDao.class);
            MigrationHelper.getInstance().restoreData(db, FaceOpenDoorRecordDao.class);
            MigrationHelper.getInstance().restoreData(db, PhoneOpenDoorLogDao.class);
            MigrationHelper.getInstance().restoreData(db, PwdOpenRecordDao.class);
        }

        if (6 > oldVersion) {
            LogUtil.i(TAG, "数据库版本6");

            if (dbUpdateException(db))
                return;

            // Step 6 rebuilds both card tables, including CardInfo_T added in step 2.
            MigrationHelper.getInstance().generateTempTables(db, CardInfoDao.class);
            MigrationHelper.getInstance().generateTempTables(db, CardInfo_TDao.class);

            try {
                CardInfoDao.dropTable(db, false);
                CardInfo_TDao.dropTable(db, false);

            } catch (Exception e) {

            }
            CardInfoDao.createTable(db, true);
            CardInfo_TDao.createTable(db, true);

            MigrationHelper.getInstance().restoreData(db, CardInfoDao.class);
            MigrationHelper.getInstance().restoreData(db, CardInfo_TDao.class);
        }
        if (7 > oldVersion) {
            LogUtil.i(TAG, "数据库版本7");

            if (dbUpdateException(db))
                return;

            // Step 7 rebuilds PlayBill alone.
            MigrationHelper.getInstance().generateTempTables(db, PlayBillDao.class);

            try {
                PlayBillDao.dropTable(db, false);

            } catch (Exception e) {

            }
            PlayBillDao.createTable(db, true);

            MigrationHelper.getInstance().restoreData(db, PlayBillDao.class);
        }

        if(8 > oldVersion){
            LogUtil.i(TAG, "数据库版本8");

            if (dbUpdateException(db))
                return;

            // Step 8, the last one, rebuilds RtbAdInfo alone.
            MigrationHelper.getInstance().generateTempTables(db, RtbAdInfoDao.class);

            try {
                RtbAdInfoDao.dropTable(db, false);

            } catch (Exception e) {

            }
            RtbAdInfoDao.createTable(db, true);

            MigrationHelper.getInstance().restoreData(db, RtbAdInfoDao.class);

        }
    }

    /**
     * Although declared after updateSql, it is set during class initialization, which finishes
     * before any static method runs, so every log call sees the class name.
     */
    private static final String TAG = DbUpdate.class.getName();

    /**
     * Process-wide flags; resetMark is the only method here that writes them, setting all three
     * back to false.
     */
    public static boolean needTotalRoom = false;
    public static boolean needTotalHouseHolder = false;
    public static boolean needTotalCard = false;

    public static void resetMark() {
        needTotalCard = false;
        needTotalRoom = false;
        needTotalHouseHolder = false;
    }

    /**
     * Must be assigned before updateSql runs, since dbUpdateException calls it with no null check;
     * the count that decides a full reset is read from it.
     */
    public static IDbUpdateTimesListenner listenner;

    /**
     * Passes 1 to updateTimes, then reads getUpdateTimes. At 3 or more it drops and recreates
     * every table (true lets each drop and create tolerate a missing or existing table), passes 0
     * back to the listener and returns true; below 3 it returns false and the caller's step goes
     * ahead. It runs once per step, so a pass from version 1 makes seven calls if none returns
     * true.
     */
    private static boolean dbUpdateException(Database db) {
        listenner.updateTimes(1);

        if (listenner.getUpdateTimes() >= 3) {
            LogUtil.e(TAG, "dbUpdateException");

            // 删除所有表后重新建表
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);

            listenner.updateTimes(0);
            return true;
        }
        return false;
    }

    /**
     * Attaches a second database file under the name sourceLib, then copies all rows of a fixed
     * list of tables into the same-named tables of db. Each insert uses select *, so every source
     * table must match its target's column count and order, and the target tables must already
     * exist; a row repeating a unique key in the target makes its statement throw. Every path that
     * completes returns true.
     */
    public static boolean changeDbToEnEncrypte(Database db){

        db.execSQL("attach '/data/data/com.slec.lzmh/databases/terminal' as sourceLib key '';");

        LogUtil.i("DbUpdate", "数据库升级：旧拷贝新。");

        // 数据转移
        db.execSQL("insert into Bulletin select * from sourceLib.Bulletin");
        db.execSQL("insert into CallOpenDoorRecord select * from sourceLib.CallOpenDoorRecord");
        db.execSQL("insert into CardInfo select * from sourceLib.CardInfo");
        db.execSQL("insert into CardOpenDoorRecord select * from sourceLib.CardOpenDoorRecord");
        db.execSQL("insert into CenterEq select * from sourceLib.CenterEq");
        db.execSQL("insert into DataFlow select * from sourceLib.DataFlow");
        db.execSQL("insert into DefaultPlay select * from sourceLib.DefaultPlay");
        db.execSQL("insert into DevSetInfo select * from sourceLib.DevSetInfo");
        db.execSQL("insert into HouseHolder select * from sourceLib.HouseHolder");
        db.execSQL("insert into LiftCardInfo select * from sourceLib.LiftCardInfo");
        db.execSQL("insert into Material select * from sourceLib.Material");
        db.execSQL("insert into MaterialInfo select * from sourceLib.MaterialInfo");
        db.execSQL("insert into OpenPwd select * from sourceLib.OpenPwd");
        db.execSQL("insert into PhoneOpenDoorLog select * from sourceLib.PhoneOpenDoorLog");
        db.execSQL("insert into PlayBill select * from sourceLib.PlayBill");
        db.execSQL("insert into PwdOpenRecord select * from sourceLib.PwdOpenRecord");
        db.execSQL("insert into Qrcode select * from sourceLib.Qrcode");
        db.execSQL("insert into QrcodeInfo select * from sourceLib.QrcodeInfo");
        db.execSQL("insert into Record select * from sourceLib.Record");
        db.execSQL("insert into ReloadPic select * from sourceLib.ReloadPic");
        db.execSQL("insert into RoomInfo select * from sourceLib.RoomInfo");
        db.execSQL("insert into Securityer select * from sourceLib.Securityer");
        db.execSQL("insert into SoftVer select * from sourceLib.SoftVer");
        db.execSQL("insert into TableVer select * from sourceLib.TableVer");
        db.execSQL("insert into Weather select * from sourceLib.Weather");
        db.execSQL("insert into WelcomeBill select * from sourceLib.WelcomeBill");
        db.execSQL("insert into WelcomePlayLog select * from sourceLib.WelcomePlayLog");

        // Closing db also detaches sourceLib, and the caller must not use this Database object
        // afterwards.
        db.close();

        return true;
    }

}
