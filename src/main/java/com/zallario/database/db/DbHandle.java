package com.zallario.database.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.zallario.commonlib.http.bean.CardBean;
import com.zallario.commonlib.http.bean.RoomBean;
import com.zallario.commonlib.interfaceclass.IDbUpdateTimesListenner;
import com.zallario.commonlib.message.StartGetEqVer;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.dao.AddCardFailInfoDao;
import com.zallario.database.db.dao.BulletinDao;
import com.zallario.database.db.dao.CardInfoDao;
import com.zallario.database.db.dao.CardInfoIncDao;
import com.zallario.database.db.dao.CardInfo_TDao;
import com.zallario.database.db.dao.CenterEqDao;
import com.zallario.database.db.dao.DaoMaster;
import com.zallario.database.db.dao.DaoSession;
import com.zallario.database.db.dao.DataFlowDao;
import com.zallario.database.db.dao.DefaultPlayDao;
import com.zallario.database.db.dao.DevSetInfoDao;
import com.zallario.database.db.dao.DigitalCenterDeviceDao;
import com.zallario.database.db.dao.FaceDownRecordDao;
import com.zallario.database.db.dao.FaceOpenDoorRecordDao;
import com.zallario.database.db.dao.HouseHolderDao;
import com.zallario.database.db.dao.LiftCardInfoDao;
import com.zallario.database.db.dao.LiftRoomInfoDao;
import com.zallario.database.db.dao.MaterialDao;
import com.zallario.database.db.dao.MaterialInfoDao;
import com.zallario.database.db.dao.OpenPwdDao;
import com.zallario.database.db.dao.PlayBillDao;
import com.zallario.database.db.dao.QrCodeDao;
import com.zallario.database.db.dao.RecordDao;
import com.zallario.database.db.dao.ReloadPicDao;
import com.zallario.database.db.dao.RoomInfoDao;
import com.zallario.database.db.dao.SecurityerDao;
import com.zallario.database.db.dao.TableVerDao;
import com.zallario.database.db.dao.WeatherDao;
import com.zallario.database.db.dao.WelcomeBillDao;
import com.zallario.database.db.entity.AddCardFailInfo;
import com.zallario.database.db.entity.Bulletin;
import com.zallario.database.db.entity.CallOpenDoorRecord;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.CardInfoInc;
import com.zallario.database.db.entity.CardInfo_T;
import com.zallario.database.db.entity.CardOpenDoorRecord;
import com.zallario.database.db.entity.CenterEq;
import com.zallario.database.db.entity.DataFlow;
import com.zallario.database.db.entity.DefaultPlay;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.DigitalCenterDevice;
import com.zallario.database.db.entity.FaceDownRecord;
import com.zallario.database.db.entity.FaceOpenDoorRecord;
import com.zallario.database.db.entity.FaceRecord;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.LiftCardInfo;
import com.zallario.database.db.entity.LiftRoomInfo;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.MaterialInfo;
import com.zallario.database.db.entity.OpenPwd;
import com.zallario.database.db.entity.PhoneOpenDoorLog;
import com.zallario.database.db.entity.PlayBill;
import com.zallario.database.db.entity.PwdOpenRecord;
import com.zallario.database.db.entity.QrCode;
import com.zallario.database.db.entity.QrcodeInfo;
import com.zallario.database.db.entity.Record;
import com.zallario.database.db.entity.ReloadPic;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.database.db.entity.Securityer;
import com.zallario.database.db.entity.SoftVer;
import com.zallario.database.db.entity.TableVer;
import com.zallario.database.db.entity.Weather;
import com.zallario.database.db.entity.WelcomeBill;
import com.zallario.database.db.entity.WelcomePlayLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Singleton reached through getInstance(). The only locks are on this instance (getDaoSession and
 * the failed-card methods), on dateFormatyd, and on QrCodeDao.class in delAllQrCode, so other
 * methods are ordered only by their callers and by SQLite itself.
 */
public class DbHandle {
    private static final String TAG = "DbHandle";
    /**
     * Null until the first getDaoSession call creates it in init(), then reused for the life of
     * the process. Methods that read this field directly, such as clearCardInfoTemp,
     * getAllLiftCardCount and addLiftCardInfo, throw NullPointerException if no
     * getDaoSession-based call has run before them.
     */
    private DaoSession daoSession = null;
    /**
     * Raw Android handle from the same helper, set in the same step as daoSession. Only the
     * distinct material_id queries use it, and they bypass greenDAO, so they also need the session
     * to have been opened first.
     */
    private SQLiteDatabase db;
    /**
     * Read only when the session is first opened, so values passed to a later init call do not
     * reopen or switch the database.
     */
    private Context mContext;
    private String mName;
    /**
     * Static and shared by every caller of getNowTimeyd. SimpleDateFormat keeps mutable state
     * while formatting, which is why that method formats inside a lock on this object.
     */
    private static SimpleDateFormat dateFormatyd = new SimpleDateFormat(
            "yyyy-MM-dd");
    public final static String sampleDate = "yyyy-MM-dd";
    /**
     * Set by the owner at start-up. When either flag is true, updateCard runs an extra lookup so
     * it can report whether the card was new; when both are false, it always returns false.
     */
    private boolean isSupportLift, isSupportEI;
    int App_User_Id = 0;

    public void setSupportLift(boolean supportLift) {
        isSupportLift = supportLift;
    }

    public void setSupportEI(boolean supportEI) {
        isSupportEI = supportEI;
    }

    /**
     * Private, so Holder.INSTANCE is the only instance that can exist.
     */
    private DbHandle() {
    }

    /**
     * The JVM initialises this nested class on the first getInstance call, so the singleton is
     * created lazily and once, with no explicit locking.
     */
    private static final class Holder {
        private static final DbHandle INSTANCE = new DbHandle();
    }

    public static DbHandle getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds a greenDAO raw where clause that ANDs an equality placeholder for each column. For
     * example ("A","B") first gives "where A=? and B=? and ", then the last 4 characters are cut
     * to leave "where A=? and B=? ". Callers must pass exactly one argument per column, in the
     * same order.
     */
    private static String constructWhereByAnd(String... things) {
        StringBuilder sb = new StringBuilder();
        sb.append("where");
        sb.append(" ");
        for (String thing : things) {
            sb.append(thing);
            sb.append("=?");
            sb.append(" ");
            sb.append("and ");
        }
        String her = sb.toString();
        if (her.endsWith("and ")) {
            her = her.substring(0, her.length() - 4);
        }

        return her;
    }

    /**
     * Must run before any data method. It only records the context, the database name and the
     * listener, which DbUpdate keeps in a static field; the database itself is not opened until
     * getDaoSession is first called.
     */
    public void init(Context context, String name, IDbUpdateTimesListenner listenner) {
        mContext = context;
        mName = name;
        DbUpdate.listenner = listenner;
    }

    /**
     * Opens the database through DaoHelper, wraps it in a new DaoMaster session and publishes that
     * session through the static DbDaoBase.daoSession so other DAO code shares the same
     * connection. It is called only from getDaoSession, whose lock stops two threads from each
     * building a session.
     */
    private void init() {
        if (daoSession == null) {
            DaoHelper helper = new DaoHelper(mContext, mName, null);
            db = helper.getWritableDatabase();
            // SQLiteOpenHelper returns its already open database on a second getWritableDatabase
            // call, so db and the session wrap the same connection.
            daoSession = new DaoMaster(helper.getWritableDatabase())
                    .newSession();
            DbDaoBase.daoSession = daoSession;
            Log.e(TAG, "数据库初始化结束");
        }
    }

    /**
     * Synchronized on this instance, the same monitor that the failed-card methods use. A first
     * call from two threads therefore still creates only one session, and a call made inside those
     * synchronized blocks re-enters the lock instead of blocking.
     */
    private synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            init();
        }
        return daoSession;
    }

    /**
     * Looks for a legacy database named "terminal" among the app's databases. If one is found, it
     * passes the current session's database to DbUpdate.changeDbToEnEncrypte and only then deletes
     * the old file. If listing the databases throws, the error is logged and flag keeps whatever
     * value it had reached, so no migration runs unless a match was seen first.
     */
    public void dbmove(Context context) {
        boolean flag = false;
        try {
            String[] dbArr = context.databaseList();
            if (dbArr != null) {
                for (String dbName : dbArr) {
                    if (dbName.equals("terminal")) {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "转换数据库操作错误：" + e.getMessage() + " 存在旧表:" + flag);
        }
        if (flag) {
            Log.e(TAG, "存在需要进行迁移的数据库。");
            // Runs before deleteDatabase so the old data is copied out while its file still
            // exists; getDaoSession here also opens the current database if it is not open yet.
            DbUpdate.changeDbToEnEncrypte(getDaoSession().getDatabase());
            Log.e(TAG, "数据库迁移拷贝完毕。");
            context.deleteDatabase("terminal");
        }
    }

    /**
     * Empties the CardInfo_T staging table. It reads daoSession directly, so the session must
     * already exist.
     */
    public void clearCardInfoTemp() {
        daoSession.getCardInfo_TDao().deleteAll();
    }

    public long getCardInfoTempCount() {
        return daoSession.getCardInfo_TDao().count();
    }

    /**
     * Writes the whole array through insertOrReplaceInTx in one transaction, so rows with a
     * matching key are overwritten rather than duplicated. A null or empty array returns without
     * touching the database.
     */
    public void insertCardTemp(CardInfo_T[] cardBeans) {
        if (cardBeans == null || cardBeans.length <= 0) {
            return;
        }
        CardInfo_TDao cardInfoTDao = daoSession.getCardInfo_TDao();
        cardInfoTDao.insertOrReplaceInTx(cardBeans);
    }

    /**
     * Single-entity variant of the staging insert; a null card is ignored.
     */
    public void insertCardTemp(CardInfo_T cardBean) {
        if (cardBean == null)
            return;
        CardInfo_TDao cardInfoTDao = daoSession.getCardInfo_TDao();
        cardInfoTDao.insertOrReplaceInTx(cardBean);
    }

    /**
     * Looks up by the CARD_ID column using the placeholder clause from constructWhereByAnd. When
     * several rows match, it logs the count and returns the first; it returns null when none
     * match.
     */
    public CardInfo_T getCardInfo_T(String cardId) {
        String[] beans = new String[]{cardId};
        String[] colums = new String[]{CardInfo_TDao.Properties.Card_id.columnName};
        List<CardInfo_T> cardInfos = daoSession.getCardInfo_TDao().queryRaw(constructWhereByAnd(colums), beans);
        if (cardInfos != null && cardInfos.size() > 0) {
            LogUtil.d(TAG, "getCardInfo_T>>size:" + cardInfos.size());
            return cardInfos.get(0);
        } else {
            return null;
        }

    }

    public List<CardInfo_T> getAllCardInfo_T() {
        return daoSession.getCardInfo_TDao().loadAll();
    }

    /**
     * Inserts only the staged cards whose card id is not already in CardInfo_T. It runs one query
     * per element, so the cost grows with the array length, and duplicate ids inside the same
     * array are both inserted if neither was present before the loop reached them.
     */
    public void insertCardTempCheck(CardInfo_T[] cardStr) {
        if (cardStr == null || cardStr.length <= 0) {
            return;
        }
        for (int i = 0; i < cardStr.length; i++) {
            CardInfo_T cardInfo_t = cardStr[i];
            CardInfo_T card_t = getCardInfo_T(cardInfo_t.getCard_id());
            if (card_t == null) {
                LogUtil.i(TAG, "insertCardTempCheck>>不存在这张卡：", cardInfo_t.getCard_id());
                insertCardTemp(cardInfo_t);
            }
        }
    }

    /**
     * For each card not found by getCard (which matches on either the hex number or the card id),
     * calls updateCard to store it. Cards that already exist are left untouched, so this method
     * never overwrites a stored card.
     */
    public void insertCardInfoCheck(CardInfo[] beans) {
        if (beans == null || beans.length <= 0) {
            return;
        }
        for (int i = 0; i < beans.length; i++) {
            CardInfo cardBean = beans[i];
            CardInfo card = getCard(cardBean.getCard_id());
            if (card == null) {
                LogUtil.i(TAG, "insertCardInfoCheck>>不存在这张卡：", cardBean.getCard_id());
                updateCard(cardBean);
            }
        }
    }

    /**
     * Bulk-loads rooms into the RoomInfo_BACKUP table with one compiled INSERT reused for every
     * row, which is much cheaper than an entity insert per row. Null array elements are skipped,
     * and a null or empty array returns before any SQL runs.
     */
    public void insertRoomTemp(RoomInfo[] roomBeans) {
        if (roomBeans == null || roomBeans.length <= 0) {
            return;
        }
        LogUtil.d(TAG, "进行  Room  插入");
        try {
            // Gives "RoomInfo_BACKUP"; the column list below must match that table's layout.
            String tableName = "RoomInfo".concat("_BACKUP");
            String sql = "insert into " + tableName + "(_id,ROOM_ID,UNITY_ID,STATE,ROOM_NAME,SIP_NUM,PHONE,PHONE_SIP_NUM,ROOM_LIFT_SIGNALS,PHONE_SIP_PWD,ADDRESS_CODE) values(?,?,?,?,?,?,?,?,?,?,?)";
            DatabaseStatement stmt = getDaoSession().getDatabase()
                    .compileStatement(sql);
            // All inserts share one transaction, so a failure on any row leaves none of this
            // call's rows committed.
            getDaoSession().getDatabase().beginTransaction();

            for (RoomInfo bean : roomBeans) {
                if (bean != null) {
                    stmt.bindLong(1, bean.getId());
                    if (bean.getId() != null)
                        stmt.bindLong(2, bean.getId());
                    else stmt.bindNull(2);

                    if (bean.getUnity_id() != null)
                        stmt.bindLong(3, bean.getUnity_id());
                    else stmt.bindNull(3);

                    if (bean.getState() != null)
                        stmt.bindLong(4, bean.getState());
                    else stmt.bindNull(4);

                    // TextUtils.isEmpty treats both null and "" as empty, so an empty string is
                    // stored as SQL NULL rather than as "".
                    if (!TextUtils.isEmpty(bean.getRoom_name()))
                        stmt.bindString(5, bean.getRoom_name());
                    else
                        stmt.bindNull(5);

                    if (!TextUtils.isEmpty(bean.getSip_num()))
                        stmt.bindString(6, bean.getSip_num());
                    else
                        stmt.bindNull(6);

                    if (!TextUtils.isEmpty(bean.getPhone()))
                        stmt.bindString(7, bean.getPhone());
                    else
                        stmt.bindNull(7);

                    if (!TextUtils.isEmpty(bean.getPhone_sip_num()))
                        stmt.bindString(8, bean.getPhone_sip_num());
                    else
                        stmt.bindNull(8);

                    if (!TextUtils.isEmpty(bean.getRoom_lift_signals()))
                        stmt.bindString(9, bean.getRoom_lift_signals());
                    else
                        stmt.bindNull(9);

                    if (!TextUtils.isEmpty(bean.getPhone_sip_pwd()))
                        stmt.bindString(10, bean.getPhone_sip_pwd());
                    else
                        stmt.bindNull(10);

                    if (!TextUtils.isEmpty(bean.getAddress_code()))
                        stmt.bindString(11, bean.getAddress_code());
                    else
                        stmt.bindNull(11);
                    // Parameters keep their bindings between executions, and every slot is rebound
                    // on each pass, so no value from the previous row leaks into the next one.
                    stmt.executeInsert();
                }
            }
            // Reached only after every row has been inserted. An exception skips this line, so
            // endTransaction in finally rolls back the whole batch.
            getDaoSession().getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("数据库事务操作", "room数据库事务操作捕捉跑出异常：" + e.getMessage());
        } finally {
            // Placed in finally so the transaction is always closed, whether the loop finished or
            // threw.
            getDaoSession().getDatabase().endTransaction();
            LogUtil.d("数据库事务操作", "room数据库事务操作完毕关闭事务");
        }
    }

    /**
     * Bulk-loads householders into HouseHolder_BACKUP with one reused compiled statement inside
     * one transaction, in the same way as insertRoomTemp. Placeholders 1 to 17 follow the column
     * list in sql; nullable numbers and empty strings are bound as NULL.
     */
    public void insertHolderTemp(HouseHolder[] holderBeans) {
        if (holderBeans == null || holderBeans.length <= 0) {
            return;
        }
        LogUtil.d(TAG, "进行  holder  插入");
        try {
            String tableName = "HouseHolder".concat("_BACKUP");
            // The column order here is the contract for the bind indexes below; adding a column
            // means updating both the list and every index that follows it.
            String sql = "insert into " + tableName + "(_id,NAME,ROOM_ID,PHONE,SIP_NUM,UNIT_ID,VIRTUAL_CARD,TIMES,KEY_STATUS,CYCLE_END,CYCLE_START,APP_USER_ID," +
                    "FACE_FEATURE_KEY,FACE_FEATURE_MD5,FACE_RS,FACE_RS_START,FACE_RS_END) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            DatabaseStatement stmt = getDaoSession().getDatabase()
                    .compileStatement(sql);
            getDaoSession().getDatabase().beginTransaction();

            for (HouseHolder bean : holderBeans) {
                if (bean != null) {
                    stmt.bindLong(1, bean.getId());
                    if (!TextUtils.isEmpty(bean.getName()))
                        stmt.bindString(2, bean.getName());
                    else
                        stmt.bindNull(2);

                    if (bean.getRoom_id() != null)
                        stmt.bindLong(3, bean.getRoom_id());
                    else
                        stmt.bindNull(3);

                    if (!TextUtils.isEmpty(bean.getPhone()))
                        stmt.bindString(4, bean.getPhone());
                    else
                        stmt.bindNull(4);

                    if (!TextUtils.isEmpty(bean.getSip_num()))
                        stmt.bindString(5, bean.getSip_num());
                    else
                        stmt.bindNull(5);

                    if (bean.getUnit_id() != null)
                        stmt.bindLong(6, bean.getUnit_id());
                    else
                        stmt.bindNull(6);

                    if (!TextUtils.isEmpty(bean.getVirtual_card()))
                        stmt.bindString(7, bean.getVirtual_card());
                    else
                        stmt.bindNull(7);

                    if (!TextUtils.isEmpty(bean.getTimes()))
                        stmt.bindString(8, bean.getTimes());
                    else
                        stmt.bindNull(8);

                    if (bean.getKey_status() != null)
                        stmt.bindLong(9, bean.getKey_status());
                    else
                        stmt.bindNull(9);

                    if (!TextUtils.isEmpty(bean.getCycle_end()))
                        stmt.bindString(10, bean.getCycle_end());
                    else
                        stmt.bindNull(10);

                    if (!TextUtils.isEmpty(bean.getCycle_start()))
                        stmt.bindString(11, bean.getCycle_start());
                    else
                        stmt.bindNull(11);

                    if (bean.getApp_user_id() != null)
                        stmt.bindLong(12, bean.getApp_user_id());
                    else
                        stmt.bindNull(12);

                    if (!TextUtils.isEmpty(bean.getFace_feature_key()))
                        stmt.bindString(13, bean.getFace_feature_key());
                    else
                        stmt.bindNull(13);

                    if (!TextUtils.isEmpty(bean.getFace_feature_md5()))
                        stmt.bindString(14, bean.getFace_feature_md5());
                    else
                        stmt.bindNull(14);

                    if (bean.getFace_rs() != null)
                        stmt.bindLong(15, bean.getFace_rs());
                    else
                        stmt.bindNull(15);

                    if (!TextUtils.isEmpty(bean.getFace_rs_start()))
                        stmt.bindString(16, bean.getFace_rs_start());
                    else
                        stmt.bindNull(16);

                    if (!TextUtils.isEmpty(bean.getFace_rs_end()))
                        stmt.bindString(17, bean.getFace_rs_end());
                    else
                        stmt.bindNull(17);

                    stmt.executeInsert();
                }
            }
            // Commit point for the householder batch; any exception above skips it, so
            // endTransaction rolls back every row of this call.
            getDaoSession().getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("数据库事务操作", "holer数据库事务操作捕捉跑出异常：" + e.getMessage());
        } finally {
            getDaoSession().getDatabase().endTransaction();
            LogUtil.d("数据库事务操作", "holer数据库事务操作完毕关闭事务");
        }
    }

    /**
     * Bulk-loads security staff into Securityer_BACKUP with the same compiled-statement pattern
     * inside one transaction. Null elements are skipped, and empty strings are stored as NULL.
     */
    public void insertSecTemp(Securityer[] secBeans) {
        if (secBeans == null || secBeans.length <= 0) {
            return;
        }
        try {
            String tableName = "Securityer".concat("_BACKUP");
            String sql = "insert into " + tableName + "(_id,SIP_NUM,SIP_GROUP_NUM,CALL_KEY,TIMES,CYCLE_END,CYCLE_START) values(?,?,?,?,?,?,?)";
            DatabaseStatement stmt = getDaoSession().getDatabase()
                    .compileStatement(sql);
            getDaoSession().getDatabase().beginTransaction();

            for (Securityer bean : secBeans) {
                if (bean != null) {
                    stmt.bindLong(1, bean.getId());
                    if (!TextUtils.isEmpty(bean.getSip_num()))
                        stmt.bindString(2, bean.getSip_num());
                    else stmt.bindNull(2);

                    if (!TextUtils.isEmpty(bean.getSip_group_num()))
                        stmt.bindString(3, bean.getSip_group_num());
                    else stmt.bindNull(3);

                    if (bean.getCall_key() != null)
                        stmt.bindLong(4, bean.getCall_key());
                    else stmt.bindNull(4);

                    if (!TextUtils.isEmpty(bean.getTimes()))
                        stmt.bindString(5, bean.getTimes());
                    else stmt.bindNull(5);

                    if (!TextUtils.isEmpty(bean.getCycle_end()))
                        stmt.bindString(6, bean.getCycle_end());
                    else stmt.bindNull(6);

                    if (!TextUtils.isEmpty(bean.getCycle_start()))
                        stmt.bindString(7, bean.getCycle_start());
                    else stmt.bindNull(7);

                    stmt.executeInsert();
                }
            }
            // Commit point for the security batch; any exception above skips it and all rows of
            // this call are rolled back.
            getDaoSession().getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("数据库事务操作", "sec数据库事务操作捕捉跑出异常：" + e.getMessage());
        } finally {
            getDaoSession().getDatabase().endTransaction();
            LogUtil.i("数据库事务操作", "sec数据库事务操作完毕关闭事务");
        }

    }

    /**
     * Delegates to MigrationHelper.generateBackUpTables for the given DAO class, using the
     * session's database. The insert*Temp methods target the _BACKUP tables this step is meant to
     * prepare.
     */
    public void backUpTable(Class<? extends AbstractDao<?, ?>> typeDao) {
        MigrationHelper.getInstance().generateBackUpTables(getDaoSession().getDatabase(), typeDao);
    }

    /**
     * Delegates to MigrationHelper.storeBackUpData for the given DAO class; the flag is passed
     * through to tell it whether to clear the backup table.
     */
    public void storeBackUpTable(Class<? extends AbstractDao<?, ?>> typeDao, boolean isClearBackUpTab) {
        MigrationHelper.getInstance().storeBackUpData(getDaoSession().getDatabase(), isClearBackUpTab, typeDao);
    }

    /**
     * Clears the listed tables one deleteAll at a time, with no shared transaction, so a failure
     * part-way leaves the earlier tables empty and the later ones intact. OpenPwd, Record,
     * ReloadPic, SoftVer, FaceRecord, PhoneOpenDoorLog, CardOpenDoorRecord, WelcomePlayLog,
     * DigitalCenterDevice and CardInfo_T are not listed and keep their rows. The in-memory welcome
     * cache is not cleared here either.
     */
    public void resetDb() {
        LogUtil.i(TAG, "resetDb()");
        getDaoSession().getRoomInfoDao().deleteAll();
        getDaoSession().getSecurityerDao().deleteAll();
        getDaoSession().getCardInfoDao().deleteAll();
        getDaoSession().getHouseHolderDao().deleteAll();
        getDaoSession().getBulletinDao().deleteAll();
        getDaoSession().getTableVerDao().deleteAll();
        getDaoSession().getPlayBillDao().deleteAll();
        getDaoSession().getMaterialDao().deleteAll();
        getDaoSession().getWeatherDao().deleteAll();
        getDaoSession().getDefaultPlayDao().deleteAll();
        getDaoSession().getDataFlowDao().deleteAll();
        getDaoSession().getDevSetInfoDao().deleteAll();
        getDaoSession().getQrCodeDao().deleteAll();
        getDaoSession().getWelcomeBillDao().deleteAll();
        getDaoSession().getPwdOpenRecordDao().deleteAll();
        getDaoSession().getCenterEqDao().deleteAll();
        getDaoSession().getMaterialInfoDao().deleteAll();
        getDaoSession().getQrcodeInfoDao().deleteAll();
        getDaoSession().getFaceOpenDoorRecordDao().deleteAll();
        getDaoSession().getLiftRoomInfoDao().deleteAll();
        getDaoSession().getLiftCardInfoDao().deleteAll();
        getDaoSession().getCardInfoIncDao().deleteAll();
        getDaoSession().getCallOpenDoorRecordDao().deleteAll();
        getDaoSession().getAddCardFailInfoDao().deleteAll();
        getDaoSession().getFaceDownRecordDao().deleteAll();
        getDaoSession().getRtbAdInfoDao().deleteAll();
    }

    /**
     * 更新表版本
     *
     * @param tabVer
     */
    public boolean updateTableVer(TableVer tabVer) {
        // Copies the existing row's id into tabVer, so insertOrReplace overwrites the single
        // version row instead of adding a second one. The result is true only when the row id
        // returned equals 1, so a table whose one row has any other key reports false even after a
        // successful write.
        LogUtil.i(TAG, "updateTableVer>> 数据库版本更新");
        TableVerDao dao = getDaoSession().getTableVerDao();
        TableVer ver = getTableVer();
        if (null != ver) {
            tabVer.setId(ver.getId());
        }
        long r = dao.insertOrReplace(tabVer);
        if (1 == r) {
            return true;
        } else {
            return false;
        }
    }

    public boolean updateTableVerParameter(int type, int paramter) {
        // Updates one field of the first TableVer row chosen by type: 1 sets the room version, 2
        // the holder version, 3 the card version and 6 the security version. Any other type writes
        // the row back unchanged. With no row at all, nothing is written and r stays -1, so the
        // result is false.
        boolean result = false;
        TableVerDao tableVerDao = getDaoSession().getTableVerDao();
        TableVer tableVer = null;
        List<TableVer> tableVers = tableVerDao.queryBuilder().list();
        if (tableVers != null && tableVers.size() > 0) {
            tableVer = tableVers.get(0);
            if (1 == type) {
                tableVer.setV_room(paramter);
            } else if (2 == type) {
                tableVer.setV_holder(paramter);
            } else if (3 == type) {
                tableVer.setV_card(paramter);
            } else if (6 == type) {
                tableVer.setV_securityer(paramter);
            }
        }
        // -1 is the sentinel for "nothing written". After the write, a StartGetEqVer event is
        // posted on the default EventBus on every path, including when nothing was stored.
        long r = -1;
        if (tableVer != null) {
            LogUtil.i(TAG, "updateTableVerParameter >>> 更新版本号 tableVer :"+ tableVer.toString());
            r = tableVerDao.insertOrReplace(tableVer);
        }
        if (1 == r) {
            result = true;
        }
        //表版本更新
        EventBus.getDefault().post(new StartGetEqVer());
        return result;
    }

    /**
     * Before writing, copies last_time from the first stored DevSetInfo row into the incoming
     * object, so a configuration update never overwrites the last time; only updateLastTime
     * changes it. Returns true only when insertOrReplace returns row id 1.
     */
    public boolean updateDevSetInfo(DevSetInfo devSetInfo) {
        boolean result;
        DevSetInfoDao devSetInfoDao = getDaoSession().getDevSetInfoDao();
        List<DevSetInfo> devlist = devSetInfoDao.queryBuilder().list();
        if (devlist != null && devlist.size() > 0) {
            DevSetInfo setInfo = devlist.get(0);
            devSetInfo.setLast_time(setInfo.getLast_time());
        }
        long r = devSetInfoDao.insertOrReplace(devSetInfo);
        if (1 == r) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Writes the whole object as given, including last_time; returns true only for row id 1.
     */
    public boolean updateLastTime(DevSetInfo devSetInfo) {
        long r = getDaoSession().getDevSetInfoDao().insertOrReplace(devSetInfo);
        return 1 == r;
    }

    /**
     * Reports whether weather data should be refreshed: true when no row exists, when last_time is
     * null, or when more than 3 whole hours have passed. The elapsed hours are found by integer
     * division. For example, 3h59m gives 3 and returns false, while 4h00m gives 4 and returns
     * true.
     */
    public boolean updateWeatherInfo() {
        long ctm = System.currentTimeMillis();
        List<Weather> list = getDaoSession().getWeatherDao().queryBuilder()
                .list();
        if (list != null && list.size() > 0) {
            Weather w = list.get(0);
            Long lastTime = w.getLast_time();
            if (lastTime == null) {
                return true;
            } else {
                // Each division truncates, so the check effectively needs at least 4 full hours,
                // not just over 3.
                if ((ctm - lastTime) / 1000 / 60 / 60 > 3) {
                    return true;
                } else
                    return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 删除版本
     *
     * @param id
     * @return
     */
    public boolean delTableVer(Long id) {
        // Deletes by primary key and reports true on every call, whether or not a row existed.
        getDaoSession().getTableVerDao().deleteByKey(id);
        return true;
    }

    /**
     * 获取表版本
     *
     * @return
     */
    public TableVer getTableVer() {
        // Loads all TableVer rows and returns the first, or null when the table is empty; the
        // other methods treat the table as holding a single row.
        List<TableVer> list = getDaoSession().getTableVerDao().queryBuilder()
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Writes the array in one transaction without filtering nulls, unlike insertSecCards and
     * insertRooms, so callers should pass only non-null entries. Returns true on every call that
     * does not throw.
     */
    public boolean insertCards(CardInfo[] cards) {
        getDaoSession().getCardInfoDao().insertOrReplaceInTx(cards);
        return true;
    }

    /**
     * Loads every card only to return the first one, or null when there are none.
     */
    public CardInfo getCardInfo() {
        List<CardInfo> cardInfos = getDaoSession().getCardInfoDao().loadAll();
        if (cardInfos != null && cardInfos.size() > 0) {
            return cardInfos.get(0);
        } else {
            return null;
        }
    }

    /**
     * Reads daoSession directly, so it needs the session to have been created by an earlier call.
     */
    public void deleteAllCardInfo() {
        daoSession.getCardInfoDao().deleteAll();
    }

    /**
     * Returns null rather than an empty list when there are no cards, so callers must null-check.
     * The cast relies on greenDAO's loadAll returning an ArrayList.
     */
    public ArrayList<CardInfo> getAllCardInfo() {
        ArrayList<CardInfo> cardinfos = (ArrayList<CardInfo>) getDaoSession().getCardInfoDao().loadAll();
        if (cardinfos != null && cardinfos.size() > 0) {
            return cardinfos;
        } else {
            return null;
        }
    }

    /**
     * Filters on the STATE column through constructWhereByAnd, with the int converted to a bound
     * string. Returns null instead of an empty list when nothing matches.
     */
    public ArrayList<CardInfo> getCardInfoByState(int state) {
        String[] beans = new String[]{String.valueOf(state)};
        String[] colums = new String[]{CardInfoDao.Properties.State.columnName};
        ArrayList<CardInfo> cardInfos = (ArrayList<CardInfo>) getDaoSession().getCardInfoDao().queryRaw(constructWhereByAnd(colums), beans);
        if (cardInfos != null && cardInfos.size() > 0) {
            return cardInfos;
        } else {
            return null;
        }
    }

    /**
     * Drops null elements, then writes the rest in one insertOrReplace transaction, so existing
     * keys are overwritten. A null array throws at the for-each.
     */
    public boolean insertSecCards(Securityer[] cards) {
        SecurityerDao dao = getDaoSession().getSecurityerDao();
        List<Securityer> listCards = new ArrayList<Securityer>();
        for (Securityer card : cards) {
            if (card != null) {
                listCards.add(card);
            }
        }
        Securityer[] cardsTem = new Securityer[listCards.size()];
        listCards.toArray(cardsTem);
        dao.insertOrReplaceInTx(cardsTem);
        return true;
    }

    /**
     * 根据sip_num查询安保人员表
     *
     * @param sipNum
     * @return
     */
    public List<Securityer> getSecurityBySip(String sipNum) {
        List<Securityer> list = getDaoSession().getSecurityerDao().queryRaw("where sip_num=?", sipNum);
        return list;
    }

    /**
     * Stores the card with insertOrReplace in every case. Only when lift or EI support is on does
     * it first check, through getCard, whether the card id or hex number is already known. The
     * return value is true only in that mode and only for a card that was absent before the write.
     */
    public boolean updateCard(CardInfo card) {
        CardInfoDao cardInfoDao = getDaoSession().getCardInfoDao();
        boolean isAdd = false;
        // The lookup runs before the write; running it afterwards would always find the card and
        // the method could never report it as new.
        if (isSupportLift || isSupportEI) {//表示对接了梯控设备
            if (getInstance().getCard(card.getCard_id()) == null) {
                isAdd = true;
            }
        }
        cardInfoDao.insertOrReplace(card);
        return isAdd;
    }

    public boolean saveCardInfoInc(CardInfoInc card) {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        cardIncInfoDao.insertOrReplace(card);
        return true;
    }

    public List<CardInfoInc> getCardInfoIncs() {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        List<CardInfoInc> cards = cardIncInfoDao.loadAll();
        return cards;
    }

    /**
     * Single-value filter on the DIFF_TYPE column, with the int bound as a string parameter.
     */
    public List<CardInfoInc> getCardInfoIncsByDiff(int diffType) {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        List<CardInfoInc> cards = cardIncInfoDao.queryRaw(constructWhereByAnd(CardInfoIncDao.Properties.Diff_type.columnName), String.valueOf(diffType));
        return cards;
    }

    /**
     * Builds (DIFF_TYPE = a OR DIFF_TYPE = b) with the query builder; passing the same value twice
     * gives the same rows as the single-value overload.
     */
    public List<CardInfoInc> getCardInfoIncsByDiff(int diffType, int diffType2) {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        QueryBuilder<CardInfoInc> builder = cardIncInfoDao.queryBuilder();
        builder.whereOr(CardInfoIncDao.Properties.Diff_type.eq(diffType), CardInfoIncDao.Properties.Diff_type.eq(diffType2));
        List<CardInfoInc> cards = builder.list();
        return cards;
    }

    /**
     * Plain update by primary key, so info must already carry the id of a stored row; a null info
     * returns at once.
     */
    public void upDateCardInfoIncs(CardInfoInc info) {
        if (info == null) {
            return;
        }
        LogUtil.i(TAG, "updateLiftCardInfoBySync>>梯控>>同步数据后更新标记位sync:  " + info.toString());
        CardInfoIncDao thisDao = getDaoSession().getCardInfoIncDao();
        thisDao.update(info);
    }

    /**
     * Deletes the given entities in one transaction and returns true on every call that does not
     * throw.
     */
    public boolean deleteCardInfoIncs(List<CardInfoInc> cards) {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        cardIncInfoDao.deleteInTx(cards);
        return true;
    }

    public boolean deleteAllCardInfoIncs() {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        cardIncInfoDao.deleteAll();
        return true;
    }

    /**
     * Deletes by key; a missing id still reports true.
     */
    public boolean deleteCardInfoInc(Long id) {
        LogUtil.i(TAG, "deleteCardInfoInc>>删除进门门禁卡id:" + id);
        CardInfoIncDao thisDao = getDaoSession().getCardInfoIncDao();
        thisDao.deleteByKey(id);
        return true;
    }

    /**
     * Sets diff_type to 1 on every row whose state is 1, then rewrites all loaded rows in one
     * updateInTx transaction, including those left unchanged.
     */
    public void upDataAllCardInfoInc() {
        CardInfoIncDao cardIncInfoDao = getDaoSession().getCardInfoIncDao();
        List<CardInfoInc> cardInfoIncs = cardIncInfoDao.loadAll();
        for (CardInfoInc cardInfoInc : cardInfoIncs) {
            if (cardInfoInc.getState() == 1) {
                cardInfoInc.setDiff_type(1);
            }
        }
        cardIncInfoDao.updateInTx(cardInfoIncs);
    }

    public boolean updateSec(Securityer sec) {
        SecurityerDao securityerDao = getDaoSession().getSecurityerDao();
        securityerDao.insertOrReplace(sec);
        return true;
    }

    public boolean insertQrcodeInfo(QrcodeInfo info) {
        // insertOrReplace, so an entity with an existing key replaces that row; returns true
        // whenever no exception is thrown.
        getDaoSession().getQrcodeInfoDao().insertOrReplace(info);
        return true;
    }

    /**
     * Returns the first stored QR info row, or null when the table is empty.
     */
    public QrcodeInfo getQrcodeInfo() {
        List<QrcodeInfo> list = getDaoSession().getQrcodeInfoDao()
                .queryBuilder().list();
        if (list != null && list.size() > 0) {
            QrcodeInfo qr = list.get(0);
            return qr;
        } else
            return null;
    }

    public void deleQrcodeInfo() {
        getDaoSession().getQrcodeInfoDao().deleteAll();
        LogUtil.i(TAG, "QrcodeInfoDao删除数据库数据");
    }

    /**
     * Matches the argument against either CARD_NUM_HEX or CARD_ID, so one lookup works with both
     * forms of the number. When more than one row matches, the first in query order is returned;
     * none gives null.
     */
    public CardInfo getCard(String cardId) {
        CardInfoDao cardInfoDao = getDaoSession().getCardInfoDao();
        QueryBuilder<CardInfo> builder = cardInfoDao.queryBuilder();
        builder.whereOr(CardInfoDao.Properties.Card_num_hex.eq(cardId),
                CardInfoDao.Properties.Card_id.eq(cardId));
        ArrayList<CardInfo> items = (ArrayList<CardInfo>) builder.list();
        if (items != null && items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    /**
     * Suffix match: the pattern is "%" + cardId, so "1234" finds every card whose id ends in 1234.
     * No escaping is applied, so % or _ inside cardId act as wildcards.
     */
    public List<CardInfo> getCardByLike(String cardId) {
        CardInfoDao cardInfoDao = getDaoSession().getCardInfoDao();
        QueryBuilder<CardInfo> builder = cardInfoDao.queryBuilder();
        List<CardInfo> cards = builder.where(CardInfoDao.Properties.Card_id.like("%" + cardId)).list();
        return cards;
    }

    /**
     * Finds the cards that name the given id in their OLD_CARD_ID column; the list may be empty.
     */
    public List<CardInfo> getOldCard(String cardId) {
        List<CardInfo> list = getDaoSession().getCardInfoDao()
                .queryRaw("where OLD_CARD_ID=?", cardId);
        return list;
    }

    /**
     * Returns the first DevSetInfo row, or null when the device has no configuration yet. Several
     * callers, such as getCountCardAll and LiftRoomInfoPackageUpdate, depend on this row.
     */
    public DevSetInfo getConfig() {
        List<DevSetInfo> list = getDaoSession().getDevSetInfoDao().loadAll();
        if (list != null && list.size() > 0) {
            DevSetInfo info = list.get(0);
            return info;
        } else {
            return null;
        }
    }

    public void delCard(long id) {
        getDaoSession().getCardInfoDao().deleteByKey(id);
    }

    public void delSec(Long id) {
        getDaoSession().getSecurityerDao().deleteByKey(id);
    }

    public void delPlayBill() {
        LogUtil.i(TAG, "delPlayBill>>删除播放清单表格中所有信息");
        getDaoSession().getPlayBillDao().deleteAll();
    }

    public void delDefaultPlayBill() {
        getDaoSession().getDefaultPlayDao().deleteAll();
    }

    /**
     * Drops null elements, then writes the remaining rooms in one insertOrReplace transaction.
     */
    public boolean insertRooms(RoomInfo[] rooms) {
        RoomInfoDao infoDao = getDaoSession().getRoomInfoDao();
        List<RoomInfo> listRoom = new ArrayList<RoomInfo>();
        for (RoomInfo bean : rooms) {
            if (bean != null) {
                listRoom.add(bean);
            }
        }
        RoomInfo[] roomsTemp = new RoomInfo[listRoom.size()];
        listRoom.toArray(roomsTemp);
        infoDao.insertOrReplaceInTx(roomsTemp);
        return true;
    }

    /**
     * 查询安保人员数据量
     *
     * @return
     */
    public long getCountSecurityer() {
        long count = getDaoSession().getSecurityerDao().count();
        return count;
    }

    /**
     * 查询住户数量
     *
     * @return
     */
    public long getCountResident() {
        long count = getDaoSession().getHouseHolderDao().count();
        return count;
    }

    /**
     * 查询所卡总数
     *
     * @return
     */
    public long getCountCardAll() {
        // Without a configuration row it logs and returns 0. Eq type 1 counts card rows; any other
        // type sums card_qty across all rows, so two rows holding 3 and 5 cards give 8.
        DevSetInfo devSetInfo = getConfig();
        long count = 0;
        if (devSetInfo == null) {
            LogUtil.e(TAG, "getCountCard>>没有设备配置表");
            return 0;
        }
        // Type 1 uses a SQL COUNT of rows; the else branch loads every card into memory to add up
        // card_qty.
        if (devSetInfo.getEq_type() == 1) {
            //1.对应单户数据库
            count = getCountCard();
        } else {//多户，累加每条记录的卡数量
            List<CardInfo> list = getDaoSession().getCardInfoDao().loadAll();
            for (CardInfo bean : list) {
                count += bean.getCard_qty();
            }
        }
        return count;
    }

    /**
     * 查询获取卡片数量
     *
     * @return
     */
    public long getCountCard() {
        long count = 0;
        count = getDaoSession().getCardInfoDao().count();
        return count;
    }

    /**
     * 检索总房间数
     *
     * @return
     */
    public long getCountRoom() {
        long count = 0;
        count = getDaoSession().getRoomInfoDao().count();
        return count;
    }

    public void delRoomById(long id) {
        getDaoSession().getRoomInfoDao().deleteByKey(id);
    }

    /**
     * 更新单个房间表
     *
     * @param room
     */
    public void updateRoom(RoomInfo room) {
        getDaoSession().getRoomInfoDao().insertOrReplace(room);
    }

    /**
     * 根据房间id查询房间表
     *
     * @param roomId
     * @return List<RoomInfo>
     */
    public List<RoomInfo> getRoomData(long roomId) {
        // Queries by the primary-key column, so the list holds at most one room.
        String roomIdStr = String.valueOf(roomId);
        String sql = "where " + RoomInfoDao.Properties.Id.columnName + "=?";
        List<RoomInfo> roomInfos = getDaoSession().getRoomInfoDao()
                .queryRaw(sql, roomIdStr);
        return roomInfos;
    }

    /**
     * Same key lookup as getRoomData(long), but returns the room itself or null.
     */
    public RoomInfo getRoomDataById(long id) {
        RoomInfo roomInfo = null;
        String roomIdStr = String.valueOf(id);
        String sql = "where " + RoomInfoDao.Properties.Id.columnName + "=?";
        List<RoomInfo> roomInfos = getDaoSession().getRoomInfoDao()
                .queryRaw(sql, roomIdStr);
        if (roomInfos != null && roomInfos.size() > 0) {
            roomInfo = roomInfos.get(0);
        }
        return roomInfo;
    }

    /**
     * Returns null rather than an empty list when no rooms exist.
     */
    public List<RoomInfo> getAllRoomData() {
        List<RoomInfo> roomInfos = getDaoSession().getRoomInfoDao().loadAll();
        if (roomInfos != null && roomInfos.size() > 0) {
            return roomInfos;
        } else {
            return null;
        }
    }

    /**
     * Exact match on room_name; the list may be empty.
     */
    public List<RoomInfo> getRoomData(String roomName) {
        List<RoomInfo> roomInfos = getDaoSession().getRoomInfoDao()
                .queryRaw("where room_name=?", roomName);
        return roomInfos;
    }

    public List<RoomInfo> getRoomDataByPhone(String phone) {
        List<RoomInfo> roomInfos = getDaoSession().getRoomInfoDao()
                .queryRaw("where phone=?", phone);
        return roomInfos;
    }

    /**
     * 模糊检索去找落地电话号码
     *
     * @param phone
     * @return
     */
    public List<RoomInfo> getRoomDataByFloorPhone(String phone) {
        // Suffix match on PHONE ("%" + phone), so a short local number also matches longer stored
        // numbers that end with it. Each match is logged.
        QueryBuilder<RoomInfo> qb = getDaoSession().getRoomInfoDao()
                .queryBuilder();
        List<RoomInfo> roomInfos = qb.where(
                RoomInfoDao.Properties.Phone.like("%" + phone)).list();
        for (int i = 0; i < roomInfos.size(); i++) {
            RoomInfo roomInfo = roomInfos.get(i);
            LogUtil.d(TAG, "检索落地电话号码 地电话号码 phone = " + roomInfo.getPhone());
        }
        return roomInfos;
    }

    /**
     * Returns the row id that insertOrReplace reports for the stored householder.
     */
    public long insertHolder(HouseHolder hder) {
        long id = getDaoSession().getHouseHolderDao().insertOrReplace(hder);
        return id;
    }

    /**
     * 写入多条住户信息
     *
     * @param holders
     * @return
     */
    public boolean insertHolders(HouseHolder[] holders) {
        // Filters null elements, then writes in one insertOrReplace transaction; returns true on
        // every call that does not throw.
        HouseHolderDao holderDao = getDaoSession().getHouseHolderDao();
        List<HouseHolder> holdersList = new ArrayList<HouseHolder>();
        for (HouseHolder holder : holders) {
            if (holder != null) {
                holdersList.add(holder);
            }
        }
        HouseHolder[] holderTem = new HouseHolder[holdersList.size()];
        holdersList.toArray(holderTem);
        holderDao.insertOrReplaceInTx(holderTem);
        return true;
    }

    public void delAllHousehold() {
        getDaoSession().getHouseHolderDao().deleteAll();
    }

    /**
     * 更新所有数据
     *
     * @param holder <HouseHolder>
     */
    public void updateHousehold(HouseHolder holder) {
        getDaoSession().getHouseHolderDao().insertOrReplace(holder);
    }

    /**
     * 根据id查询住户信息
     *
     * @param id
     * @return List<HouseHolder>
     */
    public List<HouseHolder> getHouehold(long id) {
        // Primary-key lookup, giving at most one householder; the built where text is logged
        // before the query runs.
        HouseHolderDao houseHolderDao = getDaoSession().getHouseHolderDao();
        String sql = "where " + HouseHolderDao.Properties.Id.columnName + "=?";
        LogUtil.i(TAG, sql.toString());
        List<HouseHolder> holders = houseHolderDao.queryRaw(sql,
                String.valueOf(id));
        return holders;
    }

    public List<HouseHolder> getHoueholdById(long id) {
        HouseHolderDao houseHolderDao = getDaoSession().getHouseHolderDao();
        String sql = "where " + HouseHolderDao.Properties.Id.columnName + "=?";
        LogUtil.i(TAG, sql.toString());
        List<HouseHolder> holders = houseHolderDao.queryRaw(sql,
                String.valueOf(id));
        return holders;
    }

    /**
     * Equality on PHONE through constructWhereByAnd; several householders can share one phone.
     */
    public List<HouseHolder> getHouehold(String phone) {
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao()
                .queryRaw(constructWhereByAnd(HouseHolderDao.Properties.Phone.columnName), phone);
        return holders;
    }

    public List<HouseHolder> getHoueholdBySipNum(String sipNum) {
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao().queryRaw("where sip_num=?", sipNum);
        return holders;
    }

    /**
     * Equality on APP_USER_ID, with the int bound as a string.
     */
    public List<HouseHolder> getHoueholdByAppUserId(int appUserId) {
        String sql = "where " + HouseHolderDao.Properties.App_user_id.columnName + "=?";
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao().queryRaw(sql, String.valueOf(appUserId));
        return holders;
    }

    //按虚拟卡号查询住户
    public List<HouseHolder> getHoueholdByVirtualNum(String virtualUum) {
        // Column name written as a literal here instead of being taken from the DAO properties
        // like the other lookups.
        String sql = "where " + "VIRTUAL_CARD" + "=?";
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao().queryRaw(sql, virtualUum);
        return holders;
    }

    public List<RoomInfo> getRoomBySipNum(String sipNum) {
        List<RoomInfo> holders = getDaoSession().getRoomInfoDao().queryRaw("where sip_num=?", sipNum);
        return holders;
    }

    public List<HouseHolder> getHoueholdByRoomId(long roomId) {
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao().queryRaw("where room_id=?", String.valueOf(roomId));
        return holders;
    }

    public void delHolder(Long id) {
        getDaoSession().getHouseHolderDao().deleteByKey(id);
    }

    public void delMaterial(Material bean) {
        getDaoSession().getMaterialDao().delete(bean);
    }

    public void deleteMaterial() {
        getDaoSession().getMaterialDao().deleteAll();
    }

    //添加到下载表
    public void addToDownTab(Material[] mates) {
        // Copies the non-null elements into a fresh array, then writes them in one insertOrReplace
        // transaction.
        ArrayList<Material> ms = new ArrayList<>();
        for (Material mate : mates) {
            if (mate != null)
                ms.add(mate);
        }
        Material[] v = new Material[ms.size()];
        for (int i = 0, size = ms.size(); i < size; i++) {
            v[i] = ms.get(i);
        }
        getDaoSession().getMaterialDao().insertOrReplaceInTx(v);
    }

    public void addToDownTab(Material mate) {
        // Logs through mate.toString(), so a null material throws before anything is written.
        LogUtil.d(TAG, "addToDownTab>>素材:", mate.toString());
        getDaoSession().getMaterialDao().insertOrReplaceInTx(mate);
    }

    //获取下载表
    public List<Material> getDownList() {
        // Uses SQL "!=", so a row whose is_finished is NULL makes the comparison NULL and is not
        // returned; only rows holding a non-null value other than "1" appear.
        List<Material> ms = new ArrayList();
        List<Material> list = getDaoSession().getMaterialDao()
                .queryRaw("where is_finished !=?", "1");
        return list;
    }

    /**
     * Equality on the TYPE column through constructWhereByAnd; the list may be empty.
     */
    public List<Material> getMaterialByType(int type) {
        List<Material> list = getDaoSession().getMaterialDao()
                .queryRaw(constructWhereByAnd(MaterialDao.Properties.Type.columnName), String.valueOf(type));
        return list;
    }

    /**
     * Reads daoSession directly, so the session must already exist; exact title match.
     */
    public List<Material> getMaterialByTittle(String title) {
        QueryBuilder<Material> queryBuilder = daoSession.getMaterialDao().queryBuilder();
        List<Material> ms = queryBuilder.where(MaterialDao.Properties.Title.eq(title)).list();
        return ms;
    }

    /**
     * 可变参数检索类型
     *
     * @param type
     * @return
     * <p>数据库命令：select ... from material where is_finished !=1 and (type =? or ...   or type =?)</p>
     */
    public List<Material> getDownListByType(String... type) {
        // A null array returns an empty list. For ("2","5") the clause is built as "where
        // is_finished !=1 and (type =? or type =?  )", with one placeholder per argument, and the
        // same array is bound to them in order.
        ArrayList<Material> ms = new ArrayList<>();
        if (type == null) return ms;
        MaterialDao dao = getDaoSession().getMaterialDao();
        int length = type.length;
        StringBuilder sb = new StringBuilder();
        // A single empty type returns an empty list instead of querying with "".
        if (length > 0 && length < 2) {
            if (TextUtils.isEmpty(type[0])) return ms;
            sb.append("where is_finished !=1 and type =?");
        } else if (length > 1) {
            sb.append("where is_finished !=1 and (type =?");
            for (int i = 1; i < length; i++) {
                sb.append(" or type =? ");
            }
            sb.append(" )");
        }
        List<Material> mates = dao.queryRaw(sb.toString(), type);
        return mates;
    }

    //获取下载表默认项目素材列表
    public List<Material> getDefaultDownList() {
        // Materials flagged is_default=1; the local ms list is not used for the result.
        List<Material> ms = new ArrayList();
        List<Material> list = getDaoSession().getMaterialDao()
                .queryRaw("where is_default=?", String.valueOf(1));
        return list;
    }


    /**
     * Unlike the String... overload, this filters by type only and does not exclude finished rows.
     */
    public List<Material> getDownListByType(int type) {
        LogUtil.i(TAG, "getDownListByType>>下载信息");
        List<Material> ms = new ArrayList();
        List<Material> list = getDaoSession().getMaterialDao()
                .queryRaw("where type=?", String.valueOf(type));
        return list;
    }

    /**
     * An empty or null guid returns null without querying; otherwise the first row with that guid.
     */
    public Material getSingleDown(String guid) {
        if (TextUtils.isEmpty(guid)) return null;
        Material m = null;
        List<Material> ms = getDaoSession().getMaterialDao().queryRaw("where guid=?", guid);
        if (ms != null && ms.size() > 0) {
            m = ms.get(0);
        }
        return m;
    }

    /**
     * Among the materials with this MD5, returns the first whose path is non-empty and whose file
     * exists on disk. Rows whose file is gone are skipped, so the result is null when no copy is
     * present on the device.
     */
    public Material getMaterialByMD5(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        } else {
            Material result = null;
            List<Material> ms = getDaoSession().getMaterialDao()
                    .queryRaw(constructWhereByAnd(MaterialDao.Properties.File_md5.columnName), md5);
            if (ms != null && ms.size() > 0) {
                for (Material m : ms) {
                    String path = m.getPath();
                    if (!TextUtils.isEmpty(path) && FileUtils.isExist(path)) {
                        result = m;
                        break;
                    }
                }
            }
            return result;
        }
    }

    //按类型获取下载表中的素材
    public Material getType(String type) {
        // Returns the first material of the given type, bound as a string; an empty type returns
        // null.
        if (TextUtils.isEmpty(type)) return null;
        Material f = null;
        List<Material> ms = getDaoSession().getMaterialDao()
                .queryRaw("where " + MaterialDao.Properties.Type.columnName + "=?", type);
        if (ms != null && ms.size() > 0) {
            f = ms.get(0);
        }
        return f;
    }

    //删除无用的软件版本信息
    public int delUnuseRomInfo(String thistitle, String this_guid) {

        // Works on materials of type 4 whose title equals thistitle. Finished rows are deleted. An
        // unfinished row has both its url and guid set to this_guid and is updated; the method
        // returns 1 once any such row exists, otherwise 0. Rows with other titles are left alone.
        MaterialDao softVerDao = getDaoSession().getMaterialDao();
        List<Material> ls = softVerDao.queryRaw("where type=?", String.valueOf(4));
        int result = 0;
        for (int i = 0; i < ls.size(); i++) {
            Material info = ls.get(i);
            String title = info.getTitle();
            if (title != null) {
                if (thistitle.equals(title)) {
                    //当前的安装包，需要处理
                    if (info.getIsFinished() != null && info.getIsFinished() == 1) {//已经下载完成的
                        softVerDao.delete(info);
                    } else {
                        //下载没完成的
                        info.setUrl(this_guid);
                        // Both fields receive the same this_guid value, so later
                        // getSingleDown(this_guid) lookups find this row.
                        info.setGuid(this_guid);
                        softVerDao.update(info);//更新此信息为下载中
                        result = 1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Type-10 variant. Unlike the type-4 and type-3 versions, every row whose title is null or
     * differs from thistitle is deleted too, so afterwards only unfinished rows with this title
     * remain.
     */
    public int delUnuseApkInfo(String thistitle, String this_guid) {

        MaterialDao softVerDao = getDaoSession().getMaterialDao();
        List<Material> ls = softVerDao.queryRaw("where type=?", String.valueOf(10));
        int result = 0;
        for (int i = 0; i < ls.size(); i++) {
            Material info = ls.get(i);
            String title = info.getTitle();
            // thistitle must be non-null, since equals is called on it for every row.
            if (title != null && thistitle.equals(title)) {
                //当前的安装包，需要处理
                if (info.getIsFinished() != null && info.getIsFinished() == 1) {//已经下载完成的
                    softVerDao.delete(info);
                } else {
                    //下载没完成的
                    info.setUrl(this_guid);
                    info.setGuid(this_guid);
                    softVerDao.update(info);//更新此信息为下载中
                    result = 1;
                }
            } else {
                //不一样的要删除
                softVerDao.delete(info);
            }
        }
        return result;
    }

    //删除无用的单片机信息
    public int delUnuseMcuInfo(String thistitle, String this_guid) {

        // Type-3 variant with the same rules as delUnuseRomInfo: rows with other titles stay,
        // finished matches are deleted, and unfinished matches are re-pointed to this_guid and
        // reported with 1.
        MaterialDao softVerDao = getDaoSession().getMaterialDao();
        List<Material> ls = softVerDao.queryRaw("where type=?", String.valueOf(3));
        int result = 0;
        for (int i = 0; i < ls.size(); i++) {
            Material info = ls.get(i);
            String title = info.getTitle();
            if (title != null) {
                if (thistitle.equals(title)) {
                    //当前的安装包，需要处理
                    if (info.getIsFinished() != null && info.getIsFinished() == 1) {//已经下载完成的
                        softVerDao.delete(info);
                    } else {
                        //下载没完成的
                        info.setUrl(this_guid);
                        info.setGuid(this_guid);
                        softVerDao.update(info);//更新此信息为下载中
                        result = 1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Several materials can share one material_id; this picks the first whose type is 1 or 2, or
     * returns null.
     */
    public Material getSingleMaterial(int id) {
        Material m = null;

        List<Material> ms = getDaoSession().getMaterialDao().queryRaw("where material_id=?", String.valueOf(id));
        if (ms != null && ms.size() > 0) {
            for (Material material : ms) {
                if (material.getType() == 2 || material.getType() == 1) {
                    m = material;
                    break;
                }
            }
        }
        return m;
    }

    /**
     * Same material_id scan, accepting only type 11.
     */
    public Material getSingleWelMp3(int id) {
        Material m = null;

        List<Material> ms = getDaoSession().getMaterialDao().queryRaw("where material_id=?", String.valueOf(id));
        if (ms != null && ms.size() > 0) {
            for (Material material : ms) {
                if (material.getType() == 11) {
                    m = material;
                    break;
                }
            }
        }
        return m;
    }

    /**
     * Same material_id scan, accepting type 12 or 13.
     */
    public Material getSingleWelPlay(int id) {
        Material m = null;

        List<Material> ms = getDaoSession().getMaterialDao().queryRaw("where material_id=?", String.valueOf(id));
        if (ms != null && ms.size() > 0) {
            for (Material material : ms) {
                if (material.getType() == 12 || material.getType() == 13) {
                    m = material;
                    break;
                }
            }
        }
        return m;
    }

    /**
     * 找到欢迎界面  图片  视频  欢迎曲
     *
     * @param id
     * @return
     */
    public Material getWelMaterialPlay(int id) {
        // Same material_id scan, accepting type 11, 12 or 13; the first such row in query order
        // wins.
        Material m = null;
        List<Material> ms = getDaoSession().getMaterialDao().queryRaw("where material_id=?", String.valueOf(id));
        if (ms != null && ms.size() > 0) {
            for (Material material : ms) {
                if (material.getType() == 12 || material.getType() == 13 || material.getType() == 11) {
                    m = material;
                    break;
                }
            }
        }
        return m;
    }

    /**
     * Returns the first type-3 material regardless of its download state.
     */
    public Material getMcuUpdatePack() {
        List<Material> mas = getDaoSession().getMaterialDao().queryRaw("where type=?", String.valueOf(3));
        if (mas != null && mas.size() > 0) {
            return mas.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first type-4 material regardless of its download state.
     */
    public Material getRomUpdatePack() {
        List<Material> mas = getDaoSession().getMaterialDao().queryRaw("where type=?", String.valueOf(4));
        if (mas != null && mas.size() > 0) {
            return mas.get(0);
        } else {
            return null;
        }
    }

    /**
     * 以isEnabled=0写入数据库，内存中的对象保留原值
     *
     * @param m
     */
    public void updateDownMaterial(Material m) {
        // Returns at once when the material or its isEnabled field is null, so such a row is never
        // written by this method.
        if (m == null || m.getIsEnabled() == null) return;
        int isEnable = m.getIsEnabled();
        m.setIsEnabled(0);
        getDaoSession().getMaterialDao().update(m);
        m.setIsEnabled(isEnable);
    }

    /**
     * Deletes one material row by primary key.
     */
    public void deleteDownMaterial(Long id) {
        getDaoSession().getMaterialDao().deleteByKey(id);
    }

    /**
     * Deletes all the given keys in one transaction.
     */
    public void deleteDownMaterial(Long... id) {
        getDaoSession().getMaterialDao().deleteByKeyInTx(id);
    }

    // 播放清单
    public void addPlayeBill(PlayBill[] playBills) {
        // Drops null entries and writes the rest in one insertOrReplace transaction.
        ArrayList<PlayBill> bills = new ArrayList<>();
        for (PlayBill playBill : playBills) {
            if (playBill != null)
                bills.add(playBill);
        }
        PlayBill[] bills_arrar = new PlayBill[bills.size()];
        for (int i = 0, size = bills.size(); i < size; i++) {
            bills_arrar[i] = bills.get(i);
        }
        getDaoSession().getPlayBillDao().insertOrReplaceInTx(bills_arrar);
    }

    /**
     * 添加单个播放清单表
     *
     * @param p
     */
    public void addPlayeBill(PlayBill p) {
        getDaoSession().getPlayBillDao().insertOrReplaceInTx(p);

    }

    /**
     * 更新某个播放项目
     *
     * @param bill
     */
    public void updateSinglePlayBill(PlayBill bill) {
        getDaoSession().getPlayBillDao().update(bill);
    }

    /**
     * 根据播放日期找到对应的播放表
     *
     * @return PlayBill
     */
    public List<PlayBill> getPlayBillsByDate() {
        // Selects rows whose play_date equals today's "yyyy-MM-dd" string, so stored dates must
        // use exactly that format to match. Returns null instead of an empty list.
        String nowtimeStr1 = getNowTimeyd();
        LogUtil.i(TAG, "getPlayBillsByDate>>nowTime:" + nowtimeStr1);
        List<PlayBill> pbs = getDaoSession().getPlayBillDao()
                .queryRaw("where play_date=?", nowtimeStr1);
        if (pbs != null && pbs.size() > 0) {
            return pbs;
        } else {
            return null;
        }
    }

    /**
     * 根据播放日期找到对应的播放表  此电视对应接口位置
     *
     * @return PlayBill
     */
    public PlayBill getPlayBillByDate(int position) {
        // The int position is concatenated into the clause while the date is bound. Returns the
        // first matching bill or null.
        String nowtimeStr1 = getNowTimeyd();
        LogUtil.i(TAG, "getPlayBillByDate>>nowTime:" + nowtimeStr1);
        List<PlayBill> pbs = getDaoSession().getPlayBillDao()
                .queryRaw("where play_date=? and position=" + position, nowtimeStr1);
        if (pbs != null && pbs.size() > 0) {
            return pbs.get(0);
        } else {
            return null;
        }
    }

    /**
     * 根据播放日期和截图路径找到对应的播放表
     *
     * @return PlayBill
     */
    public PlayBill getPlayBillByDate(String screenshotPath) {
        // Filters through the query builder on today's date and the exact screenshot path; the
        // first match or null.
        String nowtimeStr1 = getNowTimeyd();
        LogUtil.i(TAG, "getPlayBillByDate>>nowTime:" + nowtimeStr1);
        PlayBillDao playBillDao = getDaoSession().getPlayBillDao();
        String sql = "where play_date=? and screenshot_path=" + screenshotPath;
        QueryBuilder<PlayBill> queryBuilder = playBillDao.queryBuilder();
        List<PlayBill> pbs = queryBuilder.where(
                PlayBillDao.Properties.Play_date.eq(nowtimeStr1),
                PlayBillDao.Properties.Screenshot_path.eq(screenshotPath)).list();
        if (pbs != null && pbs.size() > 0) {
            return pbs.get(0);
        } else {
            return null;
        }
    }

    /**
     * 单个播放表查询
     *
     * @return PlayBill
     */
    public PlayBill getSinglePlayBill(String guid) {
        // First bill with this guid, or null.
        List<PlayBill> pbs = getDaoSession().getPlayBillDao()
                .queryRaw("where guid=?", guid);
        if (pbs != null && pbs.size() > 0) {
            return pbs.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询多个播放表
     *
     * @return PlayBill
     */
    public List<PlayBill> getSinglePlayBill(int materialId) {
        // Every bill that refers to the material; the list may be empty.
        return getDaoSession().getPlayBillDao().queryRaw("where material_id=?",
                String.valueOf(materialId));
    }

    /**
     * 查询多个默认播放表
     *
     * @return DefaultPlay
     */
    public List<DefaultPlay> getDefaultPlayBillByMaterialId(int materialId) {
        return getDaoSession().getDefaultPlayDao().queryRaw("where material_id=?",
                String.valueOf(materialId));
    }

    /**
     * 更新多个播放表
     */
    public void updateSinglePlayBill(Material mate) {
        // For every play bill using this material, stores the material's local path as play_url
        // and sets play to 1. Materials without a material_id are ignored.
        Integer materialId = mate.getMaterial_id();
        if (materialId != null) {
            List<PlayBill> bills = getSinglePlayBill(materialId);
            if (bills != null && bills.size() > 0) {
                PlayBillDao playBilldao = getDaoSession().getPlayBillDao();
                PlayBill temPlayBill = null;
                for (int i = 0; i < bills.size(); i++) {
                    temPlayBill = bills.get(i);
                    temPlayBill.setPlay_url(mate.getPath());
                    temPlayBill.setPlay(1);
                    playBilldao.insertOrReplace(temPlayBill);
                }
            }
        }
    }

    /**
     * 更新默认的播放清单
     */
    public void updateDefaultPlayBill(Material mate) {
        // Default-play counterpart of updateSinglePlayBill(Material): each matching row gets the
        // material path and play=1, written one at a time.
        Integer materialId = mate.getMaterial_id();
        if (materialId != null) {
            List<DefaultPlay> bills = getDefaultPlayBillByMaterialId(materialId);
            DefaultPlayDao defaultPlayDao = getDaoSession().getDefaultPlayDao();
            DefaultPlay defaultPlay = null;
            for (int i = 0; i < bills.size(); i++) {
                defaultPlay = bills.get(i);
                defaultPlay.setPlay_url(mate.getPath());
                defaultPlay.setPlay(1);
                defaultPlayDao.insertOrReplace(defaultPlay);
            }
        }
    }

    //设置播放表状态
    public void updatePlayBill(PlayBill[] playBill) {
        // Updates existing rows by key in one transaction; each bill must already carry its id.
        getDaoSession().getPlayBillDao().updateInTx(playBill);
    }

    /**
     * 添加二维码
     */
    public void addQrCode(QrCode qr) {
        getDaoSession().getQrCodeDao().insertOrReplace(qr);
    }

    /**
     * 更新本地二维码路径
     */
    public void updateQrCodeByGuid(String guid, String path) {
        // Despite the parameter name, rows are matched on pic_key. Every match gets the new local
        // path and is rewritten.
        QrCodeDao qrCodeDao = getDaoSession().getQrCodeDao();
        List<QrCode> list = getQrCodeByQr(guid);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                QrCode qrCode = list.get(i);
                qrCode.setPath(path);
                qrCodeDao.insertOrReplace(qrCode);
            }
        }
    }

    /**
     * 添加二维码list
     */
    public void addQrCodes(QrCode[] qrcodes) {
        getDaoSession().getQrCodeDao().insertOrReplaceInTx(qrcodes);
    }

    //查询二维码
    public List<QrCode> getQrCodeByQr(String key) {
        // Exact match on the pic_key column.
        List<QrCode> qr = getDaoSession().getQrCodeDao().queryRaw("where pic_key=?", key);
        return qr;
    }

    public List<QrCode> getQrCodeById(String key) {
        // The key string is bound against the id column, so a numeric id must be passed as text.
        List<QrCode> qr = getDaoSession().getQrCodeDao().queryRaw("where " + QrCodeDao.Properties.Id.columnName + "=?", key);
        return qr;
    }

    public List<QrCode> getQrCode() {
        // All QR codes, highest id first.
        List<QrCode> qr = getDaoSession().getQrCodeDao().queryBuilder().orderDesc(QrCodeDao.Properties.Id).list();
        return qr;
    }

    //清空二维码表单
    public void delAllQrCode() {
        // The lock on QrCodeDao.class only excludes other code that locks the same class object;
        // it does not stop plain DAO calls elsewhere.
        QrCodeDao qrCodeDao = getDaoSession().getQrCodeDao();
        synchronized (QrCodeDao.class) {
            qrCodeDao.deleteAll();
        }
    }

    /**
     * Deletes every QR code whose id is not in the comma-separated list. For "3,7,9" the split
     * gives three ids, num_str becomes ",?,?,?", substring(1) trims the leading comma, and the
     * statement reads "... not in ( ?,?,? );" with the three strings bound.
     */
    public void delQrCodeNotIn(String notIds) {
        if (getDaoSession().getDatabase() != null) {
            String[] nArray = notIds.split(",");
            String num_str = "";        //为每个id构造一个参数占位符
            for (int i = 0, length = nArray.length; i < length; i++) {
                num_str += ",?";
            }
            String str = "delete from " + getDaoSession().getQrCodeDao().getTablename() + " where " + QrCodeDao.Properties.Id.columnName + " not in ( " + num_str.substring(1) + ");";
            getDaoSession().getDatabase().execSQL(str, nArray);
        }
    }

    /**
     * 插入公告
     *
     * @param bulletin
     */
    public void addButtlen(Bulletin bulletin) {
        getDaoSession().getBulletinDao().insertOrReplace(bulletin);
    }

    /**
     * 获取所有公告
     */
    public List<Bulletin> getButtlen() {
        List<Bulletin> bus = getDaoSession().getBulletinDao().loadAll();
        return bus;
    }

    /**
     * 查询公告
     */
    public boolean getButtlenById(long id) {
        // Returns only whether a bulletin with this id exists.
        List<Bulletin> bus = getDaoSession().getBulletinDao().queryRaw("where " + BulletinDao.Properties.Id.columnName + "=?", String.valueOf(id));
        if (bus != null && bus.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除公告
     */
    public void delButtlen(long id) {
        getDaoSession().getBulletinDao().deleteByKey(id);
    }

    //清空所有公示
    public void delAllButtlen() {
        getDaoSession().getBulletinDao().deleteAll();
    }

    /**
     * 删除公告公示中id以外数据
     */
    public void delButtlenNoIn(String notIds) {
        // Same placeholder-building scheme as delQrCodeNotIn: one "?" per comma-separated id, then
        // a delete of every bulletin outside that set.
        if (getDaoSession().getDatabase() != null) {
            String[] nArray = notIds.split(",");
            String num_str = "";        //为每个id构造一个参数占位符
            for (int i = 0, length = nArray.length; i < length; i++) {
                num_str += ",?";
            }
            String str = "delete from " + getDaoSession().getBulletinDao().getTablename() + " where " + BulletinDao.Properties.Id.columnName + " not in ( " + num_str.substring(1) + ");";
            getDaoSession().getDatabase().execSQL(str, nArray);
        }
    }

    //-----------数字门禁机信息相关-------------
    //清空所有机器
    public void deleteAllDigitalCenterDeviceInfo() {
        // Removes every stored device row.
        DigitalCenterDeviceDao deviceDao = getDaoSession().getDigitalCenterDeviceDao();
        deviceDao.deleteAll();
    }

    //保存电话绑定门禁机相关信息
    public void saveDigitalCenterDeviceInfo(ArrayList<DigitalCenterDevice> devices) {
        // Replaces the whole table: existing rows are deleted, then the non-null devices are
        // inserted in one transaction. Null or empty input returns before the delete, so the old
        // rows are kept.
        if (devices == null || devices.size() == 0) {
            LogUtil.i(TAG, "saveDigitalCenterDeviceInfo>>数据为空");
            return;
        }
        DigitalCenterDeviceDao deviceDao = getDaoSession().getDigitalCenterDeviceDao();
        // This delete and the insert below are separate calls; a failure between them leaves the
        // table empty.
        deviceDao.deleteAll();
        List<DigitalCenterDevice> listDevice = new ArrayList<>(devices.size());
        for (DigitalCenterDevice device : devices) {
            if (device != null)
                listDevice.add(device);
        }
        DigitalCenterDevice[] currentDevices = new DigitalCenterDevice[listDevice.size()];
        listDevice.toArray(currentDevices);
        deviceDao.insertOrReplaceInTx(currentDevices);
    }

    /**
     * Read-and-clear: returns every stored flow row and then deletes them all, so each row is
     * handed out once. Rows added between the read and deleteAll are lost.
     */
    public List<DataFlow> getFlowDate() {
        DataFlowDao thisDao = getDaoSession().getDataFlowDao();
        List<DataFlow> flows = thisDao.queryBuilder().list();
        thisDao.deleteAll();
        return flows;
    }

    /**
     * For each incoming record, looks up stored rows with the same appid. When the first stored
     * row also has the same occur_date, up and down flows are summed into it. For example, 100
     * stored plus 30 incoming gives 130, written back with insertOrReplace. A differing date
     * writes the incoming record as it is.
     */
    public void migrateFlowDate(ArrayList<DataFlow> dataFlowLists) {
        DataFlowDao thisDao = getDaoSession().getDataFlowDao();
        for (int i = 0, size = dataFlowLists.size(); i < size; i++) {
            DataFlow migrateDataFlow = dataFlowLists.get(i);
            Integer threadId = migrateDataFlow.getAppid();
            String migrateDate = migrateDataFlow.getOccur_date();
            //查询指定id的流量信息
            List<DataFlow> dList = thisDao.queryRaw("where appid=?", String.valueOf(threadId));
            if (dList != null && dList.size() > 0) {//存在id是有数据的
                DataFlow thisdataFlow = dList.get(0);
                Integer saveId = thisdataFlow.getAppid();
                String saveDate = thisdataFlow.getOccur_date();
                // saveId must be non-null here because equals is called on it.
                if (saveId.equals(threadId) && migrateDate.equals(saveDate)) {
                    //找到对应时间的流量，累加后更新
                    long savePackage = thisdataFlow.getUp_flow();
                    long migratePackage = migrateDataFlow.getUp_flow();
                    long sumFlow = savePackage + migratePackage;
                    long savePackage_down = thisdataFlow.getDown_flow();
                    long migratePackage_down = migrateDataFlow.getDown_flow();
                    long sumDownFlow = savePackage_down + migratePackage_down;
                    thisdataFlow.setDown_flow(sumDownFlow);
                    thisdataFlow.setUp_flow(sumFlow);
                    thisDao.insertOrReplace(thisdataFlow);
                } else {
                    thisDao.insertOrReplace(migrateDataFlow);
                }
            }
        }
    }

    /**
     * Adds the incoming up and down flows to every stored row for the same appid whose occur_date
     * ends with the incoming date, and takes the new up_time. When no date matches, or the app has
     * no rows at all, a fresh copy of the record is inserted.
     */
    public void updateFlowData(DataFlow flow) {
        DataFlowDao thisDao = getDaoSession().getDataFlowDao();
        Integer appId = flow.getAppid();
        List<DataFlow> dataFlows = thisDao.queryRaw("where appid=?", String.valueOf(appId));
        if (dataFlows != null && dataFlows.size() > 0) {
            boolean needAddTem = true;
            for (int i = 0, size = dataFlows.size(); i < size; i++) {
                DataFlow dataFlow = dataFlows.get(i);
                String time_save = dataFlow.getOccur_date();
                String time_get = flow.getOccur_date();
                // Uses endsWith rather than equals, so a stored value that merely ends with the
                // incoming date text also counts as the same day.
                if (time_save.endsWith(time_get)) {
                    //找到对应日期的记录，累加后更新
                    long savePackage = dataFlow.getUp_flow();
                    long migratePackage = flow.getUp_flow();
                    long sumFlow = savePackage + migratePackage;
                    long savePackage_down = dataFlow.getDown_flow();
                    long migratePackage_down = flow.getDown_flow();
                    long sumTime = savePackage_down + migratePackage_down;
                    dataFlow.setUp_flow(sumFlow);
                    dataFlow.setDown_flow(sumTime);
                    dataFlow.setUp_time(flow.getUp_time());
                    thisDao.update(dataFlow);
                    needAddTem = false;
                }
            }
            // True only when no stored row matched the date; a copy is inserted rather than the
            // given object, so the caller's entity stays detached.
            if (needAddTem) {
                //插入新流量信息
                DataFlow info = new DataFlow();
                info.setAppid(appId);
                info.setApp_name(flow.getApp_name());
                info.setApp_ver(flow.getApp_ver());
                info.setUp_flow(flow.getUp_flow());
                info.setUp_time(flow.getUp_time());
                info.setDown_flow(flow.getDown_flow());
                info.setOccur_date(flow.getOccur_date());
                thisDao.insert(info);
            }
        } else {
            //插入新流量信息
            DataFlow info = new DataFlow();
            info.setAppid(appId);
            info.setApp_name(flow.getApp_name());
            info.setApp_ver(flow.getApp_ver());
            info.setUp_flow(flow.getUp_flow());
            info.setUp_time(flow.getUp_time());
            info.setDown_flow(flow.getDown_flow());
            info.setOccur_date(flow.getOccur_date());
            thisDao.insert(info);
        }
    }

    public void delFlow(long id) {
        getDaoSession().getDataFlowDao().deleteByKey(id);
    }

    /**
     * 查询卡开门日志
     */
    public List<CardOpenDoorRecord> getCardOpenDoorLog() {
        // At most 20 rows per call, in default query order; draining the table needs repeated
        // reads and deletes by id.
        List<CardOpenDoorRecord> ls = getDaoSession().getCardOpenDoorRecordDao().queryBuilder().limit(20).list();
        return ls;
    }

    /**
     * 添加卡开门日志
     */
    public long addCardOpenDoorLog(CardOpenDoorRecord log) {
        // Returns the row id that insertOrReplace reports.
        long id = getDaoSession().getCardOpenDoorRecordDao().insertOrReplace(log);
        return id;
    }

    /**
     * 删除卡开门日志
     */
    public void delCardOpenDoorLog(long id) {
        getDaoSession().getCardOpenDoorRecordDao().deleteByKey(id);
    }

    /**
     * 查询手机开门日志
     */
    public List<PhoneOpenDoorLog> getOneCallOpenDoorLog() {
        // At most 20 phone open-door rows per call.
        List<PhoneOpenDoorLog> ls = getDaoSession().getPhoneOpenDoorLogDao().queryBuilder().limit(20).list();
        return ls;
    }

    /**
     * 添加手机开门日志
     */
    public long addOneCallOpenDoorLog(PhoneOpenDoorLog log) {
        long id = getDaoSession().getPhoneOpenDoorLogDao().insertOrReplace(log);
        return id;
    }

    /**
     * 删除手机开门日志
     */
    public void delOneCallOpenDoorLog(long id) {
        getDaoSession().getPhoneOpenDoorLogDao().deleteByKey(id);
    }


    /**
     * 查询远程呼叫开门日志
     */
    public List<CallOpenDoorRecord> getCallOpenDoorLog() {
        // At most 20 remote-call open-door rows per call.
        List<CallOpenDoorRecord> ls = getDaoSession().getCallOpenDoorRecordDao().queryBuilder().limit(20).list();
        return ls;
    }

    public long addCallOpenDoorLog(CallOpenDoorRecord log) {
        long id = getDaoSession().getCallOpenDoorRecordDao().insertOrReplace(log);
        return id;
    }

    /**
     * 删除远程呼叫开门日志
     */
    public void delCallOpenDoorLog(long id) {
        getDaoSession().getCallOpenDoorRecordDao().deleteByKey(id);
    }

    //下载记录查询
    public List<Record> getRecords(int type) {
        // At most 20 records of the given type per call.
        List<Record> ls = getDaoSession().getRecordDao().queryBuilder().where(RecordDao.Properties.Type.eq(type)).limit(20).list();
        return ls;
    }

    /**
     * 添加素材记录
     */
    public void addRecord(Record log) {
        getDaoSession().getRecordDao().insertOrReplace(log);
    }

    /**
     * 删除下载记录
     */
    public void delRecord(long id) {
        getDaoSession().getRecordDao().deleteByKey(id);
    }

    //提交默认播放清单表
    public void addDefaultPlay(DefaultPlay p) {
        getDaoSession().getDefaultPlayDao().insertOrReplace(p);
    }

    //清空默认播放清单表
    public void clearDefaultPlay(DefaultPlay p) {
        getDaoSession().getDefaultPlayDao().deleteAll();
    }

    /**
     * Every default-play row.
     */
    public List<DefaultPlay> getDefaultPlay() {
        List<DefaultPlay> pbs = getDaoSession().getDefaultPlayDao()
                .queryBuilder().list();
        return pbs;
    }

    // 查询；defaultPlay     素材
    public Set<String> defMaterialId() {
        // SELECT DISTINCT material_id from DefaultPlay through the raw db handle, collected as
        // strings in a set. db is set only when the session is opened, so an earlier
        // getDaoSession-based call is required.
        Set<String> mDefaultId = new HashSet<String>();
        String columns[] = new String[]{"material_id"};
        Cursor cursor = db.query(true, "DefaultPlay", columns, null, null, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            // The column is read under the upper-case name, matching how greenDAO names its
            // columns.
            String id = cursor.getString(cursor.getColumnIndex("MATERIAL_ID"));
            mDefaultId.add(id);

        }
        cursor.close();
        return mDefaultId;
    }

    // playbill
    public Set<String> normalMaterialId() {
        // Same distinct material_id scan, over PlayBill.
        Set<String> mDefaultId = new HashSet<String>();
        String columns[] = new String[]{"material_id"};
        Cursor cursor = db.query(true, "PlayBill", columns, null, null, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("MATERIAL_ID"));
            mDefaultId.add(id);

        }
        cursor.close();
        return mDefaultId;
    }

    // welcomebill
    public Set<String> welcomeMaterialId() {
        // Same distinct material_id scan, over WelcomeBill; the row count is logged first.
        Set<String> mDefaultId = new HashSet<String>();
        String columns[] = new String[]{"material_id"};
        Cursor cursor = db.query(true, "WelcomeBill", columns, null, null, null,
                null, null, null, null);
        LogUtil.i(TAG, "welcomeMaterialId>>query.getCount():" + cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("MATERIAL_ID"));
            mDefaultId.add(id);

        }
        cursor.close();
        return mDefaultId;
    }

    /**
     * First weather row, or null when none is stored.
     */
    public Weather getWeather() {
        List<Weather> ws = getDaoSession().getWeatherDao().queryBuilder()
                .list();
        if (ws != null && ws.size() > 0) {
            Weather w = ws.get(0);
            return w;
        } else {
            return null;
        }

    }

    /**
     * Delete-then-insert keeps the weather table at a single row. The two calls share no
     * transaction, so a failed insert leaves it empty.
     */
    public void saveWeather(Weather w) {
        WeatherDao wDao = getDaoSession().getWeatherDao();
        wDao.deleteAll();
        wDao.insertOrReplace(w);
    }

    /**
     * insertOrReplace by the entity's key.
     */
    public void saveSoft(SoftVer s) {
        getDaoSession().getSoftVerDao().insertOrReplace(s);
    }

    /**
     * First stored software-version row, or null.
     */
    public SoftVer getSoftInfo() {
        List<SoftVer> ss = getDaoSession().getSoftVerDao()
                .queryBuilder().list();
        if (ss != null && ss.size() > 0) {
            SoftVer s = ss.get(0);
            return s;
        } else {
            return null;
        }
    }

    /**
     * Always inserts a new row, so recording the same key twice gives two entries.
     */
    public void recordPic(String picKey, String picPath, String bucket) {
        ReloadPicDao picDao = getDaoSession().getReloadPicDao();
        ReloadPic pic = new ReloadPic();
        pic.setPic_key(picKey);
        pic.setPic_path(picPath);
        pic.setBucket(bucket);
        picDao.insert(pic);
    }

    /**
     * Same as recordPic, with a type also stored.
     */
    public void recordFacePic(String picKey, String picPath, String bucket, int type) {
        ReloadPicDao picDao = getDaoSession().getReloadPicDao();
        ReloadPic pic = new ReloadPic();
        pic.setPic_key(picKey);
        pic.setPic_path(picPath);
        pic.setType(type);
        pic.setBucket(bucket);
        picDao.insert(pic);
    }

    /**
     * Takes up to 20 rows and deletes each one by id before returning them, so every call hands
     * back a different batch until the table is empty.
     */
    public List<ReloadPic> getrecordPicList() {
        ReloadPicDao picDao = getDaoSession().getReloadPicDao();
        List<ReloadPic> pics = picDao.queryBuilder().limit(20).list();
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                picDao.deleteByKey(pics.get(i).getId());
            }
        }
        return pics;
    }

    /**
     * 共享数据库中存在此号码的记录时返回true
     *
     * @param number
     * @return
     */
    public boolean shareDbCheck(String number) {

        // Opens, or creates, the shared database only when its file already exists. It lists the
        // tables through sqlite_master and then counts rows matching the number in OPEN_ROOM_CARD
        // and then ROOM_CARD. Returns true at the first table that has a match; a missing file
        // gives false.
        File dbFile = new File("/sdcard/database/qiushi-db-mynew.db");
        if (dbFile.exists()) {
            SQLiteDatabase shareDb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            Cursor q;
            List<String> tabs = new ArrayList<>();
            Cursor csr = shareDb.rawQuery("select name from sqlite_master where type='table';", null);
            while (csr.moveToNext()) {
                tabs.add(csr.getString(0));
            }
            csr.close();

            // Both spellings are checked because the Java list comparison is case-sensitive, while
            // SQLite resolves the table name in the query without regard to case.
            if (tabs.contains("OPEN_ROOM_CARD") || tabs.contains("open_room_card")) {
                q = shareDb.query("OPEN_ROOM_CARD", null, "number=?", new String[]{number}, null, null, null);
                if (q.getCount() > 0) {
                    q.close();
                    shareDb.close();
                    return true;
                }
                q.close();
            }

            if (tabs.contains("ROOM_CARD") || tabs.contains("room_card")) {
                q = shareDb.query("ROOM_CARD", null, "card_number=?", new String[]{number}, null, null, null);
                if (q.getCount() > 0) {
                    q.close();
                    shareDb.close();
                    return true;
                }
                q.close();
            }

            shareDb.close();
        }

        return false;
    }

    /**
     * 文件存在时删除共享数据库中此号码的记录
     *
     * @param number
     * @return
     */
    public boolean delShareDbCheck(String number) {
        // Deletes rows matching the number from OPEN_ROOM_CARD and ROOM_CARD, each only when that
        // table exists in the shared file. Nothing happens when the file is absent. The return
        // value is false on every path, so it does not report whether anything was deleted.
        File dbFile = new File("/sdcard/database/qiushi-db-mynew.db");
        if (dbFile.exists()) {
            SQLiteDatabase shareDb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            List<String> tabs = new ArrayList<>();
            Cursor csr = shareDb.rawQuery("select name from sqlite_master where type='table';", null);
            while (csr.moveToNext()) {
                tabs.add(csr.getString(0));
            }
            csr.close();
            if (tabs.contains("OPEN_ROOM_CARD") || tabs.contains("open_room_card")) {
                shareDb.delete("OPEN_ROOM_CARD", "number=?", new String[]{number});
            }
            if (tabs.contains("ROOM_CARD") || tabs.contains("room_card")) {
                shareDb.delete("ROOM_CARD", "card_number=?", new String[]{number});
            }
            shareDb.close();
        }
        return false;
    }

    public boolean isSyncData() {
        // True when any table name contains "_BACKUP", which is how leftovers of the bulk sync
        // path are detected. Any exception is swallowed and yields false.
        boolean isSync = false;
        try {
            Cursor cursor = getDaoSession().getDatabase().rawQuery("select name from sqlite_master where type ='table' ", null);
            while (cursor.moveToNext()) {
                String table_Name = cursor.getString(0);
                if (table_Name.contains("_BACKUP")) {
                    isSync = true;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return isSync;
    }


    /**
     * 查询某个表是否存在
     *
     * @param tabName
     * @return
     */
    public boolean isExistTable(String tabName) {
        // Exact, case-sensitive comparison against every name in sqlite_master; errors are
        // swallowed and report false.
        boolean isContain = false;    //数据库中是否包含此张表
        try {
            Cursor cursor = getDaoSession().getDatabase().rawQuery("select name from sqlite_master where type ='table' ", null);
            while (cursor.moveToNext()) {
                String tab = cursor.getString(0);
                if (tab.equals(tabName)) {
                    isContain = true;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return isContain;
    }

    /**
     * Collects the names of every table containing "_BACKUP"; errors are logged and whatever was
     * collected so far is returned.
     */
    public ArrayList<String> getSyncTable() {
        Cursor cursor = null;
        ArrayList<String> list = new ArrayList<>();
        try {
            cursor = getDaoSession().getDatabase().rawQuery("select name from sqlite_master where type ='table' ", null);
            String table_Name = "";
            while (cursor.moveToNext()) {
                table_Name = cursor.getString(0);
                if (table_Name.contains("_BACKUP")) {
                    list.add(table_Name);
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "查询存在的表出现异常：" + e.getMessage());
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Drops each named table, one statement per name. DROP TABLE fails on a table that does not
     * exist, which stops the loop at that name.
     */
    public void dropTempTable(ArrayList<String> tables) {
        for (String tabName : tables) {
            getDaoSession().getDatabase().execSQL("DROP TABLE " + tabName);
        }
    }

    /**
     * Same drops as dropTempTable, with a null list ignored.
     */
    public void delBackUpTables(ArrayList<String> tables) {
        if (tables != null) {
            for (int i = 0; i < tables.size(); i++) {
                String tabName = tables.get(i);
                getDaoSession().getDatabase().execSQL("DROP TABLE " + tabName);
            }
        }
    }

    /**
     * Counts by loading the matching rows and taking the list size.
     */
    public int getOpenPwdCountByPid(int pid) {
        List<OpenPwd> openPwds = getDaoSession().getOpenPwdDao().queryBuilder().where(OpenPwdDao.Properties.Pid.eq(pid)).list();
        return openPwds.size();
    }

    /**
     * True when at least one password row holds this exact value.
     */
    public boolean existOpenPwdByPwd(String pwd) {
        List<OpenPwd> openPwds = getDaoSession().getOpenPwdDao().queryBuilder().where(OpenPwdDao.Properties.Pwd.eq(pwd)).list();
        return (openPwds.size() > 0) ? true : false;
    }

    /**
     * Clears every stored open password before a fresh list is written.
     */
    public void initOpenPwd() {
        getDaoSession().getOpenPwdDao().deleteAll();
    }

    public void insertOpenPwdSingle(OpenPwd pwd) {
        if (pwd == null) return;
        getDaoSession().getOpenPwdDao().insertOrReplace(pwd);
    }

    /**
     * Returns the stored go_out flag for this password, or false when the password is unknown.
     * unique() throws if several rows match, which is why limit(1) is applied first.
     */
    public boolean getOpenPwdGoOutTimesWithPwd(String pwd) {
        OpenPwd openPwd = getDaoSession().getOpenPwdDao().queryBuilder()
                .where(OpenPwdDao.Properties.Pwd.eq(pwd))
                .limit(1).unique();
        boolean b = false;
        if (openPwd != null) {
            //表示存在此开门密码数据
            b = openPwd.getGo_out();
        } else {
            LogUtil.i(TAG, "getOpenPwdGoOutTimesWithPwd>openPwd=null");
        }
        return b;
    }

    public void updateOpenPwd(OpenPwd openPwd) {
        getDaoSession().getOpenPwdDao().update(openPwd);
    }

    /**
     * Same single-row lookup, returning the entity or null.
     */
    public OpenPwd getOpenPwd(String pwd) {
        OpenPwd openPwd = getDaoSession().getOpenPwdDao().queryBuilder()
                .where(OpenPwdDao.Properties.Pwd.eq(pwd))
                .limit(1).unique();
        return openPwd;
    }

    public void insertOpenPwdList(OpenPwd[] openPwds) {
        getDaoSession().getOpenPwdDao().insertOrReplaceInTx(openPwds);
    }

    /**
     * The int pid is concatenated into the statement; deletes all rows for that pid.
     */
    public void deleteOpenPwdByPid(int pid) {
        String str = "delete from OpenPwd where pid=" + pid;
        getDaoSession().getDatabase().execSQL(str);
    }

    /**
     * Path of the first finished type-11 material, or null when none exists.
     */
    public String getLatestWelcome() {
        List<Material> ms = new ArrayList();
        List<Material> list = getDaoSession().getMaterialDao().queryRaw("where is_finished =? and type=11", "1");
        if (list.size() > 0) {
            return list.get(0).getPath();
        } else {
            return null;
        }
    }

    /**
     * Returns today's welcome material only when a cached bill for today names a guid, that
     * material exists, its isFinished equals 1, and its third_monitor_code is non-empty; otherwise
     * null.
     */
    public Material getTodayWelcomeMaterial() {
        WelcomeBill thisWelcome = getSinglePlayWelcomeByDate();
        if (thisWelcome != null && !TextUtils.isEmpty(thisWelcome.getWel_guid())) {
            Material material = getSingleDown(thisWelcome.getWel_guid());
            if ((material != null) && (1 == material.getIsFinished()) && !TextUtils.isEmpty(material.getThird_monitor_code())) {
                return material;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void recordPwdOpen(PwdOpenRecord record) {
        getDaoSession().getPwdOpenRecordDao().insertOrReplace(record);
    }

    /**
     * 记录动态密码开门记录
     *
     * @param key        用户主键
     * @param result     开门结果
     * @param error_type 错误类型
     * @param pwd        输入的密码
     * @param time       时间
     */
    public void recordPwdOpen(String key, int result, int error_type, String pwd, String time) {
        // Builds a new record from the arguments and stores it with insertOrReplace; with no id
        // set, each call adds a row.
        PwdOpenRecord pwdOpenRecord = new PwdOpenRecord();
        pwdOpenRecord.setError_type(error_type);
        pwdOpenRecord.setKey(key);
        pwdOpenRecord.setPwd(pwd);
        pwdOpenRecord.setTime(time);
        pwdOpenRecord.setResult(result);
        getDaoSession().getPwdOpenRecordDao().insertOrReplace(pwdOpenRecord);
    }

    /**
     * Builds and stores one face open-door record from the arguments; with no id set, each call
     * adds a new row.
     */
    public void recordFaceOpen(int app_user_id, int error_code, int in_or_out, int is_success, String pic_key, int similarity, String occur_time) {
        FaceOpenDoorRecordDao faceOpenDoorRecordDao = getDaoSession().getFaceOpenDoorRecordDao();
        FaceOpenDoorRecord faceOpenDoorRecord = new FaceOpenDoorRecord();
        faceOpenDoorRecord.setApp_user_id(app_user_id);
        faceOpenDoorRecord.setError_code(error_code);
        faceOpenDoorRecord.setIn_or_out(in_or_out);
        faceOpenDoorRecord.setIs_success(is_success);
        faceOpenDoorRecord.setPic_key(pic_key);
        faceOpenDoorRecord.setSimilarity(similarity);
        faceOpenDoorRecord.setOccur_time(occur_time);
        faceOpenDoorRecordDao.insertOrReplace(faceOpenDoorRecord);
    }

    public void recordFaceOpen(FaceOpenDoorRecord faceOpenDoorRecord) {
        getDaoSession().getFaceOpenDoorRecordDao().insertOrReplace(faceOpenDoorRecord);
    }

    public void recordFaceOpen(FaceRecord faceRecord) {
        getDaoSession().getFaceRecordDao().insertOrReplace(faceRecord);
    }


    /**
     * Deletes a single key through the transactional variant.
     */
    public void delRecordFaceOpen(Long id) {
        getDaoSession().getFaceOpenDoorRecordDao().deleteByKeyInTx(id);
    }

    public void delRecordSimalarityFace(Long id) {
        getDaoSession().getFaceRecordDao().deleteByKeyInTx(id);
    }

    /**
     * At most 20 face open-door records per call.
     */
    public List<FaceOpenDoorRecord> getRecordFaceOpen() {
        FaceOpenDoorRecordDao faceOpenDoorRecordDao = getDaoSession().getFaceOpenDoorRecordDao();
        List<FaceOpenDoorRecord> faceOpenDoorRecordList = faceOpenDoorRecordDao.queryBuilder()
                .limit(20).list();
        return faceOpenDoorRecordList;
    }

    public List<FaceRecord> getRecordSimalarityFace() {
        // At most 20 face-similarity records per call.
        List<FaceRecord> faceRecordList = getDaoSession().getFaceRecordDao().queryBuilder()
                .limit(20).list();
        return faceRecordList;
    }

    /**
     * Deletes all the given keys in one transaction.
     */
    public void delRecordPwdOpen(Long[] ids) {
        getDaoSession().getPwdOpenRecordDao().deleteByKeyInTx(ids);
    }

    public List<PwdOpenRecord> getRecordPwdOpen() {
        // At most 20 password-open records per call.
        List<PwdOpenRecord> details = getDaoSession().getPwdOpenRecordDao().queryBuilder().limit(20).list();
        return details;
    }

    //************************欢迎清单相关********************************************************
    public void addWelcomeBill(WelcomeBill[] ws) {
        // Clears the per-day cache first, so the next getSinglePlayWelcomeByDate call reads the
        // bills written here instead of a stale entry.
        stringSparseArray.clear();
        ArrayList<WelcomeBill> bills = new ArrayList<>();
        for (WelcomeBill w : ws) {
            if (w != null)
                bills.add(w);
        }
        WelcomeBill[] v = new WelcomeBill[bills.size()];
        for (int i = 0, size = bills.size(); i < size; i++) {
            v[i] = bills.get(i);
        }
        WelcomeBillDao welcomeBillDao = getDaoSession().getWelcomeBillDao();
        welcomeBillDao.insertOrReplaceInTx(v);
    }

    /**
     * 查欢迎播放列表
     *
     * @return
     */
    public List<WelcomeBill> getPlayWelcomeByDate() {
        // All of today's welcome bills, or null instead of an empty list.
        String nowtimeStr1 = getNowTimeyd();
        List<WelcomeBill> welbills = getDaoSession().getWelcomeBillDao().queryRaw("where play_date=?", nowtimeStr1);
        if (welbills != null && welbills.size() > 0) {
            return welbills;
        } else {
            return null;
        }
    }

    /**
     * Holds at most one entry, keyed by the "yyyy-MM-dd" date it was loaded for, with that day's
     * first welcome bill. It is cleared on a date change and by addWelcomeBill.
     */
    private SimpleArrayMap<String, WelcomeBill> stringSparseArray = new SimpleArrayMap<>();

    /**
     * 根据当前日期查询当天播放的欢迎清单，只取当天的第一条
     *
     * @return WelcomeBill
     */
    public WelcomeBill getSinglePlayWelcomeByDate() {
        // On a day not yet cached, clears the map and queries today's bills, caching the first one
        // if any. When the day has no bill, nothing is stored, so every later call that day
        // queries again.
        String nowTime = getNowTimeyd();
        // 缓存中没有当天的记录时从播放清单表中查询
        if (null != stringSparseArray && !stringSparseArray.containsKey(nowTime)) {
            LogUtil.i(TAG, "getSinglePlayWelcomeByDate>>根据guid得到播放清单");
            // Clearing before the put keeps the map to today's entry only, so earlier days never
            // pile up.
            stringSparseArray.clear();
            List<WelcomeBill> welbill = getDaoSession().getWelcomeBillDao().queryRaw("where play_date=?", nowTime);
            if (welbill != null && welbill.size() > 0) {
                //查询到此天播放guid   存储
                stringSparseArray.put(nowTime, welbill.get(0));
            }
        }

        if (stringSparseArray.containsKey(nowTime)) {
            return stringSparseArray.get(nowTime);
        } else {
            return null;
        }
    }

    /**
     * Formats the current time as "yyyy-MM-dd" under a lock on the shared formatter. Every "today"
     * lookup uses this string, so changing the pattern would stop them matching stored play_date
     * values.
     */
    public static String getNowTimeyd() {
        Date nowDate = new Date();
        synchronized (dateFormatyd) {
            String nowTimeyd = dateFormatyd.format(nowDate);
            LogUtil.i(TAG, "当前时间=" + nowTimeyd);
            return nowTimeyd;
        }
    }

    /**
     * 查询多个欢迎曲播放表
     *
     * @return WelcomeBill
     */
    public List<WelcomeBill> getSingleWelBill(int id) {
        // Every welcome bill that refers to the material id.
        return getDaoSession().getWelcomeBillDao().queryRaw("where material_id=?", String.valueOf(id));
    }

    /**
     * 更新多个播放欢迎播放列表status
     *
     * @param mate
     */
    public void updateSingleWelcome(Material mate) {
        // Welcome-bill counterpart of updateSinglePlayBill(Material): each bill using this
        // material gets its local path and play=1.
        Integer materialId = mate.getMaterial_id();
        if (materialId != null) {
            List<WelcomeBill> welcomeBills = getSingleWelBill(materialId);
            if (welcomeBills != null && welcomeBills.size() > 0) {
                WelcomeBillDao welcomeBillDao = getDaoSession().getWelcomeBillDao();
                WelcomeBill welcomeBill = null;
                for (int i = 0; i < welcomeBills.size(); i++) {
                    welcomeBill = welcomeBills.get(i);
                    welcomeBill.setPlay_url(mate.getPath());
                    welcomeBill.setPlay(1);
                    welcomeBillDao.insertOrReplace(welcomeBill);
                }
            }
        }
    }

    /**
     * Clears the table only; the in-memory day cache is left as it is.
     */
    public void delWelBill() {
        getDaoSession().getWelcomeBillDao().deleteAll();
    }

    public void insertWelPlayLog(WelcomePlayLog bill) {
        getDaoSession().getWelcomePlayLogDao().insertOrReplace(bill);
    }

    public void delWelPlayLog(long id) {
        getDaoSession().getWelcomePlayLogDao().deleteByKey(id);
    }

    /**
     * 获取欢迎曲日志表
     */
    public List<WelcomePlayLog> getAllWelcomePlayLog() {
        // Every welcome-play log row.
        return getDaoSession().getWelcomePlayLogDao().queryBuilder().list();
    }

    //*****************************物业中心机************************************************
    public void addCenterEq(CenterEq[] centerEqs) {
        // Full replace: deletes all centre devices, then writes the non-null ones in one
        // transaction. The delete is not part of that transaction.
        CenterEqDao dao = getDaoSession().getCenterEqDao();
        //清空先
        dao.deleteAll();

        List<CenterEq> listEq = new ArrayList<>();
        for (CenterEq eq : centerEqs) {
            if (eq != null)
                listEq.add(eq);
        }
        CenterEq[] eqs = new CenterEq[listEq.size()];
        listEq.toArray(eqs);
        dao.insertOrReplaceInTx(eqs);
    }

    /**
     * First device with this phone, or null.
     */
    public CenterEq getCenterEqByPhone(String phone) {
        List<CenterEq> eqs = getDaoSession().getCenterEqDao().queryRaw("where center_eq_phone=?", phone);
        if (eqs != null && eqs.size() > 0) {
            CenterEq centerEq = eqs.get(0);
            return centerEq;
        } else {
            return null;
        }
    }

    /**
     * Plain substring test on each device's called_sip_nums text, so "80" also matches a list
     * holding "801". Rows with a null list are skipped.
     */
    public boolean getCenterEqByCalledSip(String sip) {
        boolean isExist = false;
        CenterEqDao dao = getDaoSession().getCenterEqDao();
        List<CenterEq> ls = dao.queryBuilder().list();
        for (CenterEq centerEq : ls) {
            String sips = centerEq.getCalled_sip_nums();
            if (sips == null) continue;
            if (sips.contains(sip)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * True when any device has this phone.
     */
    public boolean existCenterEqByPhone(String phone) {
        boolean isExist = false;
        List<CenterEq> eqs = getDaoSession().getCenterEqDao().queryRaw("where center_eq_phone=?", phone);
        if (eqs != null && eqs.size() > 0) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * True when any device has this SIP number.
     */
    public boolean existCenterEqBySip(String sip) {
        boolean isExist = false;
        List<CenterEq> eqs = getDaoSession().getCenterEqDao().queryRaw("where center_eq_sip_num=?", sip);
        if (eqs != null && eqs.size() > 0) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Uses a SQL count rather than loading rows; true for any non-zero count.
     */
    public boolean existCenterEq() {
        boolean isExist = false;
        CenterEqDao dao = getDaoSession().getCenterEqDao();
        long count = dao.queryBuilder().count();
        LogUtil.i(TAG, "查询物业中心机");
        if (0 == count) {
            isExist = false;
        } else {
            isExist = true;
            LogUtil.i(TAG, "存在物业中心机");
        }
        return isExist;
    }

    public void delAllCenterEq() {
        // Removes every centre device row.
        CenterEqDao dao = getDaoSession().getCenterEqDao();
        //清空先
        dao.deleteAll();
    }

    //************************电视轮播相关**********************************************************
    public void addMaterialInfo(MaterialInfo info) {
        // Inserts only when no row exists with the same material_id and play_date, so repeating a
        // call for the same pair adds nothing.
        MaterialInfoDao dao = getDaoSession().getMaterialInfoDao();
        List<MaterialInfo> materialInfos = dao.queryRaw("where material_id=? and play_date=?", String.valueOf(info.getMaterial_id()), info.getPlay_date());
        if (null == materialInfos || materialInfos.size() == 0) {
            dao.insert(info);
        }
    }

    public void delAllMaterialInfo() {
        // Removes every material-info row.
        getDaoSession().getMaterialInfoDao().deleteAll();
    }

    //获取欢迎界面额外信息
    public List<MaterialInfo> getWelMaterialExtraInfo(long materialId) {
        // Every material-info row for the material id.
        return getDaoSession().getMaterialInfoDao().queryRaw("where material_id=?", String.valueOf(materialId));
    }

    //***********************梯控**************************
    public void delAllLiftCard() {
        // Removes every lift card row.
        getDaoSession().getLiftCardInfoDao().deleteAll();
    }

    public void deleteAllLiftRoomInfo() {
        // Removes every lift room row.
        getDaoSession().getLiftRoomInfoDao().deleteAll();
    }

    /**
     * Plain insert in one transaction; an entity whose key already exists makes the call fail
     * rather than replace the row.
     */
    public void addliftRoomInfos(LiftRoomInfo... info) {
        getDaoSession().getLiftRoomInfoDao().insertInTx(info);
    }

    public void updateLiftRoomInfo(LiftRoomInfo info) {
        // Update by key; info must already be stored.
        getDaoSession().getLiftRoomInfoDao().update(info);
    }

    public void updateLiftCardInfo(LiftCardInfo... info) {
        // Despite the name, uses insertOrReplace, so entities without a stored key are added.
        getDaoSession().getLiftCardInfoDao().insertOrReplaceInTx(info);
    }

    public void updateLiftCardInfoSingle(LiftCardInfo info) {
        // Update by key of a single lift card.
        getDaoSession().getLiftCardInfoDao().update(info);
    }

    /**
     * Packets hold 3 cards: pckId 2 reads rows 6, 7 and 8 for that lift address, in default query
     * order. Returns null instead of an empty list.
     */
    public List<LiftCardInfo> getLiftCardInfoByPckAddr(int pckId, String liftAddr) {
        LiftCardInfoDao dao = getDaoSession().getLiftCardInfoDao();
        List<LiftCardInfo> infos = dao.queryBuilder()
                .where(LiftCardInfoDao.Properties.Lift_Addr.eq(liftAddr))
                .offset(pckId * 3).limit(3).list();
        if (infos != null && infos.size() > 0) {
            return infos;
        }
        return null;
    }

    /**
     * Room packets hold 4 rooms: pck 1 reads rows 4 to 7 for that address. Returns null when
     * empty.
     */
    public List<LiftRoomInfo> getLiftRoomInfoByPck(int pck, String liftAddr) {
        LiftRoomInfoDao dao = getDaoSession().getLiftRoomInfoDao();
        List<LiftRoomInfo> infos = dao.queryBuilder()
                .where(LiftRoomInfoDao.Properties.Lift_addr.eq(liftAddr))
                .offset(pck * 4).limit(4).list();
        if (infos != null && infos.size() > 0) {
            return infos;
        }
        return null;
    }

    /**
     * AND of LIFT_ADDR and SYNC equality, with sync bound as a string; null when nothing matches.
     */
    public List<LiftCardInfo> getLiftCardInfosByAddrSync(String liftAddr, int sync) {
        LiftCardInfoDao dao = getDaoSession().getLiftCardInfoDao();
        List<LiftCardInfo> infos = dao.queryRaw(constructWhereByAnd(LiftCardInfoDao.Properties.Lift_Addr.columnName,
                LiftCardInfoDao.Properties.Sync.columnName), liftAddr, String.valueOf(sync));
        if (infos != null && infos.size() > 0) {
            return infos;
        }
        return null;
    }

    /**
     * Cards with the given sync value across every lift address; null when none.
     */
    public List<LiftCardInfo> getLiftCardInfoBySync(int sync) {
        LiftCardInfoDao dao = getDaoSession().getLiftCardInfoDao();
        List<LiftCardInfo> infos = dao.queryRaw(constructWhereByAnd(LiftCardInfoDao.Properties.Sync.columnName), String.valueOf(sync));
        if (infos != null && infos.size() > 0) {
            return infos;
        }
        return null;
    }

    /**
     * Raises every negative sync value by 10, so -8 becomes 2 and -9 becomes 1. The rows are then
     * rewritten in one transaction through updateLiftCardInfo.
     */
    public void resetSyncingFlag() {
        LogUtil.d(TAG, "resetSyncingFlag");
        LiftCardInfoDao liftCardInfoDao = getDaoSession().getLiftCardInfoDao();
        List<LiftCardInfo> cardInfos = liftCardInfoDao.queryBuilder()
                .where(LiftCardInfoDao.Properties.Sync.lt(0)).list();
        if (cardInfos != null && cardInfos.size() > 0) {
            for (LiftCardInfo cardInfo : cardInfos) {
                cardInfo.setSync(cardInfo.getSync() + 10);
            }
            LiftCardInfo[] liftCardInfos = new LiftCardInfo[cardInfos.size()];
            cardInfos.toArray(liftCardInfos);
            updateLiftCardInfo(liftCardInfos);
        } else {
            LogUtil.e(TAG, "resetSyncingFlag>>没有相应卡");
        }
    }

    public void delLiftCardInfoByCardId(long cardId) {
        LiftCardInfoDao dao = getDaoSession().getLiftCardInfoDao();
        dao.deleteByKey(cardId);
    }

    /**
     * Primary-key load; null when no such card is stored.
     */
    public LiftCardInfo getLiftCardInfoById(long cardId) {
        LiftCardInfoDao dao = getDaoSession().getLiftCardInfoDao();
        return dao.load(cardId);
    }

    public List<LiftCardInfo> getLiftCardInfoByAddress(String liftAddr) {
        // Every lift card stored for the address; the list may be empty.
        return getDaoSession().getLiftCardInfoDao().queryRaw(constructWhereByAnd(LiftCardInfoDao.Properties.Lift_Addr.columnName),
                liftAddr);
    }

    /**
     * AND of card number, sync and lift address; sync is turned into text by string concatenation.
     */
    public List<LiftCardInfo> getLiftCardInfoByCardNumSyncAddr(String cardNum, int sync, String liftAddr) {
        List<LiftCardInfo> infos = getDaoSession().getLiftCardInfoDao().queryRaw(constructWhereByAnd(LiftCardInfoDao.Properties.Card_no.columnName,
                LiftCardInfoDao.Properties.Sync.columnName, LiftCardInfoDao.Properties.Lift_Addr.columnName),
                cardNum, "" + sync, liftAddr);
        return infos;
    }

    /**
     * The same card number across every lift address.
     */
    public List<LiftCardInfo> getLiftCardInfoByCardNum(String cardNum) {
        List<LiftCardInfo> infos = getDaoSession().getLiftCardInfoDao().queryRaw(constructWhereByAnd(LiftCardInfoDao.Properties.Card_no.columnName), cardNum);
        return infos;
    }

    /**
     * Counts by loading the rows and taking the list size.
     */
    public long getCountLiftRoomByAddress(String liftAddr) {
        List<LiftRoomInfo> roomInfos = getDaoSession().getLiftRoomInfoDao().queryRaw(constructWhereByAnd(LiftRoomInfoDao.Properties.Lift_addr.columnName), liftAddr);
        return roomInfos.size();
    }

    public List<LiftRoomInfo> getLiftRoomInfoByAddress(String liftAddr) {
        List<LiftRoomInfo> roomInfos = getDaoSession().getLiftRoomInfoDao().queryRaw(constructWhereByAnd(LiftRoomInfoDao.Properties.Lift_addr.columnName), liftAddr);
        return roomInfos;
    }

    /**
     * Equality on ROOM_NAME across all addresses.
     */
    public List<LiftRoomInfo> getLiftRoomInfoByRoomNum(String roomNum) {
        List<LiftRoomInfo> roomInfos = getDaoSession().getLiftRoomInfoDao().queryRaw(constructWhereByAnd(LiftRoomInfoDao.Properties.Room_name.columnName), roomNum);
        return roomInfos;
    }

    /**
     * After deleting the room, re-packs every address listed in the configuration so the packet
     * numbers stay contiguous.
     */
    public void deleteLiftRoomInfo(LiftRoomInfo roomInfo) {
        getDaoSession().getLiftRoomInfoDao().delete(roomInfo);
        LiftRoomInfoPackageUpdate();
    }

    /**
     * Reads daoSession directly; a plain SQL count.
     */
    public long getAllLiftCardCount() {
        return daoSession.getLiftCardInfoDao().count();
    }

    /**
     * First card matching both card number and address, or null. It reads daoSession directly.
     */
    public LiftCardInfo getLiftCardInfoByCardNumAddr(String cardNum, String liftAddr) {
        List<LiftCardInfo> liftCardInfos = daoSession.getLiftCardInfoDao().queryRaw(constructWhereByAnd(LiftCardInfoDao.Properties.Card_no.columnName,
                LiftCardInfoDao.Properties.Lift_Addr.columnName), cardNum, liftAddr);
        if (liftCardInfos != null && liftCardInfos.size() > 0) {
            return liftCardInfos.get(0);
        } else {
            return null;
        }
    }

    /**
     * Builds one log line listing "card_address," for each card, then does a plain insert in one
     * transaction; a key that already exists makes the call fail.
     */
    public void addLiftCardInfo(LiftCardInfo... cardBean) {
        StringBuilder builder = new StringBuilder();
        builder.append("插入梯控卡：");
        for (LiftCardInfo card : cardBean) {
            builder.append(card.getCard_no());
            builder.append("_");
            builder.append(card.getLift_Addr());
            builder.append(",");
        }
        LogUtil.d(TAG, "addLiftCardInfo>>插入梯控卡：", builder.toString());
        daoSession.getLiftCardInfoDao().insertInTx(cardBean);
    }

    /**
     * Inserts only those cards that have no row yet for the same card number and address. Each
     * card is checked and inserted on its own, so the batch is not atomic.
     */
    public void addLiftCardInfoCheck(LiftCardInfo... cardBean) {
        for (int i = 0; i < cardBean.length; i++) {
            LiftCardInfo liftCardInfo = cardBean[i];
            LiftCardInfo card = getInstance().getLiftCardInfoByCardNumAddr(liftCardInfo.getCard_no(), liftCardInfo.getLift_Addr());
            if (card == null) {
                LogUtil.e(TAG, "addLiftCardInfoCheck>>梯控卡插入异常，卡号：", liftCardInfo.getCard_no() + " 梯控地址:" + liftCardInfo.getLift_Addr());
                getInstance().addLiftCardInfo(liftCardInfo);
            }
        }
    }

    /**
     * 存储房间表到数据库中
     *
     * @param room
     * @param tk
     * @param tk_addr
     */
    public void updateLiftRoomInfoByRoominfo(RoomBean room, LiftRoomInfo tk, String tk_addr) {
        // Deletes, updates or adds a lift room. Both tk and tk_addr null forces deletion.
        // Otherwise the rows matching tk's room name at tk_addr are loaded: diff_type 2 deletes,
        // matches are updated in place, and no match appends a new room after the last one at that
        // address.
        LogUtil.i(TAG, "updateLiftRoomInfoByRoominfo>>梯控>>liftRoomInfo:" + room.toString());
        LiftRoomInfoDao thisDao = getDaoSession().getLiftRoomInfoDao();
        //查询此房间是否是原有房间
        int diffType = room.getDiff_type();
        List<LiftRoomInfo> ls = null;
        // With no lift data, the room is treated as deleted whatever diff_type the server sent.
        if (tk == null && tk_addr == null) {
            //没有梯控房间信息时按删除处理
            diffType = 2;
        } else {
            ls = thisDao.queryRaw(constructWhereByAnd(LiftRoomInfoDao.Properties.Room_name.columnName,
                    LiftRoomInfoDao.Properties.Lift_addr.columnName), tk.getRoom_name(), tk_addr);
        }

        // Deletes by the RoomBean's room name across every address, not just one, then re-packs
        // every configured address.
        if (diffType == 2) {
            //删除此房间信息
            String roomName = String.valueOf(room.getRoom_name());
            List<LiftRoomInfo> lls = thisDao.queryRaw(constructWhereByAnd(LiftRoomInfoDao.Properties.Room_name.columnName), roomName);
            if (lls != null && lls.size() > 0) {
                for (LiftRoomInfo infosw : lls) {
                    LogUtil.i(TAG, "updateLiftRoomInfoByRoominfo>>梯控>>要删除的房间room_id:" + room.getRoom_id() + " \n数据库对应的房间" + infosw.toString());
                    thisDao.delete(infosw);
                }
            }

            LiftRoomInfoPackageUpdate();//重新排包
        } else {
            // Existing rooms are marked sync=1 and take the visit, pass-through, address, name and
            // signal fields from tk.
            if (ls != null && ls.size() > 0) {
                //存在房间，需要修改此房间信息
                LogUtil.i(TAG, "updateLiftRoomInfoByRoominfo>>梯控>>修改房间");
                for (LiftRoomInfo infosw : ls) {
                    infosw.setSync(1);
                    infosw.setCan_visit(tk.getCan_visit());
                    infosw.setThrough(tk.getThrough());
                    infosw.setLift_addr(tk.getLift_addr());
                    infosw.setRoom_name(tk.getRoom_name());
                    infosw.setRoom_lift_signals(tk.getRoom_lift_signals());
                    thisDao.update(infosw);
                }
            } else {
                LogUtil.i(TAG, "updateLiftRoomInfoByRoominfo>>梯控>>增加房间");
                //没有房间，增加此条房间记录，排在该地址最后一条之后
                int l_pag = 0;
                int l_pag_index = 0;
                List<LiftRoomInfo> lls = getLiftRoomInfoByAddress(tk_addr);
                if (lls != null && lls.size() > 0) {
                    LiftRoomInfo info = lls.get(lls.size() - 1);
                    l_pag = info.getL_pkg();
                    l_pag_index = info.getL_pkg_index();
                    l_pag_index++;
                }
                // Slots run 0 to 3. For example, if the last room sits at packet 1 slot 3, the new
                // one goes to packet 2 slot 0.
                if (l_pag_index > 3) {
                    l_pag_index = 0;
                    l_pag++;
                }
                tk.setL_pkg(l_pag);
                tk.setL_pkg_index(l_pag_index);
                thisDao.insertOrReplaceInTx(tk);


            }
        }
    }

    /**
     * Requires a configuration row with a non-null comma-separated tk_addr. For each address, it
     * renumbers the rooms in query order into packets of 4 and writes each row back with its own
     * update.
     */
    public void LiftRoomInfoPackageUpdate() {
        LogUtil.i(TAG, "LiftRoomInfoPackageUpdate>>梯控");
        DevSetInfo configs = getConfig(); // 查询配置表
        //对应的梯控控制器地址
        String tk_addrs = configs.getTk_addr();
        String[] addrs = tk_addrs.split(",");
        if (addrs != null && addrs.length > 0) {
            for (int i = 0; i < addrs.length; i++) {
                String temAddr = addrs[i];
                List<LiftRoomInfo> lls = getLiftRoomInfoByAddress(temAddr);
                if (lls != null && lls.size() > 0) {
                    int size = lls.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        LiftRoomInfo liftRoomInfo = lls.get(i1);
                        // Room i goes to packet i/4, slot i%4. With 9 rooms, rooms 0 to 3 land in
                        // packet 0, rooms 4 to 7 in packet 1, and room 8 in packet 2 slot 0.
                        int l_pag = i1 / 4;
                        int l_pag_index = i1 % 4;
                        liftRoomInfo.setL_pkg(l_pag);
                        liftRoomInfo.setL_pkg_index(l_pag_index);
                        updateLiftRoomInfo(liftRoomInfo);
                    }
                }
            }
        }
    }

    /**
     * Builds a new lift card with sync 1 at packet 0 slot 0, taking its ids and modes from bean
     * and its cycle, style, blacklist, state, room and times from card. It then writes it with
     * insertOrReplace and queries it back by card number, sync and address, writing it once more
     * if that check finds nothing. Reads daoSession directly.
     */
    public void addLiftCardInfoByCardId(CardBean bean, String addr, String canVisit, String through, CardInfo card) {
        //插入此卡，插入后再查询确认
        LogUtil.i(TAG, "addLiftCardInfoByCardId>>梯控>>liftAddr:", addr, "\ncardBean:", bean.toString());
        LiftCardInfoDao thisDao = daoSession.getLiftCardInfoDao();

        LiftCardInfo info = new LiftCardInfo();
        info.setCard_id(bean.getCard_id());                          // 卡ID
        info.setL_pkg(0);                                   //包号
        info.setL_pkg_index(0);                             //包标号
        info.setCard_no(bean.getCard_num());                       //卡编号
        info.setSync(1);
        info.setCan_visit_floor_signals(canVisit);
        info.setThrough_floor_signals(through);
        info.setLift_Addr(addr);
        info.setCall_lift_mode(card.getCall_lift_mode());                   //呼叫电梯模式
        info.setKey_mode(bean.getKey_mode());                         //钥匙模式
        info.setSwiping_card_num(bean.getSwiping_card_num());                //用户关联的刷卡卡号
        info.setCycle_end(card.getCycle_end());
        info.setCard_style(card.getCard_style());
        info.setCycle_start(card.getCycle_start());
        info.setIs_black(card.getIs_black());
        info.setState(card.getState());
        info.setRoom_id(card.getRoom_id());
        info.setTimes(card.getTimes());
        LogUtil.d(TAG, "addLiftCardInfoByCardId>>梯控>>增加卡:", info.toString());
        thisDao.insertOrReplace(info);
        // The read-back check is the only confirmation of the write; greenDAO's insertOrReplace
        // returns no count that is checked here.
        List<LiftCardInfo> infos = getInstance().getLiftCardInfoByCardNumSyncAddr(info.getCard_no(), info.getSync(), info.getLift_Addr());
        if (infos != null && infos.size() > 0) {
            LogUtil.i(TAG, "addLiftCardInfoByCardId>>梯控卡插入成功，size:" + infos.size());
        } else {
            // 未插入
            LogUtil.i(TAG, "addLiftCardInfoByCardId>>梯控卡插入失败");
            thisDao.insertOrReplace(info);
        }
    }

    /**
     * Reconciles one card at one lift address using the sync states held there. Rows with sync 2
     * or 7 form one group, and rows with sync 0 or 1 form the other. Within each group only the
     * first row is kept. The outcome always leaves one row with sync 1 carrying the new floor
     * signals, reached either by updating a kept row or by inserting a new one.
     */
    public void updateLiftCardInfoByCardId(CardBean cardBean, CardInfo card, String canVisitFloors, String throughFloors, String lift_addr) {
        //查询此卡在此电梯是否存在，增加或更新
        LogUtil.i(TAG, "updateLiftCardInfoByCardId>>梯控>>cardBean:", cardBean.toString());
        LiftCardInfoDao cardInfoDao = daoSession.getLiftCardInfoDao();
        LogUtil.d(TAG, "updateLiftCardInfoByCardId>>addr:", lift_addr);
        // Sync values are compared as quoted text through raw StringConditions; the query builder
        // ANDs the whereOr group with the card number and address conditions.
        String liftCardInfo_increase_where = LiftCardInfoDao.Properties.Sync.columnName + "= '" + "2" + "'";
        String liftCardInfo_wait_delete_where = LiftCardInfoDao.Properties.Sync.columnName + "= '" + "7" + "'";
        WhereCondition card_num = LiftCardInfoDao.Properties.Card_no.eq(String.valueOf(cardBean.getCard_num()));
        WhereCondition.StringCondition inc = new WhereCondition.StringCondition(liftCardInfo_increase_where);
        WhereCondition.StringCondition vdelete = new WhereCondition.StringCondition(liftCardInfo_wait_delete_where);
        WhereCondition addr_con = LiftCardInfoDao.Properties.Lift_Addr.eq(String.valueOf(lift_addr));
        // forCurrentThread() gives this thread its own query instance, as greenDAO requires when a
        // built query is used off the thread that built it.
        List<LiftCardInfo> deleteCards = cardInfoDao
                .queryBuilder().whereOr(inc, vdelete).where(card_num, addr_con).build().forCurrentThread().list();

        // Second group: cards at this address whose sync is 1 or 0.
        String inc_wait_insert_where = LiftCardInfoDao.Properties.Sync.columnName + "= '" + "1" + "'";
        String inc_insert_where = LiftCardInfoDao.Properties.Sync.columnName + "= '" + "0" + "'";
        WhereCondition inc_card_num = LiftCardInfoDao.Properties.Card_no.eq(String.valueOf(cardBean.getCard_num()));
        WhereCondition.StringCondition wait_insert = new WhereCondition.StringCondition(inc_wait_insert_where);
        WhereCondition.StringCondition insert = new WhereCondition.StringCondition(inc_insert_where);
        WhereCondition inc_addr_con = LiftCardInfoDao.Properties.Lift_Addr.eq(String.valueOf(lift_addr));
        List<LiftCardInfo> inc_ls = cardInfoDao
                .queryBuilder().whereOr(wait_insert, insert).where(inc_card_num, inc_addr_con).build().forCurrentThread().list();

        LogUtil.d(TAG, "updateLiftCardInfoByCardId>>lists的size:" + deleteCards.size() + " inc_ls的size:" + inc_ls.size());
        // Branch for when a sync 2 or 7 row exists. Extra rows in that group are deleted while the
        // first is left as it is; then either the first sync 0 or 1 row is updated in place or a
        // new row is inserted.
        if (deleteCards != null && deleteCards.size() > 0) {
            //直接都只有一张,大于1张错误数据
            LogUtil.i(TAG, "updateLiftCardInfoByCardId>>有要删除的卡,size:" + deleteCards.size());
            for (int i = 0; i < deleteCards.size(); i++) {
                if (i > 0) {
                    LogUtil.d(TAG, "updateLiftCardInfoByCardId>>删除多余卡：", deleteCards.get(i).toString());
                    delLiftCardInfoByCardId(deleteCards.get(i).getId());
                }
            }
            //查询已有增量相同的卡
            if (inc_ls != null && inc_ls.size() > 0) {
                //有相同的卡
                for (int i = 0; i < inc_ls.size(); i++) {
                    if (i > 0) {
                        LogUtil.d(TAG, "updateLiftCardInfoByCardId>>删除多余增量卡：", inc_ls.get(i).toString());
                        delLiftCardInfoByCardId(inc_ls.get(i).getId());
                    }
                }
                //更新此卡
                LiftCardInfo item = inc_ls.get(0);
                item.setCard_id(cardBean.getCard_id());                          // 卡ID
                item.setSync(1);                                   //同步标记
                item.setKey_mode(cardBean.getKey_mode());                         //钥匙模式
                item.setSwiping_card_num(cardBean.getSwiping_card_num());                //用户关联的刷卡卡号
                item.setCan_visit_floor_signals(canVisitFloors);
                item.setThrough_floor_signals(throughFloors);
                item.setLift_Addr(lift_addr);
                item.setCycle_end(card.getCycle_end());
                item.setCard_style(card.getCard_style());
                item.setCycle_start(card.getCycle_start());
                item.setIs_black(card.getIs_black());
                item.setState(card.getState());
                item.setRoom_id(card.getRoom_id());
                item.setTimes(card.getTimes());
                cardInfoDao.update(item);
            } else {
                // New row with no id, so insertOrReplace adds it; call_lift_mode comes from card,
                // and the numbers, style, cycle and room come from cardBean.
                LogUtil.d(TAG, "updateLiftCardInfoByCardId>>没有相同的增量卡，需插入新卡");
                LiftCardInfo info = new LiftCardInfo();
                info.setCall_lift_mode(card.getCall_lift_mode());                   //呼叫电梯模式
                info.setCan_visit_floor_signals(canVisitFloors);
                info.setCard_id(cardBean.getCard_id());                          // 卡ID
                info.setCard_no(cardBean.getCard_num());                       //卡编号
                info.setCard_style(cardBean.getCard_style());                      // 卡类型
                info.setCycle_end(cardBean.getCycle_end());                       //周期-结束日期
                info.setCycle_start(cardBean.getCycle_start());                     //周期-开始日期
                info.setIs_black(card.getIs_black());                           //黑名单标记
                info.setKey_mode(cardBean.getKey_mode());                         //钥匙模式
                info.setLift_Addr(lift_addr);
                info.setRoom_id(cardBean.getRoom_id());                          //房间Id
                info.setState(card.getState());                              //状态
                info.setSwiping_card_num(cardBean.getSwiping_card_num());                //用户关联的刷卡卡号
                info.setThrough_floor_signals(throughFloors);
                info.setTimes(card.getTimes());                             //次数
                info.setSync(1);
                cardInfoDao.insertOrReplace(info);
            }
        } else {
            LogUtil.i(TAG, "updateLiftCardInfoByCardId>>没有要删除的卡");
            //未找到相同卡
            if (inc_ls != null && inc_ls.size() > 0) {
                //有相同的卡
                LogUtil.i(TAG, "updateLiftCardInfoByCardId>>有相同的增量卡，需更新为待删除卡");
                for (int i = 0; i < inc_ls.size(); i++) {
                    if (i > 0) {
                        LogUtil.d(TAG, "updateLiftCardInfoByCardId>>2删除多余增量卡：", inc_ls.get(i).toString());
                        delLiftCardInfoByCardId(inc_ls.get(i).getId());
                    }
                }

                // With no 2 or 7 row, the existing 0 or 1 row is switched to sync 2, and a fresh
                // sync 1 row with the new data is inserted beside it, so the address then holds
                // both.
                LiftCardInfo item = inc_ls.get(0);
                item.setSync(2);
                cardInfoDao.update(item);


                LogUtil.d(TAG, "updateLiftCardInfoByCardId>>然后插入新增卡");

                LiftCardInfo info = new LiftCardInfo();
                info.setCall_lift_mode(card.getCall_lift_mode());                   //呼叫电梯模式
                info.setCan_visit_floor_signals(canVisitFloors);
                info.setCard_id(cardBean.getCard_id());                          // 卡ID
                info.setCard_no(cardBean.getCard_num());                       //卡编号
                info.setCard_style(cardBean.getCard_style());                      // 卡类型
                info.setCycle_end(cardBean.getCycle_end());                       //周期-结束日期
                info.setCycle_start(cardBean.getCycle_start());                     //周期-开始日期
                info.setIs_black(card.getIs_black());                           //黑名单标记
                info.setKey_mode(cardBean.getKey_mode());                         //钥匙模式
                info.setLift_Addr(lift_addr);
                info.setRoom_id(cardBean.getRoom_id());                          //房间Id
                info.setState(card.getState());                              //状态
                info.setSwiping_card_num(cardBean.getSwiping_card_num());                //用户关联的刷卡卡号
                info.setThrough_floor_signals(throughFloors);
                info.setTimes(card.getTimes());                             //次数
                info.setSync(1);
                cardInfoDao.insertOrReplace(info);

            } else {
                //没有相同的卡
                LogUtil.d(TAG, "updateLiftCardInfoByCardId>>没有相同卡，需插入新卡");
                LiftCardInfo info = new LiftCardInfo();
                info.setCall_lift_mode(card.getCall_lift_mode());                   //呼叫电梯模式
                info.setCan_visit_floor_signals(canVisitFloors);
                info.setCard_id(cardBean.getCard_id());                          // 卡ID
                info.setCard_no(cardBean.getCard_num());                       //卡编号
                info.setCard_style(cardBean.getCard_style());                      // 卡类型
                info.setCycle_end(cardBean.getCycle_end());                       //周期-结束日期
                info.setCycle_start(cardBean.getCycle_start());                     //周期-开始日期
                info.setIs_black(card.getIs_black());                           //黑名单标记
                info.setKey_mode(cardBean.getKey_mode());                         //钥匙模式
                info.setLift_Addr(lift_addr);
                info.setRoom_id(cardBean.getRoom_id());                          //房间Id
                info.setState(card.getState());                              //状态
                info.setSwiping_card_num(cardBean.getSwiping_card_num());                //用户关联的刷卡卡号
                info.setThrough_floor_signals(throughFloors);
                info.setTimes(card.getTimes());                             //次数
                info.setSync(1);
                cardInfoDao.insertOrReplace(info);
            }
        }

    }

    Disposable disposable;

    private void delayUpdate(final LiftCardInfo cardInfo) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        disposable =
                Observable.intervalRange(0, 4, 5, 5, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long count) throws Exception {
                                LogUtil.i(TAG, "delayUpdate>>" + cardInfo.toString());
                                LiftCardInfo bean = DbHandle.getInstance().getLiftCardInfoById(cardInfo.getId());
                                if (bean != null) {
                                    if (bean.getSync() > 0) {
                                        updateLiftCardInfoSingle(cardInfo);
                                        if (!disposable.isDisposed()) {
                                            disposable.dispose();
                                            disposable = null;
                                        }
                                        return;
                                    } else if (bean.getSync() < 0 && 3 == count) {
                                        updateLiftCardInfoSingle(cardInfo);
                                    }
                                } else {
                                    if (!disposable.isDisposed()) {
                                        disposable.dispose();
                                        disposable = null;
                                    }
                                }
                            }
                        });
    }


    /**
     * 根据同步结果更新梯控卡的标记位
     *
     * @param cardInfo
     * @param sync
     */
    public void updateLiftCardInfoBySync(LiftCardInfo cardInfo, int sync) {
        // Sets sync on the given entity and updates it by key; a null card is ignored.
        if (cardInfo == null) return;
        LogUtil.i(TAG, "updateLiftCardInfoBySync>>梯控>>同步数据后更新标记位sync:" + sync + " " + cardInfo.toString());
        LiftCardInfoDao card_thisDao = getDaoSession().getLiftCardInfoDao();
        cardInfo.setSync(sync);
        card_thisDao.update(cardInfo);

    }

    /**
     * 重新排卡
     *
     * @param liftAddr
     */
    public void liftCardInfoPackageUpdate(String liftAddr) {
        // Renumbers every card at the address in query order into packets of 3 and sets sync to 1
        // on each, writing them one at a time.
        LogUtil.i(TAG, "LiftCardInfoPackageUpdate>>梯控liftAddr:" + liftAddr);
        List<LiftCardInfo> lcs = getInstance().getLiftCardInfoByAddress(liftAddr); // 查询出该梯控的所有卡
        if (lcs != null && lcs.size() > 0) {
            int size = lcs.size();
            for (int i = 0; i < size; i++) {
                LiftCardInfo info = lcs.get(i);
                // Card i goes to packet i/3, slot i%3; for example card 7 lands in packet 2 slot
                // 1.
                int l_pag = i / 3;
                int l_pag_index = i % 3;
                info.setL_pkg(l_pag);
                info.setL_pkg_index(l_pag_index);
                info.setSync(1);
                getInstance().updateLiftCardInfo(info);
            }

        }
    }

    /**
     * 批量保存插入失败的卡数据
     *
     * @param infos
     */
    public void saveAddCardFail(List<CardInfo> infos, String desAddr, int type) {
        // Copies each card into a new failure row with the diff type and target address. Type 1, 2
        // or 3 selects protocol byte 33, 34 or 35; any other type leaves protocol unset. All rows
        // go in with one insertInTx, inside the same monitor as the other failed-card methods.
        synchronized (this) {
            List<AddCardFailInfo> failInfos = new ArrayList<>();
            for (CardInfo bean : infos) {
                AddCardFailInfo info = new AddCardFailInfo();
                info.setCard_class(bean.getCard_class());
                info.setIs_black(bean.getIs_black());
                info.setCard_id(bean.getCard_id());
                info.setOld_card_id(bean.getOld_card_id());
                info.setName(bean.getName());
                info.setTimes(bean.getTimes());
                info.setCycle_start(bean.getCycle_start());
                info.setCycle_end(bean.getCycle_end());
                info.setState(bean.getState());
                info.setRoom_id(bean.getRoom_id());
                info.setCard_style(bean.getCard_style());
                info.setCall_lift_mode(bean.getCall_lift_mode());
                info.setKey_mode(bean.getKey_mode());
                info.setSwiping_card_num(bean.getSwiping_card_num());
                info.setThrough_floor_signal(bean.getThrough_floor_signal());
                info.setCan_visit_floor_signals(bean.getCan_visit_floor_signals());
                info.setDiff_type(type);
                info.setDesAddr(desAddr);
                if (type == 1) {
                    info.setProtocol((byte) 33);
                } else if (type == 2) {
                    info.setProtocol((byte) 34);
                } else if (type == 3) {
                    info.setProtocol((byte) 35);
                }
                failInfos.add(info);
            }
            getDaoSession().getAddCardFailInfoDao().insertInTx(failInfos);
        }
    }

    /**
     * 查询获取全部数据
     *
     * @return
     */
    public List<AddCardFailInfo> getAddCardFailAll() {
        // All failure rows, read under the shared monitor.
        synchronized (this) {
            AddCardFailInfoDao dao = getDaoSession().getAddCardFailInfoDao();
            List<AddCardFailInfo> cardInfoc = dao.loadAll();
            return cardInfoc;
        }
    }

    /**
     * 添加单个失败卡片
     *
     * @param addCardFailInfo
     */
    public AddCardFailInfo saveAddCardFail(AddCardFailInfo addCardFailInfo) {
        // Plain insert, so an entity that already carries a stored key fails instead of replacing;
        // the same object is returned.
        synchronized (this) {
            AddCardFailInfoDao dao = getDaoSession().getAddCardFailInfoDao();
            //只执行插入命令
            dao.insert(addCardFailInfo);
            return addCardFailInfo;
        }
    }

    public void deleteAllAddCardFail() {
        // Removes every failure row under the shared monitor.
        synchronized (this) {
            AddCardFailInfoDao dao = getDaoSession().getAddCardFailInfoDao();
            dao.deleteAll();
        }
    }

    public void deleteCardFailByCardNum(String cardNo) {
        // Despite the parameter name, matches the CARD_ID column.
        // executeDeleteWithoutDetachingEntities removes the rows in SQL but leaves any cached
        // entities in greenDAO's identity scope.
        synchronized (this) {
            AddCardFailInfoDao dao = getDaoSession().getAddCardFailInfoDao();
            QueryBuilder<AddCardFailInfo> builder = dao.queryBuilder();
            builder.where(AddCardFailInfoDao.Properties.Card_id.eq(String.valueOf(cardNo))).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteCardFailByInfo(AddCardFailInfo info) {
        // Deletes the given entity by its key.
        synchronized (this) {
            AddCardFailInfoDao dao = getDaoSession().getAddCardFailInfoDao();
            dao.delete(info);
        }
    }

    public void deleteCardByNumProtocolAddr(AddCardFailInfo info) {
        // Deletes only rows where id, protocol, target address and card id all match, since
        // builder.where ANDs every condition. Id and protocol are compared as quoted text through
        // raw conditions.
        synchronized (this) {
            //删除卡号相同，协议相同，梯控地址相同卡
            AddCardFailInfoDao dao = getDaoSession().getAddCardFailInfoDao();
            QueryBuilder<AddCardFailInfo> builder = dao.queryBuilder();
            String card_id_card = AddCardFailInfoDao.Properties.Id.columnName + "= '" + info.getId() + "'";
            String protocol_card = AddCardFailInfoDao.Properties.Protocol.columnName + "= '" + info.getProtocol() + "'";
            builder.where(new WhereCondition.StringCondition(card_id_card),
                    new WhereCondition.StringCondition(protocol_card),
                    AddCardFailInfoDao.Properties.DesAddr.eq(String.valueOf(info.getDesAddr())),
                    AddCardFailInfoDao.Properties.Card_id.eq(String.valueOf(info.getCard_id()))).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public List<HouseHolder> gethouseholder(int app_user_id) {
        // Same query as getHoueholdByAppUserId.
        String sql = "where " + HouseHolderDao.Properties.App_user_id.columnName + "=?";
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao().queryRaw(sql, String.valueOf(app_user_id));
        return holders;
    }

    //预先获取人脸库人脸数据，按app_user_id去重
    public List<HouseHolder> getHouseHolderByface_rs() {
        // Loads holders whose FACE_RS is 1 and keeps the first holder for each app_user_id. For
        // example, user ids [5, 5, 7] yield two holders, for 5 and for 7. An empty or null result
        // is returned as it is.
        String sql = "where " + HouseHolderDao.Properties.Face_rs.columnName + "=?";
        List<HouseHolder> holders = getDaoSession().getHouseHolderDao().queryRaw(sql, String.valueOf("1"));
        if (holders == null || holders.size() == 0) {
            return holders;
        } else {
            List<HouseHolder> holdersfinish = new ArrayList<HouseHolder>();
            List<Integer> temIntlist = new ArrayList<Integer>();
            for (int i = 0; i < holders.size(); i++) {
                // List.contains makes this pass quadratic in the number of holders.
                if (!temIntlist.contains(holders.get(i).getApp_user_id())) {
                    temIntlist.add(holders.get(i).getApp_user_id());
                    holdersfinish.add(holders.get(i));
                }
            }
            return holdersfinish;
        }
    }

    //保存人脸库云同步结果
    public boolean insertFaceDownRecords(FaceDownRecord[] downfaceinitjson) {
        // Drops null records, then writes the rest in one insertOrReplace transaction; returns
        // true on every call that does not throw.
        FaceDownRecordDao infoDao = getDaoSession().getFaceDownRecordDao();
        List<FaceDownRecord> listRoom = new ArrayList<FaceDownRecord>();
        for (FaceDownRecord bean : downfaceinitjson) {
            if (bean != null) {
                listRoom.add(bean);
            }
        }
        FaceDownRecord[] roomsTemp = new FaceDownRecord[listRoom.size()];
        listRoom.toArray(roomsTemp);
        infoDao.insertOrReplaceInTx(roomsTemp);
        return true;
    }

    //查询云同步结果
    public List<FaceDownRecord> getFaceDownRecordByisfinish(String isfinish) {
        // The isfinish argument is bound as given; the list may be empty.
        String sql = "where " + FaceDownRecordDao.Properties.Isfinish.columnName + "=?";
        List<FaceDownRecord> holders = getDaoSession().getFaceDownRecordDao().queryRaw(sql, isfinish);
        return holders;
    }

    //更新数据库云同步
    public void updateFaceDownRecord(FaceDownRecord faceDownRecord) {
        // insertOrReplace, so a record with an existing key replaces that row.
        getDaoSession().getFaceDownRecordDao().insertOrReplace(faceDownRecord);
    }

    public List<DigitalCenterDevice> getCenterDevice(String bind_phone) {
        //查询绑定本机号码的所有物业中心机
        List<DigitalCenterDevice> holders = daoSession.getDigitalCenterDeviceDao().queryRaw(constructWhereByAnd(DigitalCenterDeviceDao.Properties.Bind_phone.columnName), bind_phone);
        return holders;
    }

    public String getRoomName() {
        // Reads a single room row and returns its name, or null when there are no rooms.
        QueryBuilder<RoomInfo> builder = getDaoSession().getRoomInfoDao().queryBuilder();
        builder.limit(1);
        List<RoomInfo> line = builder.list();
        String roomname = null;
        if (null != line && line.size() > 0) {
            RoomInfo roomInfo = line.get(0);
            roomname = roomInfo.getRoom_name();
        }
        return roomname;
    }

    //删除人脸库云同步数据
    public boolean deleteAllFaceDownRecord() {
        // Removes every face sync record and returns true on every call that does not throw.
        getDaoSession().getFaceDownRecordDao().deleteAll();
        return true;
    }

}
