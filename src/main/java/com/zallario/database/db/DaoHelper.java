/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and, when an upgrade is needed, logs
 * the old and new versions and passes the work to DbUpdate.updateSql.
 */
package com.zallario.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zallario.database.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DaoHelper extends DaoMaster.OpenHelper
{

    public DaoHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion)
    {
        Log.e("Database update", "数据库旧版本是："+oldVersion+" 数据库新版本是："+newVersion);
        DbUpdate.updateSql(db,oldVersion,newVersion);
    }
}
