/*
 * Turns the stored schedule into the play list for the main screen and a matching list for a
 * secondary screen. generateBill and generatePreviewBill read bill or preview rows from DbHandle
 * and keep only materials whose download is marked finished and whose file exists on disk;
 * anything else is marked for a fresh download through updateMaterial. When no unit survives, both
 * fall back to the default-play table sorted by MyCompare; otherwise they sort the list and pass
 * it to checkPlay, which measures the gap against the hold length. buildSmallPlays then takes the
 * resulting PlayUnit list and appends one secondary-screen entry per usable main unit, writing
 * each entry's index back onto that unit.
 */
package com.zallario.admodule.build;

import android.text.TextUtils;

import com.lz.base.bean.ad.PlayUnit;
import com.lz.base.bean.ad.ProgramPreview;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DefaultPlay;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.Material;
import com.zallario.database.db.entity.PlayBill;
import com.zallario.database.db.entity.QrcodeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p/>
 * Describe: 广告合成，校验
 * <p/>
 */
public class PlayBillMerge {

    private static final String TAG = PlayBillMerge.class.getSimpleName();

    /**
     * @Description: 根据大屏播放清单生成辅屏播放清单
     */
    public static void buildSmallPlays(ArrayList<PlayUnit> playLists, ArrayList<SmallScreenUnit> backLists, int length) {
        // Walks the main list in order and appends to backLists, which may already hold entries,
        // so indexes are always counted from its current end. Units in playLists are changed in
        // place: their link index, and for unlinked units their link flag and link URL.
        LogUtil.i(TAG, "buildSmallPlays>>进入");

        // 大屏广告清单
        LogUtil.i(TAG, "buildSmallPlays>>大屏播放广告长度；：" + playLists.size());
        // The QR-code material is looked up once, before the loop, and the same object serves
        // every unlinked unit and the empty-list case below; mt stays null when there is no QR
        // record or no matching download.
        QrcodeInfo qrcodeInfo = DbHandle.getInstance().getQrcodeInfo();
        Material mt = null;

        if (null != qrcodeInfo) {
            mt = DbHandle.getInstance().getSingleDown(qrcodeInfo.getPic_key());
            LogUtil.i(TAG, "buildSmallPlays>>qrcodeInfo.getPic_key():" + qrcodeInfo.getPic_key());
        } else {
            LogUtil.i(TAG, "buildSmallPlays>>qrcodeInfo=null");
        }
        int playListsLen = playLists.size();
        for (int i = 0; i < playListsLen; i++) {
            // 大屏当前的播放广告
            PlayUnit unit = playLists.get(i);
            int playLen = unit.getPlay_time();
            // Recomputed on each pass as the index of the current last element, so backLen + 1 is
            // the index the next added entry will get. Example: with 4 entries already present,
            // backLen is 3 and a new entry lands at index 4.
            int backLen = backLists.size() - 1;
            // 同步广告时设置
            LogUtil.i(TAG, "buildSmallPlays>>i>>" + i + " unit.isLink()：" + unit.isLink());
            // A linked unit gets type 3 and plays its own linked material for the same length as
            // the main unit.
            if (unit.isLink()) {
                SmallScreenUnit su = new SmallScreenUnit();
                su.setPlay_type(3);
                su.setPlay_len(playLen);
                LogUtil.i(TAG, "buildSmallPlays>>unit.getLink_url()=" + unit.getLink_url());
                // 设置辅品路径
                if (!TextUtils.isEmpty(unit.getLink_url())) {
                    Material mt2 = DbHandle.getInstance().getSingleDown(unit.getLink_url());
                    // 辅品素材是否存在
                    if (null != mt2) {
                        LogUtil.i(TAG, "buildSmallPlays>>unit.getLink_url() mt" + mt2.toString());
                        su.setPlay_path(mt2.getPath());
                        // IsUrl keeps the monitor code only when it begins with "http"; otherwise
                        // the stored value is null.
                        su.setThirdMonitor(IsUrl(mt2.getThird_monitor_code()));
                        su.setThirdParam(mt2.getThird_monitor_param());
                        // The entry is added and its index recorded only when the download is
                        // finished. Otherwise, and when the link key is empty or no download row
                        // is found, nothing is added and the unit's link index is left as it was,
                        // so backLists can end up with fewer entries than playLists.
                        if (mt2.getIsFinished() != null && 1 == mt2.getIsFinished()) {
                            backLen = backLen + 1;
                            unit.setLinkmt_index(backLen);
                            backLists.add(su);
                        } else {
                            LogUtil.i(TAG, "buildSmallPlays>>"
                                           + unit.getLink_url()
                                           + "对应的素材位下载完成");
                        }
                    } else {
                        LogUtil.i(TAG, "buildSmallPlays>>" + unit.getLink_url() + "对应的素材为空");
                    }
                }
            } else {
                // An unlinked unit falls back to the QR-code material as type 5, using the main
                // unit's play time.
                if (null != mt) {
                    SmallScreenUnit su = new SmallScreenUnit();
                    su.setPlay_type(5);
                    su.setPlay_len(playLen);
                    su.setPlay_path(mt.getPath());
                    if (mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                        backLen = backLen + 1;
                        unit.setLinkmt_index(backLen);
                        backLists.add(su);
                    } else {
                        LogUtil.i(TAG, "buildSmallPlays>>" + unit.getLink_url()
                                       + "对应的素材未下载完成");
                    }
                    // 辅屏播放路径
                    unit.setLink(true);
                    unit.setLink_url(mt.getLink_key());
                } else {
                    // With no QR material, a type 6 entry with no path is added every time, so
                    // this branch always records an index. The log in the empty case below names
                    // this the weather view.
                    SmallScreenUnit su = new SmallScreenUnit();
                    su.setPlay_type(6);
                    su.setPlay_len(playLen);
                    backLists.add(su);
                    backLen = backLen + 1;
                    unit.setLinkmt_index(backLen);
                }
            }
        }
        // 大屏无广告情况，辅屏处理
        if (playLists.size() == 0) {
            LogUtil.i(TAG, "buildSmallPlays>>22寸主屏无广告");
            SmallScreenUnit su = new SmallScreenUnit();
            if (null != mt) {
                LogUtil.i(TAG, "buildSmallPlays>>22寸主屏无广告，辅屏播辅屏独立广告path:" + mt.getPath());
                su.setPlay_type(5);
                su.setPlay_len(length * 10);
                su.setPlay_path(mt.getPath());
                backLists.add(su);
            } else {
                LogUtil.i(TAG, "buildSmallPlays>>22寸主屏无广告，辅屏播天气");
                su.setPlay_type(6);
                su.setPlay_len(length * 10);
                backLists.add(su);
            }
        }
    }

    /**
     * @param link
     * @Description: 是否为监播地址
     */
    public static String IsUrl(String link) {
        // Null or empty input yields null, which callers store as the unit's third-party monitor
        // value.
        if (TextUtils.isEmpty(link)) {
            return null;
        }

        // This is a prefix test only: any value beginning with "http" is returned as it is, and
        // everything else, such as a value starting with "www", yields null.
        if (link.startsWith("http")) {
            return link;
        }

        if (link.startsWith("https")) {
            return link;
        }
        return null;
    }

    /**
     * matches() requires the whole string to fit the pattern, not just part of it; the pattern is
     * compiled again on every call.
     */
    private static boolean match(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * @param playLists
     * @param holdLength 总投时长
     * @param minstall   最小单位
     * @return playLists
     * @Description:总时长不足，补充默认的
     */
    public static ArrayList<PlayUnit> checkPlay(ArrayList<PlayUnit> playLists, int holdLength, int minstall) {
        LogUtil.i(TAG, "checkPlay>>默认播放清单");
        // A null list returns null straight away, before any database access.
        if (null == playLists) {
            return null;
        }
        // 统计播放总时长
        int listLen = playLists.size();
        // Sums play_time over every unit. Example: units of 60 and 90 give playAll = 150.
        int playAll = 0;
        for (int i = 0; i < listLen; i++) {
            playAll = playAll + playLists.get(i).getPlay_time();
        }

        // Work only happens when the scheduled total falls short of holdLength. With holdLength
        // 300 and playAll 150, defaultTime is 150; with playAll of 300 or more, the list is
        // returned untouched.
        if (playAll < holdLength) {
            // 默认播放时长
            int defaultTime = holdLength - playAll;
            // 补充默认
            if (defaultTime > 0) {
                List<DefaultPlay> mPlayDefaultlist = new ArrayList<>();
                List<DefaultPlay> defaultPlays = DbHandle.getInstance().getDefaultPlay();
                // The first pass gathers candidate defaults: the material must be finished and its
                // film_length must fit the gap. A finished material with a null path, or with a
                // path to a missing file, is reset for download.
                if (null != defaultPlays && defaultPlays.size() > 0) {
                    int play_default = defaultPlays.size();
                    for (int m = 0; m < play_default; m++) {
                        DefaultPlay np = defaultPlays.get(m);
                        // Rows without a material id cannot be resolved and are skipped with no
                        // reset.
                        if (np.getMaterial_id() == null) {
                            continue;
                        }
                        // 素材播放类型，静图或动图
                        Material mt = DbHandle.getInstance().getSingleMaterial(np.getMaterial_id());
                        if (null != mt) {
                            // 素材下载状态
                            if (mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                                // 素材影片长度限制
                                int film_length = np.getFilm_length();
                                // The length test compares each default on its own with the whole
                                // gap. With defaultTime 150, a 120 default qualifies and a 200 one
                                // is skipped; a skipped one is neither added nor reset.
                                if (film_length <= defaultTime) {
                                    String path = mt.getPath();
                                    if (path != null) {
                                        // 校验素材真实存在性
                                        File file = new File(path);
                                        if (file.exists()) {
                                            mPlayDefaultlist.add(np);
                                            mt.getLink_key();
                                        } else {
                                            // 重新下载
                                            updateMaterial(mt, 51);
                                            continue;
                                        }
                                    } else {
                                        // 重新下载
                                        updateMaterial(mt, 53);
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }

                // 按照播放级别排序
                Collections.sort(mPlayDefaultlist, new MyCompare());
                // mPlayDefaultlist has just been sorted in place by MyCompare, lowest play_level
                // first, so the loop below visits candidates in that order.
                int defaultLen = mPlayDefaultlist.size();

                // 筛选出符合时长素材播放清单
                ArrayList<PlayUnit> mPlayDefaults = new ArrayList<>();
                // The second pass loads each material from the database again and repeats the
                // finished, path and file checks, because updateMaterial may have reset rows
                // between the two passes.
                for (int n = 0; n < defaultLen; n++) {
                    DefaultPlay dn = mPlayDefaultlist.get(n);
                    if (null == dn || dn.getMaterial_id() == null) {
                        continue;
                    }
                    // 素材播放类型，静图或动图
                    Material mt = DbHandle.getInstance().getSingleMaterial(dn.getMaterial_id());
                    if (null != mt && mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                        int type = mt.getType();
                        String path = mt.getPath();
                        if (path != null) {
                            // 校验素材真实存在性
                            File file = new File(path);
                            if (file.exists()) {
                                // 生成播放对象
                                PlayUnit unit;
                                // A material type of 1 maps to the value 1 in the PlayUnit's
                                // second argument; every other type maps to 2.
                                if (1 == type) {
                                    // Defaults use 1 as the first argument where scheduled bills
                                    // use 0, film_length as the play time, 999 where a bill passes
                                    // its position, and -1 where a bill passes material_no.
                                    unit = new PlayUnit(1, 1, dn.getFilm_length(), 999, dn.getMaterial_id(), -1,
                                            mt.getPath(), IsUrl(mt.getThird_monitor_code()),
                                            mt.getThird_monitor_param());
                                } else {
                                    unit = new PlayUnit(1, 2, dn.getFilm_length(), 999, dn.getMaterial_id(), -1,
                                            mt.getPath(), IsUrl(mt.getThird_monitor_code()),
                                            mt.getThird_monitor_param());
                                }
                                // The unit is marked linked only when the link key is non-empty
                                // and a download row exists for it; that row's id and the key are
                                // copied onto the unit.
                                String linkKey = mt.getLink_key();
                                if (!TextUtils.isEmpty(linkKey)) {
                                    Material linkMt = DbHandle.getInstance().getSingleDown(linkKey);
                                    // 辅品存在
                                    if (null != linkMt) {
                                        unit.setLink(true);
                                        unit.setLinkmt_id(linkMt.getId());
                                        unit.setLink_url(linkKey);
                                    } else {
                                        unit.setLink(false);
                                    }
                                } else {
                                    unit.setLink(false);
                                }
                                mPlayDefaults.add(unit);
                            } else {
                                // 重新下载
                                updateMaterial(mt, 79);
                                continue;
                            }
                        } else {
                            // 重新下载
                            updateMaterial(mt, 81);
                            continue;
                        }
                    }
                }
                // 增加默认播放最小单位个数
                int listDefault = defaultTime / minstall;
            }
        }

        // Returns the same list object it was given, so callers may ignore the result.
        return playLists;
    }

    /**
     * Orders DefaultPlay rows by play_level, lowest first.
     */
    public static class MyCompare implements Comparator<DefaultPlay> {
        @Override
        public int compare(DefaultPlay lhs, DefaultPlay rhs) {
            // Returns -1 only when lhs has the lower level; an equal or higher level returns 1 and
            // never 0, so a row compared with an equal-level row, or with itself, counts as the
            // larger.
            if ((lhs.getPlay_level() - rhs.getPlay_level()) < 0) {
                return -1;
            }
            return 1;
        }
    }

    /**
     * @param playLists
     * @Description: 合成播放节目单
     */
    public static synchronized void generateBill(ArrayList<PlayUnit> playLists, int minTime, int holdLength) {
        // Synchronized on the class, together with generatePreviewBill, so the two builders never
        // run at the same time. Units are appended to playLists and nothing is cleared first, so a
        // caller passing a non-empty list keeps its units and skips the default fallback.
        LogUtil.i(TAG, "generateBill>>合成播放节目单");
        // 基础数据
        int length_stall = minTime;
        // Stored configuration overrides the arguments only with positive values. Example: minTime
        // 15 with min_stall_long 10 gives a stall length of 10; a null or zero all_long keeps the
        // holdLength argument.
        DevSetInfo devSet = DbHandle.getInstance().getConfig();
        if (null != devSet) {
            // 播放设置
            if (null != devSet.getMin_stall_long() && devSet.getMin_stall_long() > 0) {
                length_stall = devSet.getMin_stall_long();
            }
            holdLength = (devSet.getAll_long() == null || devSet.getAll_long() <= 0) ? holdLength : devSet.getAll_long();
        }

        // 播放广告清单
        List<PlayBill> playBillsByDate = DbHandle.getInstance().getPlayBillsByDate();

        // 素材下载完才添加
        if (null != playBillsByDate) {
            int billLen = playBillsByDate.size();
            LogUtil.i(TAG, "generateBill>>null != playBillsByDate && len:" + billLen);
            for (int i = 0; i < billLen; i++) {
                // 当前的播放广告
                PlayBill bill = playBillsByDate.get(i);
                // Each bill names one material by id, and its row in the database decides whether
                // the bill can play.
                int material_id = bill.getMaterial_id();   //素材号唯一
                LogUtil.i(TAG, "generateBill>>playBill信息：" + bill.toString());
                Material mt = DbHandle.getInstance().getSingleMaterial(material_id);
                // 当前播放主品文件是否存在
                if (null != mt && mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                    int type = mt.getType();
                    // 校验素材真实存在性
                    String path = mt.getPath();
                    if (path != null) {
                        LogUtil.i(TAG, "generateBill>>path:" + path + " type" + type);
                        File file = new File(path);
                        if (file.exists()) {
                            // 生成播放对象
                            PlayUnit unit;
                            if (1 == type) {
                                // Play time is stalls times the stall length. With 3 stalls and a
                                // stall length of 10, the unit plays for 30.
                                unit = new PlayUnit(0, 1, bill.getStalls() * length_stall, bill.getPosition(), bill.getMaterial_id(), bill.getMaterial_no(), mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                            } else {
                                unit = new PlayUnit(0, 2, bill.getStalls() * length_stall, bill.getPosition(), bill.getMaterial_id(), bill.getMaterial_no(), mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                            }
                            // Same link resolution as for defaults: a non-empty link key with an
                            // existing download row marks the unit linked and records the linked
                            // material's id and key.
                            String linkKey = mt.getLink_key();
                            if (!TextUtils.isEmpty(linkKey)) {
                                Material linkMt = DbHandle.getInstance().getSingleDown(linkKey);
                                // 辅品存在
                                if (null != linkMt) {
                                    unit.setLink(true);
                                    LogUtil.i(TAG, "generateBill>>大屏节目单组装linkmt="+linkMt.getId()+" linkurl="+linkKey);
                                    unit.setLinkmt_id(linkMt.getId());
                                    unit.setLink_url(linkKey);
                                } else {
                                    unit.setLink(false);
                                }
                            } else {
                                unit.setLink(false);
                            }
                            // Bills are appended in the order getPlayBillsByDate returns them; the
                            // sort further down sets the final order.
                            playLists.add(unit);
                        } else {
                            // 重新下载
                            updateMaterial(mt, 153);
                            continue;
                        }
                    } else {
                        // 重新下载
                        updateMaterial(mt, 155);
                        continue;
                    }
                } else {
                    LogUtil.i(TAG, "generateBill>>素材为空或未下载完");
                }
            }
        } else {
            LogUtil.i(TAG, "generateBill>>null = playBillsByDate");
        }

        // 播放广告为空，使用默认
        if (playLists.size() == 0) {
            // Defaults are used only when no scheduled bill survived the checks; they bypass
            // checkPlay and play at their own film_length.
            LogUtil.i(TAG, "generateBill>>playLists.size()==0");
            List<DefaultPlay> defaultPlays = DbHandle.getInstance().getDefaultPlay();
            if (null != defaultPlays) {
                int defaultLen = defaultPlays.size();
                LogUtil.i(TAG, "generateBill>>播放默认节目单len:" + defaultLen);
                // The default list is sorted in place by MyCompare on every pass before its i-th
                // element is read, so entries are taken from the sorted order.
                for (int i = 0; i < defaultLen; i++) {
                    // 筛选出符合最小单位素材播放清单
                    Collections.sort(defaultPlays, new MyCompare());
                    // 播放清单
                    DefaultPlay dp = defaultPlays.get(i);
                    // Defaults with no material id are skipped, because the id is unboxed to int
                    // on the next line.
                    if (dp.getMaterial_id() == null) {
                        continue;
                    }
                    int material_id = dp.getMaterial_id();
                    // 素材播放类型，静图或动图
                    Material mt = DbHandle.getInstance().getSingleMaterial(material_id);
                    // 素材存在性判断
                    if (null != mt && mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                        int type = mt.getType();
                        // 校验素材真实存在性
                        String path = mt.getPath();
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists()) {
                                // 生成播放对象
                                PlayUnit unit;
                                if (1 == type) {

                                    // The default PlayUnit uses the same markers as in checkPlay:
                                    // 1 first, 999 for position and -1 for material_no.
                                    unit = new PlayUnit(1, 1, dp.getFilm_length(), 999, dp.getMaterial_id(), -1, mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                                } else {
                                    unit = new PlayUnit(1, 2, dp.getFilm_length(), 999, dp.getMaterial_id(), -1, mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                                }
                                String linkKey = mt.getLink_key();
                                if (!TextUtils.isEmpty(linkKey)) {
                                    Material linkMt = DbHandle.getInstance().getSingleDown(linkKey);
                                    // 辅品存在
                                    if (null != linkMt) {
                                        unit.setLink(true);
                                        unit.setLinkmt_id(linkMt.getId());
                                        unit.setLink_url(linkKey);
                                    } else {
                                        unit.setLink(false);
                                    }
                                } else {
                                    unit.setLink(false);
                                }
                                playLists.add(unit);
                            } else {
                                // 重新下载
                                updateMaterial(mt, 185);
                                continue;
                            }
                        } else {
                            // 重新下载
                            updateMaterial(mt, 187);
                            continue;
                        }
                    }
                }
            }
        } else {
            // Scheduled units are sorted by PlayUnit's own ordering before the hold-length check.
            Collections.sort(playLists);
            // checkPlay receives the resolved stall length and hold length, not the raw arguments,
            // so configured values win here too.
            checkPlay(playLists, holdLength, length_stall);
        }
    }

    /**
     * Same pipeline as generateBill, but the source is the given ProgramPreview list instead of
     * the dated bill table. Nothing is logged here, and a null previews list leads straight to the
     * default fallback.
     */
    public static synchronized void generatePreviewBill(ArrayList<PlayUnit> playLists, ArrayList<ProgramPreview> previews, int minTime, int holdLength) {
        // 播单预览-广告时段仓位属性
        DevSetInfo devSet = DbHandle.getInstance().getConfig();
        // 基础数据
        int length_stall = minTime;
        if (null != devSet) {
            // 播放设置
            if (null != devSet.getMin_stall_long() && devSet.getMin_stall_long() > 0) {
                length_stall = devSet.getMin_stall_long();
            }
            // holdLength is overridden by a positive all_long, exactly as in generateBill.
            holdLength = (devSet.getAll_long() == null || devSet.getAll_long() <= 0) ? holdLength : devSet.getAll_long();
        }
        // 播放广告清单
        // 素材下载完才添加
        if (previews != null) {
            int billLen = previews.size();
            for (int i = 0; i < billLen; i++) {
                // 当前的播放广告
                ProgramPreview bill = previews.get(i);
                // Each preview names one material by id, and its row in the database decides
                // whether the preview can play.
                int material_id = bill.getMaterial_id();   //素材号唯一
                Material mt = DbHandle.getInstance().getSingleMaterial(material_id);
                // 当前播放主品文件是否存在
                if (null != mt && mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                    int type = mt.getType();
                    // 校验素材真实存在性
                    String path = mt.getPath();
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {

                            // 生成播放对象
                            PlayUnit unit;
                            if (1 == type) {
                                // Play time is stall_qty times the stall length; stall_order is
                                // passed both where bills pass their position and where they pass
                                // material_no.
                                unit = new PlayUnit(0, 1, bill.getStall_qty() * length_stall, bill.getStall_order(), bill.getMaterial_id(), bill.getStall_order(), mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                            } else {
                                unit = new PlayUnit(0, 2, bill.getStall_qty() * length_stall, bill.getStall_order(), bill.getMaterial_id(), bill.getStall_order(), mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                            }
                            String linkKey = mt.getLink_key();
                            if (!TextUtils.isEmpty(linkKey)) {
                                Material linkMt = DbHandle.getInstance().getSingleDown(linkKey);
                                // 辅品存在
                                if (null != linkMt) {
                                    unit.setLink(true);
                                    unit.setLinkmt_id(linkMt.getId());
                                    unit.setLink_url(linkKey);
                                } else {
                                    unit.setLink(false);
                                }
                            } else {
                                unit.setLink(false);
                            }
                            playLists.add(unit);
                        } else {
                            // 重新下载
                            updateMaterial(mt, 241);
                            continue;
                        }
                    } else {
                        // A finished row with a null path is reset for download, just as with a
                        // missing file.
                        updateMaterial(mt, 243);
                        continue;
                    }
                }
            }
        }
        // 播放广告校验，不足补充默认
        // 播放广告为空，使用默认
        if (playLists.size() == 0) {
            // Empty previews, or previews whose materials all failed the checks, lead to the
            // default-play table.
            List<DefaultPlay> defaultPlays = DbHandle.getInstance().getDefaultPlay();
            if (null != defaultPlays) {
                int defaultLen = defaultPlays.size();
                // The default list is re-sorted by MyCompare before each element is read, as in
                // generateBill.
                for (int i = 0; i < defaultLen; i++) {
                    // 筛选出符合最小单位素材播放清单
                    Collections.sort(defaultPlays, new MyCompare());
                    // 托底播放清单
                    DefaultPlay dp = defaultPlays.get(i);
                    if (dp.getMaterial_id() == null) {
                        continue;
                    }
                    int material_id = dp.getMaterial_id();
                    // 素材播放类型，静图或动图
                    Material mt = DbHandle.getInstance().getSingleMaterial(material_id);
                    // 素材存在性判断
                    if (null != mt && mt.getIsFinished() != null && 1 == mt.getIsFinished()) {
                        int type = mt.getType();
                        // 校验素材真实存在性
                        String path = mt.getPath();
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists()) {
                                // 生成播放对象
                                PlayUnit unit;
                                if (1 == type) {
                                    // Default units carry the same 1, 999 and -1 markers as
                                    // everywhere else in this class.
                                    unit = new PlayUnit(1, 1, dp.getFilm_length(), 999, dp.getMaterial_id(), -1, mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                                } else {
                                    unit = new PlayUnit(1, 2, dp.getFilm_length(), 999, dp.getMaterial_id(), -1, mt.getPath(), IsUrl(mt.getThird_monitor_code()), mt.getThird_monitor_param());
                                }
                                String linkKey = mt.getLink_key();
                                if (!TextUtils.isEmpty(linkKey)) {
                                    Material linkMt = DbHandle.getInstance().getSingleDown(linkKey);
                                    // 辅品存在
                                    if (null != linkMt) {
                                        unit.setLink(true);
                                        unit.setLinkmt_id(linkMt.getId());
                                        unit.setLink_url(linkKey);
                                    } else {
                                        unit.setLink(false);
                                    }
                                } else {
                                    unit.setLink(false);
                                }
                                playLists.add(unit);
                            } else {
                                // 重新下载
                                updateMaterial(mt, 272);
                                continue;
                            }
                        } else {
                            // 重新下载
                            updateMaterial(mt, 274);
                            continue;
                        }
                    }
                }
            }
        } else {
            // A non-empty preview list is sorted and checked against the hold length exactly like
            // a scheduled list.
            Collections.sort(playLists);
            checkPlay(playLists, holdLength, length_stall);
        }
    }

    /**
     * Clears the material's download progress, sets it to not finished and not enabled, and saves
     * it with updateDownMaterial. md1 must be non-null; every caller here passes a material
     * already checked for null. The passed object itself is changed as well as the stored row.
     */
    public static void updateMaterial(Material md1, int logNum) {
        // logNum only shows up in this log message, which tells apart the call sites that
        // requested the reset.
        LogUtil.i("playbiimerge重新更新文件", "222222222:::" + logNum);
        // Both size counters go back to zero, so progress for this material starts over.
        md1.setDoneSize(0l);
        md1.setCompleteSize(0l);
        md1.setDown_times(0);
        md1.setIsFinished(0);
        // Marking the material not enabled together with isFinished 0 means it fails the finished
        // check in every builder above until it is downloaded again.
        md1.setIsEnabled(0);
        // Changes reach the database only through this call; later lookups in the same build read
        // the reset row.
        DbHandle.getInstance().updateDownMaterial(md1);
    }


}
