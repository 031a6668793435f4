package com.zallario.database.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库表迁移：
 * 升级时 generateTempTables 把表数据拷入 X_TEMP，表重建后 restoreData 拷回共有的列并删除 X_TEMP；
 * 全量同步时 generateBackUpTables 建空的 X_BACKUP 暂存新数据，storeBackUpData 用它替换 X 的数据。
 */
public class MigrationHelper {
    private static final String TEMP = "_TEMP";
    private static final String BACKUP = "_BACKUP";

    /**
     * One shared instance; the class keeps no state between calls, so every method works only on
     * the database passed in.
     */
    private static final MigrationHelper instance = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return instance;
    }

    /**
     * Copies the rows of the DAO's table into tableName_TEMP so they survive the table being
     * dropped and recreated.
     */
    public void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String tableName = new DaoConfig(db, daoClass).tablename;
        // With no source table there is nothing to keep; no temp table is made, and restoreData
        // then returns without work.
        if (!isTableExists(db, tableName)) {
            return;
        }
        // A temp table left by an earlier interrupted run would make the CREATE below fail.
        db.execSQL("DROP TABLE IF EXISTS " + tableName + TEMP);
        // CREATE TABLE AS copies column names and rows only, not the primary key or NOT NULL
        // constraints.
        db.execSQL("CREATE TABLE " + tableName + TEMP + " AS SELECT * FROM " + tableName);
    }

    public void restoreData(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String tableName = new DaoConfig(db, daoClass).tablename;
        if (!isTableExists(db, tableName + TEMP)) {
            return;
        }
        // Rows go back before the drop; until then the temp table holds the only copy.
        copyData(db, tableName + TEMP, tableName);
        db.execSQL("DROP TABLE " + tableName + TEMP);
    }

    public void generateBackUpTables(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String tableName = new DaoConfig(db, daoClass).tablename;
        db.execSQL("DROP TABLE IF EXISTS " + tableName + BACKUP);
        // WHERE 0 matches no row, so the backup table gets the table's columns but starts empty.
        db.execSQL("CREATE TABLE " + tableName + BACKUP + " AS SELECT * FROM " + tableName + " WHERE 0");
    }

    public void storeBackUpData(Database db, boolean isClearBackUpTab, Class<? extends AbstractDao<?, ?>> daoClass) {
        String tableName = new DaoConfig(db, daoClass).tablename;
        if (!isTableExists(db, tableName + BACKUP)) {
            return;
        }
        // Old rows are removed first so that afterwards the table holds exactly the backup rows.
        db.execSQL("DELETE FROM " + tableName);
        copyData(db, tableName + BACKUP, tableName);
        if (isClearBackUpTab) {
            db.execSQL("DROP TABLE " + tableName + BACKUP);
        }
    }

    /**
     * 只拷贝两表共有的列
     */
    private void copyData(Database db, String from, String to) {
        List<String> columns = getColumns(db, to);
        // Only columns present in both tables are copied. New columns get their defaults, and
        // columns missing from the target are left out. Column order follows the target.
        columns.retainAll(getColumns(db, from));
        // Each name is double-quoted so keyword names such as END in Bulletin work; [_id, TITLE]
        // becomes "_id","TITLE".
        String cols = "\"" + TextUtils.join("\",\"", columns) + "\"";
        // A source row whose primary key already exists in the target replaces that row instead of
        // failing.
        db.execSQL("INSERT OR REPLACE INTO " + to + " (" + cols + ") SELECT " + cols + " FROM " + from);
    }

    private List<String> getColumns(Database db, String tableName) {
        // LIMIT 0 returns no rows; only the result's column names are used.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private boolean isTableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        try {
            // count(*) always yields one row; the table exists when that count is above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
