/*
 * Wraps RtbAdInfoDao in a shared instance that looks up RtbAdInfo rows by material md5 or key, and
 * runs age-based sweeps over rows whose RTB_type column holds RTB_7 or RTB_22. Each sweep loads
 * every row of one type and measures each row's age as now minus its success time. It returns the
 * rows in one age band and deletes rows older than the expiry while it reads. Deletion takes any
 * number of keys in one transaction.
 */
package com.zallario.database.db;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.dao.RtbAdInfoDao;
import com.zallario.database.db.entity.RtbAdInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rtb广告
 */

public class RtbAdInfoDb extends DbDaoBase {
    private final static String TAG = "RtbAdInfoDb";
    /**
     * The sweeps compare these values with the RTB_type column, so they never return or delete a
     * row of any other type.
     */
    private static final int RTB_7 = 7;
    private static final int RTB_22 = 22;
    private RtbAdInfoDao rtbAdInfoDao;


    /**
     * Reads the DAO from the daoSession inherited from DbDaoBase, so that session must exist when
     * this runs; for the shared instance that is the first getInstance call.
     */
    public RtbAdInfoDb() {
        rtbAdInfoDao = daoSession.getRtbAdInfoDao();
    }

    /**
     * The JVM initializes Holder on first access, so the shared instance is built lazily and once,
     * though the public constructor can still make others.
     */
    private static final class Holder {
        private final static RtbAdInfoDb INSTANCE = new RtbAdInfoDb();
    }

    public static RtbAdInfoDb getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the first row matching the material md5, with the md5 as the single query argument,
     * or null when no row matches.
     */
    public RtbAdInfo getRTB(String material_md5) {
        String sql = constructWhereByAnd(RtbAdInfoDao.Properties.Material_md5.columnName);
        List<RtbAdInfo> rtbAdInfos = rtbAdInfoDao.queryRaw(sql, material_md5);
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            return rtbAdInfos.get(0);
        }
        return null;
    }

    /**
     * Returns RTB_22 rows younger than half of expire and deletes those older than expire. With
     * expire 600000, maxInterval is 300000, so a row 200000 ms old is returned, one 400000 ms old
     * is skipped, and one 700000 ms old is deleted. Returns null when no RTB_22 row exists, but an
     * empty list when rows exist and none is young enough.
     */
    public List<RtbAdInfo> getValidRTB_22(long expire, int length) {
        LogUtil.d(TAG, "getValidRTB_22");
        String builder = constructWhereByAnd(RtbAdInfoDao.Properties.RTB_type.columnName);
        List<RtbAdInfo> rtbAdInfos = rtbAdInfoDao.queryRaw(builder, String.valueOf(RTB_22));
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            long now = System.currentTimeMillis();
            // 未超过有效期一半的广告视为有效
            long maxInterval = expire >>> 1;
            // length only sets the initial capacity and does not cap the result; a negative value
            // makes ArrayList throw.
            List<RtbAdInfo> rtbAdInfoList = new ArrayList<RtbAdInfo>(length);
            int size = rtbAdInfos.size();
            for (int i = 0; i < size; i++) {
                RtbAdInfo rtbAdInfo = rtbAdInfos.get(i);
                long interval = now - rtbAdInfo.getSuccessTime();
                if (interval < maxInterval) {
                    rtbAdInfoList.add(rtbAdInfo);
                }
                if (interval > expire) {
                    // Deleting inside the loop leaves the scan intact because it walks the list
                    // already loaded into memory.
                    delRtbAdInfo(rtbAdInfo.getKey());
                }
            }
            return rtbAdInfoList;
        }
        return null;
    }

    /**
     * Returns the band that getValidRTB_22 leaves out: age at least half of expire and below
     * expire. With expire 600000, a row 400000 ms old is returned.
     */
    public List<RtbAdInfo> getInvalidRTB_22(long expire, int length) {
        String builder = constructWhereByAnd(RtbAdInfoDao.Properties.RTB_type.columnName);
        List<RtbAdInfo> rtbAdInfos = rtbAdInfoDao.queryRaw(builder, String.valueOf(RTB_22));
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            long now = System.currentTimeMillis();
            long maxInterval = expire >>> 1;
            List<RtbAdInfo> rtbAdInfoList = new ArrayList<RtbAdInfo>();
            int size = rtbAdInfos.size();
            for (int i = 0; i < size; i++) {
                RtbAdInfo rtbAdInfo = rtbAdInfos.get(i);
                long interval = now - rtbAdInfo.getSuccessTime();
                if (interval >= maxInterval && interval < expire) {
                    rtbAdInfoList.add(rtbAdInfo);
                }
                if (interval > expire) {
                    delRtbAdInfo(rtbAdInfo.getKey());
                }
            }
            return rtbAdInfoList;
        }
        return null;
    }

    /**
     * 获取未过期rtb广告
     */
    public List<RtbAdInfo> getValidRTB_7(long expire, int length) {
        // Same age split and deletion as getValidRTB_22, applied to RTB_7 rows.
        LogUtil.i(TAG, "getValidRTB_7");
        String sql = constructWhereByAnd(RtbAdInfoDao.Properties.RTB_type.columnName);
        List<RtbAdInfo> rtbAdInfos = rtbAdInfoDao.queryRaw(sql, String.valueOf(RTB_7));
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            long now = System.currentTimeMillis();
            long maxInterval = expire >>> 1;
            List<RtbAdInfo> rtbAdInfoList = new ArrayList<RtbAdInfo>(length);
            int size = rtbAdInfos.size();
            for (int i = 0; i < size; i++) {
                RtbAdInfo rtbAdInfo = rtbAdInfos.get(i);
                long interval = now - rtbAdInfo.getSuccessTime();
                if (interval < maxInterval) {
                    rtbAdInfoList.add(rtbAdInfo);
                }
                if (interval > expire) {
                    delRtbAdInfo(rtbAdInfo.getKey());
                }
            }
            return rtbAdInfoList;
        }
        return null;
    }

    /**
     * 获取无效的rtb广告
     *
     * @param expire 无效过期广告时间间隔
     */
    public List<RtbAdInfo> getInvalidRTB_7(long expire) {
        // Same band as getInvalidRTB_22, applied to RTB_7 rows.
        LogUtil.i(TAG, "getInvalidRTB_7>>");
        String sql = constructWhereByAnd(RtbAdInfoDao.Properties.RTB_type.columnName);
        List<RtbAdInfo> rtbAdInfos = rtbAdInfoDao.queryRaw(sql, String.valueOf(RTB_7));
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            long now = System.currentTimeMillis();
            long maxInterval = expire >>> 1;
            List<RtbAdInfo> rtbAdInfoList = new ArrayList<RtbAdInfo>();
            int size = rtbAdInfos.size();
            for (int i = 0; i < size; i++) {
                RtbAdInfo rtbAdInfo = rtbAdInfos.get(i);
                long interval = now - rtbAdInfo.getSuccessTime();
                if (interval >= maxInterval && interval < expire) {
                    rtbAdInfoList.add(rtbAdInfo);
                }
                if (interval > expire) {
                    delRtbAdInfo(rtbAdInfo.getKey());
                }
            }
            return rtbAdInfoList;
        }
        return null;
    }

    /**
     * Matches on the Key column alone, so a row of any RTB_type can be returned; null when no row
     * matches.
     */
    public RtbAdInfo getRTB_7(String key) {
        String ticketBuilder = constructWhereByAnd(RtbAdInfoDao.Properties.Key.columnName);
        List<RtbAdInfo> rtbAdInfos = rtbAdInfoDao.queryRaw(ticketBuilder, key);
        if (rtbAdInfos != null && !rtbAdInfos.isEmpty()) {
            return rtbAdInfos.get(0);
        }
        return null;
    }

    public void updateRtbAdInfo(RtbAdInfo rtbAdInfo) {
        rtbAdInfoDao.update(rtbAdInfo);
    }

    /**
     * 覆盖插入
     */
    public void saveRtbAdInfo(RtbAdInfo rtbAdInfo) {
        rtbAdInfoDao.insertOrReplace(rtbAdInfo);
    }

    public void delRtbAdInfo(String... keys) {
        LogUtil.d(TAG, "delRtbAdInfo>>删除数据库rtb广告：" + Arrays.toString(keys));
        // Deletes all given keys inside one transaction.
        rtbAdInfoDao.deleteByKeyInTx(keys);
    }
}
