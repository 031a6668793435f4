/*
 * Builds one greenDAO session over a single Database. For each of 36 entity types it reads the
 * shared DaoConfig for that DAO class from the map it is given, copies it, and gives the copy an
 * identity scope of the requested type. It then builds the matching DAO on that copy and registers
 * the DAO under its entity class. Configs and DAOs are created once in the constructor and never
 * replaced, so every getter returns the same instance for the life of the session. The identity
 * scopes live in the cloned configs, which each DAO shares with this session, and clear() empties
 * all of them at once without touching stored rows.
 */
package com.zallario.database.db.dao;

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
import com.zallario.database.db.entity.RtbAdInfo;
import com.zallario.database.db.entity.Securityer;
import com.zallario.database.db.entity.SoftVer;
import com.zallario.database.db.entity.TableVer;
import com.zallario.database.db.entity.Weather;
import com.zallario.database.db.entity.WelcomeBill;
import com.zallario.database.db.entity.WelcomePlayLog;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are session-owned copies of the master DAO configurations. Each carries this session's
     * identity scope for one entity type, so entity caches are not shared with other sessions
     * built from the same map. They are kept as fields because clear() has to reach every scope
     * after construction.
     */
    private final DaoConfig addCardFailInfoDaoConfig;
    private final DaoConfig bulletinDaoConfig;
    private final DaoConfig callOpenDoorRecordDaoConfig;
    private final DaoConfig cardInfoDaoConfig;
    private final DaoConfig cardInfoIncDaoConfig;
    private final DaoConfig cardInfo_TDaoConfig;
    private final DaoConfig cardOpenDoorRecordDaoConfig;
    private final DaoConfig centerEqDaoConfig;
    private final DaoConfig dataFlowDaoConfig;
    private final DaoConfig defaultPlayDaoConfig;
    private final DaoConfig devSetInfoDaoConfig;
    private final DaoConfig digitalCenterDeviceDaoConfig;
    private final DaoConfig faceDownRecordDaoConfig;
    private final DaoConfig faceOpenDoorRecordDaoConfig;
    private final DaoConfig faceRecordDaoConfig;
    private final DaoConfig houseHolderDaoConfig;
    private final DaoConfig liftCardInfoDaoConfig;
    private final DaoConfig liftRoomInfoDaoConfig;
    private final DaoConfig materialDaoConfig;
    private final DaoConfig materialInfoDaoConfig;
    private final DaoConfig openPwdDaoConfig;
    private final DaoConfig phoneOpenDoorLogDaoConfig;
    private final DaoConfig playBillDaoConfig;
    private final DaoConfig pwdOpenRecordDaoConfig;
    private final DaoConfig qrCodeDaoConfig;
    private final DaoConfig qrcodeInfoDaoConfig;
    private final DaoConfig recordDaoConfig;
    private final DaoConfig reloadPicDaoConfig;
    private final DaoConfig roomInfoDaoConfig;
    private final DaoConfig rtbAdInfoDaoConfig;
    private final DaoConfig securityerDaoConfig;
    private final DaoConfig softVerDaoConfig;
    private final DaoConfig tableVerDaoConfig;
    private final DaoConfig weatherDaoConfig;
    private final DaoConfig welcomeBillDaoConfig;
    private final DaoConfig welcomePlayLogDaoConfig;

    /**
     * There is one DAO per entity type, each bound to its config copy above and to this session.
     * The fields are final, so a DAO obtained from a getter stays valid and identical for as long
     * as the session is used.
     */
    private final AddCardFailInfoDao addCardFailInfoDao;
    private final BulletinDao bulletinDao;
    private final CallOpenDoorRecordDao callOpenDoorRecordDao;
    private final CardInfoDao cardInfoDao;
    private final CardInfoIncDao cardInfoIncDao;
    /**
     * cardInfo_TDao is distinct from cardInfoDao and cardInfoIncDao: each has its own config, its
     * own identity scope and its own registered entity class.
     */
    private final CardInfo_TDao cardInfo_TDao;
    private final CardOpenDoorRecordDao cardOpenDoorRecordDao;
    private final CenterEqDao centerEqDao;
    private final DataFlowDao dataFlowDao;
    private final DefaultPlayDao defaultPlayDao;
    private final DevSetInfoDao devSetInfoDao;
    private final DigitalCenterDeviceDao digitalCenterDeviceDao;
    private final FaceDownRecordDao faceDownRecordDao;
    private final FaceOpenDoorRecordDao faceOpenDoorRecordDao;
    private final FaceRecordDao faceRecordDao;
    private final HouseHolderDao houseHolderDao;
    private final LiftCardInfoDao liftCardInfoDao;
    private final LiftRoomInfoDao liftRoomInfoDao;
    private final MaterialDao materialDao;
    private final MaterialInfoDao materialInfoDao;
    private final OpenPwdDao openPwdDao;
    private final PhoneOpenDoorLogDao phoneOpenDoorLogDao;
    private final PlayBillDao playBillDao;
    private final PwdOpenRecordDao pwdOpenRecordDao;
    private final QrCodeDao qrCodeDao;
    private final QrcodeInfoDao qrcodeInfoDao;
    private final RecordDao recordDao;
    private final ReloadPicDao reloadPicDao;
    private final RoomInfoDao roomInfoDao;
    private final RtbAdInfoDao rtbAdInfoDao;
    private final SecurityerDao securityerDao;
    private final SoftVerDao softVerDao;
    private final TableVerDao tableVerDao;
    private final WeatherDao weatherDao;
    private final WelcomeBillDao welcomeBillDao;
    private final WelcomePlayLogDao welcomePlayLogDao;

    /**
     * daoConfigMap must hold an entry for each of the 36 DAO classes read below; a missing key
     * makes get return null, and the clone() after it throws NullPointerException, so no session
     * is built. type sets caching for all entities alike: Session gives each entity type its own
     * key-to-object cache, while None gives none, so every load builds new objects.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to AbstractDaoSession, which keeps it for session-level calls such
        // as running work inside a transaction; each DAO reaches the database through its config.
        super(db);

        // Cloning first means the identity scope created on the next line belongs only to this
        // session's copy. The map's entry stays as it was, so other sessions built from the same
        // map get their own scopes.
        addCardFailInfoDaoConfig = daoConfigMap.get(AddCardFailInfoDao.class).clone();
        // For Session, initIdentityScope picks a scope suited to the entity's key: a long-keyed
        // one for numeric primary keys and a general object-keyed one otherwise. For None it
        // leaves the scope null, and any other type makes it throw IllegalArgumentException.
        addCardFailInfoDaoConfig.initIdentityScope(type);

        // Every pair below follows the same rule: look up by DAO class, clone, then initialize
        // with the single type shared by all entities. Giving one entity different caching would
        // mean passing a different type to that pair only.
        bulletinDaoConfig = daoConfigMap.get(BulletinDao.class).clone();
        bulletinDaoConfig.initIdentityScope(type);

        callOpenDoorRecordDaoConfig = daoConfigMap.get(CallOpenDoorRecordDao.class).clone();
        callOpenDoorRecordDaoConfig.initIdentityScope(type);

        cardInfoDaoConfig = daoConfigMap.get(CardInfoDao.class).clone();
        cardInfoDaoConfig.initIdentityScope(type);

        cardInfoIncDaoConfig = daoConfigMap.get(CardInfoIncDao.class).clone();
        cardInfoIncDaoConfig.initIdentityScope(type);

        cardInfo_TDaoConfig = daoConfigMap.get(CardInfo_TDao.class).clone();
        cardInfo_TDaoConfig.initIdentityScope(type);

        cardOpenDoorRecordDaoConfig = daoConfigMap.get(CardOpenDoorRecordDao.class).clone();
        cardOpenDoorRecordDaoConfig.initIdentityScope(type);

        centerEqDaoConfig = daoConfigMap.get(CenterEqDao.class).clone();
        centerEqDaoConfig.initIdentityScope(type);

        dataFlowDaoConfig = daoConfigMap.get(DataFlowDao.class).clone();
        dataFlowDaoConfig.initIdentityScope(type);

        defaultPlayDaoConfig = daoConfigMap.get(DefaultPlayDao.class).clone();
        defaultPlayDaoConfig.initIdentityScope(type);

        devSetInfoDaoConfig = daoConfigMap.get(DevSetInfoDao.class).clone();
        devSetInfoDaoConfig.initIdentityScope(type);

        digitalCenterDeviceDaoConfig = daoConfigMap.get(DigitalCenterDeviceDao.class).clone();
        digitalCenterDeviceDaoConfig.initIdentityScope(type);

        faceDownRecordDaoConfig = daoConfigMap.get(FaceDownRecordDao.class).clone();
        faceDownRecordDaoConfig.initIdentityScope(type);

        faceOpenDoorRecordDaoConfig = daoConfigMap.get(FaceOpenDoorRecordDao.class).clone();
        faceOpenDoorRecordDaoConfig.initIdentityScope(type);

        faceRecordDaoConfig = daoConfigMap.get(FaceRecordDao.class).clone();
        faceRecordDaoConfig.initIdentityScope(type);

        houseHolderDaoConfig = daoConfigMap.get(HouseHolderDao.class).clone();
        houseHolderDaoConfig.initIdentityScope(type);

        liftCardInfoDaoConfig = daoConfigMap.get(LiftCardInfoDao.class).clone();
        liftCardInfoDaoConfig.initIdentityScope(type);

        liftRoomInfoDaoConfig = daoConfigMap.get(LiftRoomInfoDao.class).clone();
        liftRoomInfoDaoConfig.initIdentityScope(type);

        materialDaoConfig = daoConfigMap.get(MaterialDao.class).clone();
        materialDaoConfig.initIdentityScope(type);

        materialInfoDaoConfig = daoConfigMap.get(MaterialInfoDao.class).clone();
        materialInfoDaoConfig.initIdentityScope(type);

        openPwdDaoConfig = daoConfigMap.get(OpenPwdDao.class).clone();
        openPwdDaoConfig.initIdentityScope(type);

        phoneOpenDoorLogDaoConfig = daoConfigMap.get(PhoneOpenDoorLogDao.class).clone();
        phoneOpenDoorLogDaoConfig.initIdentityScope(type);

        playBillDaoConfig = daoConfigMap.get(PlayBillDao.class).clone();
        playBillDaoConfig.initIdentityScope(type);

        pwdOpenRecordDaoConfig = daoConfigMap.get(PwdOpenRecordDao.class).clone();
        pwdOpenRecordDaoConfig.initIdentityScope(type);

        qrCodeDaoConfig = daoConfigMap.get(QrCodeDao.class).clone();
        qrCodeDaoConfig.initIdentityScope(type);

        qrcodeInfoDaoConfig = daoConfigMap.get(QrcodeInfoDao.class).clone();
        qrcodeInfoDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        reloadPicDaoConfig = daoConfigMap.get(ReloadPicDao.class).clone();
        reloadPicDaoConfig.initIdentityScope(type);

        roomInfoDaoConfig = daoConfigMap.get(RoomInfoDao.class).clone();
        roomInfoDaoConfig.initIdentityScope(type);

        rtbAdInfoDaoConfig = daoConfigMap.get(RtbAdInfoDao.class).clone();
        rtbAdInfoDaoConfig.initIdentityScope(type);

        securityerDaoConfig = daoConfigMap.get(SecurityerDao.class).clone();
        securityerDaoConfig.initIdentityScope(type);

        softVerDaoConfig = daoConfigMap.get(SoftVerDao.class).clone();
        softVerDaoConfig.initIdentityScope(type);

        tableVerDaoConfig = daoConfigMap.get(TableVerDao.class).clone();
        tableVerDaoConfig.initIdentityScope(type);

        weatherDaoConfig = daoConfigMap.get(WeatherDao.class).clone();
        weatherDaoConfig.initIdentityScope(type);

        welcomeBillDaoConfig = daoConfigMap.get(WelcomeBillDao.class).clone();
        welcomeBillDaoConfig.initIdentityScope(type);

        welcomePlayLogDaoConfig = daoConfigMap.get(WelcomePlayLogDao.class).clone();
        // All 36 configs are prepared before any DAO is built. AbstractDao copies the identity
        // scope out of its config when constructed, so a DAO built before its config's
        // initIdentityScope call would hold no cache at all, and clear() would never reach it.
        welcomePlayLogDaoConfig.initIdentityScope(type);

        // Passing this ties each DAO to this session. The config argument must be the clone
        // prepared above and not the map's original, or the DAO would use a scope that clear()
        // never empties.
        addCardFailInfoDao = new AddCardFailInfoDao(addCardFailInfoDaoConfig, this);
        bulletinDao = new BulletinDao(bulletinDaoConfig, this);
        callOpenDoorRecordDao = new CallOpenDoorRecordDao(callOpenDoorRecordDaoConfig, this);
        cardInfoDao = new CardInfoDao(cardInfoDaoConfig, this);
        cardInfoIncDao = new CardInfoIncDao(cardInfoIncDaoConfig, this);
        cardInfo_TDao = new CardInfo_TDao(cardInfo_TDaoConfig, this);
        cardOpenDoorRecordDao = new CardOpenDoorRecordDao(cardOpenDoorRecordDaoConfig, this);
        centerEqDao = new CenterEqDao(centerEqDaoConfig, this);
        dataFlowDao = new DataFlowDao(dataFlowDaoConfig, this);
        defaultPlayDao = new DefaultPlayDao(defaultPlayDaoConfig, this);
        devSetInfoDao = new DevSetInfoDao(devSetInfoDaoConfig, this);
        digitalCenterDeviceDao = new DigitalCenterDeviceDao(digitalCenterDeviceDaoConfig, this);
        faceDownRecordDao = new FaceDownRecordDao(faceDownRecordDaoConfig, this);
        faceOpenDoorRecordDao = new FaceOpenDoorRecordDao(faceOpenDoorRecordDaoConfig, this);
        faceRecordDao = new FaceRecordDao(faceRecordDaoConfig, this);
        houseHolderDao = new HouseHolderDao(houseHolderDaoConfig, this);
        liftCardInfoDao = new LiftCardInfoDao(liftCardInfoDaoConfig, this);
        liftRoomInfoDao = new LiftRoomInfoDao(liftRoomInfoDaoConfig, this);
        materialDao = new MaterialDao(materialDaoConfig, this);
        materialInfoDao = new MaterialInfoDao(materialInfoDaoConfig, this);
        openPwdDao = new OpenPwdDao(openPwdDaoConfig, this);
        phoneOpenDoorLogDao = new PhoneOpenDoorLogDao(phoneOpenDoorLogDaoConfig, this);
        playBillDao = new PlayBillDao(playBillDaoConfig, this);
        pwdOpenRecordDao = new PwdOpenRecordDao(pwdOpenRecordDaoConfig, this);
        qrCodeDao = new QrCodeDao(qrCodeDaoConfig, this);
        qrcodeInfoDao = new QrcodeInfoDao(qrcodeInfoDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);
        reloadPicDao = new ReloadPicDao(reloadPicDaoConfig, this);
        roomInfoDao = new RoomInfoDao(roomInfoDaoConfig, this);
        rtbAdInfoDao = new RtbAdInfoDao(rtbAdInfoDaoConfig, this);
        securityerDao = new SecurityerDao(securityerDaoConfig, this);
        softVerDao = new SoftVerDao(softVerDaoConfig, this);
        tableVerDao = new TableVerDao(tableVerDaoConfig, this);
        weatherDao = new WeatherDao(weatherDaoConfig, this);
        welcomeBillDao = new WelcomeBillDao(welcomeBillDaoConfig, this);
        // At this point every DAO field is set, but the session's generic entity-based calls
        // cannot find any of them until the registerDao calls below have run.
        welcomePlayLogDao = new WelcomePlayLogDao(welcomePlayLogDaoConfig, this);

        // registerDao fills AbstractDaoSession's map from entity class to DAO. The session's
        // generic calls that take an entity or its Class, such as insert, update, delete and load,
        // use that map to pick the DAO. An entity class left out here makes those calls fail for
        // that type, while its getter below would still work.
        registerDao(AddCardFailInfo.class, addCardFailInfoDao);
        registerDao(Bulletin.class, bulletinDao);
        registerDao(CallOpenDoorRecord.class, callOpenDoorRecordDao);
        registerDao(CardInfo.class, cardInfoDao);
        registerDao(CardInfoInc.class, cardInfoIncDao);
        registerDao(CardInfo_T.class, cardInfo_TDao);
        registerDao(CardOpenDoorRecord.class, cardOpenDoorRecordDao);
        registerDao(CenterEq.class, centerEqDao);
        registerDao(DataFlow.class, dataFlowDao);
        registerDao(DefaultPlay.class, defaultPlayDao);
        registerDao(DevSetInfo.class, devSetInfoDao);
        registerDao(DigitalCenterDevice.class, digitalCenterDeviceDao);
        registerDao(FaceDownRecord.class, faceDownRecordDao);
        registerDao(FaceOpenDoorRecord.class, faceOpenDoorRecordDao);
        registerDao(FaceRecord.class, faceRecordDao);
        registerDao(HouseHolder.class, houseHolderDao);
        registerDao(LiftCardInfo.class, liftCardInfoDao);
        registerDao(LiftRoomInfo.class, liftRoomInfoDao);
        registerDao(Material.class, materialDao);
        registerDao(MaterialInfo.class, materialInfoDao);
        registerDao(OpenPwd.class, openPwdDao);
        registerDao(PhoneOpenDoorLog.class, phoneOpenDoorLogDao);
        registerDao(PlayBill.class, playBillDao);
        registerDao(PwdOpenRecord.class, pwdOpenRecordDao);
        registerDao(QrCode.class, qrCodeDao);
        registerDao(QrcodeInfo.class, qrcodeInfoDao);
        registerDao(Record.class, recordDao);
        registerDao(ReloadPic.class, reloadPicDao);
        registerDao(RoomInfo.class, roomInfoDao);
        registerDao(RtbAdInfo.class, rtbAdInfoDao);
        registerDao(Securityer.class, securityerDao);
        registerDao(SoftVer.class, softVerDao);
        registerDao(TableVer.class, tableVerDao);
        registerDao(Weather.class, weatherDao);
        registerDao(WelcomeBill.class, welcomeBillDao);
        // Registration comes after all DAOs exist because registerDao stores the very instance
        // passed in; since entries are keyed by class, the order among the 36 calls has no effect.
        registerDao(WelcomePlayLog.class, welcomePlayLogDao);
    }
    
    /**
     * Empties every per-entity identity scope, so later loads build fresh objects from the
     * database instead of returning cached ones. Rows and DAOs are left untouched, and objects a
     * caller already holds keep whatever state they had. With IdentityScopeType.None every scope
     * is null and each call here does nothing.
     */
    public void clear() {
        // Any entity type added to the session needs a line here as well. Without it, that type's
        // cache survives clear() and can hand back objects that no longer match rows changed
        // outside that DAO.
        addCardFailInfoDaoConfig.clearIdentityScope();
        bulletinDaoConfig.clearIdentityScope();
        callOpenDoorRecordDaoConfig.clearIdentityScope();
        cardInfoDaoConfig.clearIdentityScope();
        cardInfoIncDaoConfig.clearIdentityScope();
        cardInfo_TDaoConfig.clearIdentityScope();
        cardOpenDoorRecordDaoConfig.clearIdentityScope();
        centerEqDaoConfig.clearIdentityScope();
        dataFlowDaoConfig.clearIdentityScope();
        defaultPlayDaoConfig.clearIdentityScope();
        devSetInfoDaoConfig.clearIdentityScope();
        digitalCenterDeviceDaoConfig.clearIdentityScope();
        faceDownRecordDaoConfig.clearIdentityScope();
        faceOpenDoorRecordDaoConfig.clearIdentityScope();
        faceRecordDaoConfig.clearIdentityScope();
        houseHolderDaoConfig.clearIdentityScope();
        liftCardInfoDaoConfig.clearIdentityScope();
        liftRoomInfoDaoConfig.clearIdentityScope();
        materialDaoConfig.clearIdentityScope();
        materialInfoDaoConfig.clearIdentityScope();
        openPwdDaoConfig.clearIdentityScope();
        phoneOpenDoorLogDaoConfig.clearIdentityScope();
        playBillDaoConfig.clearIdentityScope();
        pwdOpenRecordDaoConfig.clearIdentityScope();
        qrCodeDaoConfig.clearIdentityScope();
        qrcodeInfoDaoConfig.clearIdentityScope();
        recordDaoConfig.clearIdentityScope();
        reloadPicDaoConfig.clearIdentityScope();
        roomInfoDaoConfig.clearIdentityScope();
        rtbAdInfoDaoConfig.clearIdentityScope();
        securityerDaoConfig.clearIdentityScope();
        softVerDaoConfig.clearIdentityScope();
        tableVerDaoConfig.clearIdentityScope();
        weatherDaoConfig.clearIdentityScope();
        welcomeBillDaoConfig.clearIdentityScope();
        welcomePlayLogDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the final DAO built in the constructor, so repeated calls give the same
     * object and callers may keep the reference instead of asking again.
     */
    public AddCardFailInfoDao getAddCardFailInfoDao() {
        return addCardFailInfoDao;
    }

    public BulletinDao getBulletinDao() {
        return bulletinDao;
    }

    public CallOpenDoorRecordDao getCallOpenDoorRecordDao() {
        return callOpenDoorRecordDao;
    }

    public CardInfoDao getCardInfoDao() {
        return cardInfoDao;
    }

    public CardInfoIncDao getCardInfoIncDao() {
        return cardInfoIncDao;
    }

    public CardInfo_TDao getCardInfo_TDao() {
        return cardInfo_TDao;
    }

    public CardOpenDoorRecordDao getCardOpenDoorRecordDao() {
        return cardOpenDoorRecordDao;
    }

    public CenterEqDao getCenterEqDao() {
        return centerEqDao;
    }

    public DataFlowDao getDataFlowDao() {
        return dataFlowDao;
    }

    public DefaultPlayDao getDefaultPlayDao() {
        return defaultPlayDao;
    }

    public DevSetInfoDao getDevSetInfoDao() {
        return devSetInfoDao;
    }

    public DigitalCenterDeviceDao getDigitalCenterDeviceDao() {
        return digitalCenterDeviceDao;
    }

    public FaceDownRecordDao getFaceDownRecordDao() {
        return faceDownRecordDao;
    }

    public FaceOpenDoorRecordDao getFaceOpenDoorRecordDao() {
        return faceOpenDoorRecordDao;
    }

    public FaceRecordDao getFaceRecordDao() {
        return faceRecordDao;
    }

    public HouseHolderDao getHouseHolderDao() {
        return houseHolderDao;
    }

    public LiftCardInfoDao getLiftCardInfoDao() {
        return liftCardInfoDao;
    }

    public LiftRoomInfoDao getLiftRoomInfoDao() {
        return liftRoomInfoDao;
    }

    public MaterialDao getMaterialDao() {
        return materialDao;
    }

    public MaterialInfoDao getMaterialInfoDao() {
        return materialInfoDao;
    }

    public OpenPwdDao getOpenPwdDao() {
        return openPwdDao;
    }

    public PhoneOpenDoorLogDao getPhoneOpenDoorLogDao() {
        return phoneOpenDoorLogDao;
    }

    public PlayBillDao getPlayBillDao() {
        return playBillDao;
    }

    public PwdOpenRecordDao getPwdOpenRecordDao() {
        return pwdOpenRecordDao;
    }

    /**
     * QrCodeDao and QrcodeInfoDao are separate DAOs with separate configs and caches, so objects
     * loaded through one never appear in the other's identity scope.
     */
    public QrCodeDao getQrCodeDao() {
        return qrCodeDao;
    }

    public QrcodeInfoDao getQrcodeInfoDao() {
        return qrcodeInfoDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public ReloadPicDao getReloadPicDao() {
        return reloadPicDao;
    }

    public RoomInfoDao getRoomInfoDao() {
        return roomInfoDao;
    }

    public RtbAdInfoDao getRtbAdInfoDao() {
        return rtbAdInfoDao;
    }

    public SecurityerDao getSecurityerDao() {
        return securityerDao;
    }

    public SoftVerDao getSoftVerDao() {
        return softVerDao;
    }

    public TableVerDao getTableVerDao() {
        return tableVerDao;
    }

    public WeatherDao getWeatherDao() {
        return weatherDao;
    }

    public WelcomeBillDao getWelcomeBillDao() {
        return welcomeBillDao;
    }

    /**
     * Like every getter here, this does no lookup or creation; once the constructor has completed
     * it cannot return null, since each field is assigned with new.
     */
    public WelcomePlayLogDao getWelcomePlayLogDao() {
        return welcomePlayLogDao;
    }

}
