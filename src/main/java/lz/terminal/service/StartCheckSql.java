/*
 * A lazily created singleton that reports whether the device still counts as a first install,
 * judged by the local version row.
 */
package lz.terminal.service;

import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.TableVer;

public class StartCheckSql {
    private static StartCheckSql instance;

    private StartCheckSql() {
    }

    //单例模式
    public static StartCheckSql getInstance() {
        if (instance == null) {
            instance = new StartCheckSql();
        }
        return instance;
    }


    public boolean checkFirstInstall() {
        TableVer tableVer = DbHandle.getInstance().getTableVer();
        // Returns true when no version row exists or its init flag is 0. syncAll writes init 1.
        if (tableVer == null) {
            return true;
        }
        if (tableVer.getInit() == 0) {
            return true;
        }
        return false;
    }
}
