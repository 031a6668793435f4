package com.zallario.database.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zallario.commonlib.interfaceclass.IDbUpdateTimesListenner;
import com.zallario.database.db.dao.DaoMaster;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.OpenPwd;
import com.zallario.database.db.entity.RoomInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Runs on a plain Application, so the app's own start-up does not touch the database under test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHandleTest {

    /**
     * The database file "terminal" is created under this application's storage, and every test
     * opens it through the shared DbHandle singleton.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Holds only the last count passed to updateTimes and gives it back from getUpdateTimes.
     */
    private final IDbUpdateTimesListenner listener = new IDbUpdateTimesListenner() {
        private int times;

        @Override
        public int getUpdateTimes() {
            return times;
        }

        @Override
        public void updateTimes(int times) {
            this.times = times;
        }
    };

    /** DbHandle is a process-wide singleton: drop the session a previous test opened. */
    @Before
    public void resetSession() throws Exception {
        // The field is written by reflection with setAccessible, and the next init opens a new
        // session instead of reusing the one already held.
        Field session = DbHandle.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(DbHandle.getInstance(), null);
    }

    @Test
    public void initCreatesAllTables() {
        DbHandle.getInstance().init(context, "terminal", listener);
        // A name that is not in the schema must report false, so the true results in the loop are
        // meaningful.
        assertFalse(DbHandle.getInstance().isExistTable("NoSuchTable"));
        // There is one DAO per table, so adding or removing an entity changes this count.
        assertEquals(36, DbDaoBase.daoSession.getAllDaos().size());
        for (AbstractDao<?, ?> dao : DbDaoBase.daoSession.getAllDaos()) {
            assertTrue(dao.getTablename(), DbHandle.getInstance().isExistTable(dao.getTablename()));
        }
    }

    @Test
    public void findsStoredCard() {
        DbHandle.getInstance().init(context, "terminal", listener);
        CardInfo card = new CardInfo();
        card.setId(7L);
        card.setCard_id("12345678");
        card.setCard_num_hex("00BC614E");
        // After this insert the card can be found by its id and by its hex number, and an unknown
        // number gives null.
        DbHandle.getInstance().insertCards(new CardInfo[]{card});

        assertEquals(Long.valueOf(7), DbHandle.getInstance().getCard("12345678").getId());
        assertEquals(Long.valueOf(7), DbHandle.getInstance().getCard("00BC614E").getId());
        assertNull(DbHandle.getInstance().getCard("87654321"));
    }

    @Test
    public void findsStoredRoom() {
        DbHandle.getInstance().init(context, "terminal", listener);
        RoomInfo room = new RoomInfo(101L, 101, 1, 0, "0101", "8001", "13800000000", null, null, null, null);
        DbHandle.getInstance().insertRooms(new RoomInfo[]{room});

        assertEquals("0101", DbHandle.getInstance().getRoomDataById(101).getRoom_name());
        assertEquals(1, DbHandle.getInstance().getRoomData("0101").size());
        assertEquals(1, DbHandle.getInstance().getRoomDataByPhone("13800000000").size());
        // An id with no stored room gives null, not an empty result.
        assertNull(DbHandle.getInstance().getRoomDataById(102));
    }

    @Test
    public void findsStoredPassword() {
        DbHandle.getInstance().init(context, "terminal", listener);
        DbHandle.getInstance().insertOpenPwdSingle(new OpenPwd(3, false, "135790", "2024-01-01 08:00:00"));

        assertTrue(DbHandle.getInstance().existOpenPwdByPwd("135790"));
        assertFalse(DbHandle.getInstance().existOpenPwdByPwd("246801"));
        assertEquals(1, DbHandle.getInstance().getOpenPwdCountByPid(3));
        // This is false while go_out is false, and it turns true only after updateOpenPwd has
        // stored the change.
        assertFalse(DbHandle.getInstance().getOpenPwdGoOutTimesWithPwd("135790"));

        OpenPwd pwd = DbHandle.getInstance().getOpenPwd("135790");
        pwd.setGo_out(true);
        DbHandle.getInstance().updateOpenPwd(pwd);
        assertTrue(DbHandle.getInstance().getOpenPwdGoOutTimesWithPwd("135790"));
    }

    @Test
    public void upgradeFromLowerVersionKeepsRows() {
        // Builds the file at the same name init opens, before any session exists, so init finds an
        // existing database.
        SQLiteDatabase old = context.openOrCreateDatabase("terminal", Context.MODE_PRIVATE, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        // an older, narrower card table: the upgrade keeps the columns it shares with the new one
        old.execSQL("DROP TABLE CardInfo");
        old.execSQL("CREATE TABLE CardInfo (_id INTEGER PRIMARY KEY, CARD_ID TEXT)");
        old.execSQL("insert into CardInfo (_id, CARD_ID) values (7, '12345678')");
        old.execSQL("insert into PwdOpenRecord (_id, PWD, RESULT) values (5, '135790', 1)");
        old.execSQL("insert into RoomInfo (_id, ROOM_NAME) values (101, '0101')");
        // A version below the schema's makes init take the upgrade path and keep the rows, rather
        // than creating empty tables.
        old.setVersion(2);
        old.close();

        DbHandle.getInstance().init(context, "terminal", listener);

        assertNotNull(DbHandle.getInstance().getCard("12345678"));
        assertEquals("135790", DbHandle.getInstance().getRecordPwdOpen().get(0).getPwd());
        assertEquals("0101", DbHandle.getInstance().getRoomDataById(101).getRoom_name());
        // The temporary copy used to move the card rows must be gone once the upgrade has
        // finished.
        assertFalse(DbHandle.getInstance().isExistTable("CardInfo_TEMP"));
    }
}
