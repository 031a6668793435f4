/*
 * Pages through a cached list of bulletins for display, returning each bulletin's content in
 * slices of at most 159 characters and moving to the next bulletin after its last slice. The
 * bulletin index and page are static, so all instances share one position, and each new instance
 * resets both to zero. Only getBulleContent advances the position, so a title read after the last
 * slice belongs to the next bulletin.
 */
package com.zallario.admodule.small;

import com.zallario.database.db.entity.Bulletin;

import java.util.ArrayList;

/**
 * 告示图片显示逻辑
 * <p/>
 * 显示顺序 从上往下 ，每次显示 159个字符，
 * 当一个告示显示完成之后，则顺序切换至下一个告示
 */
public class SmallBulletin {
    public static final int SHOW_LIMIT_TIME = 10 * 1000;
    /**
     * 一屏最多显示159个字
     */
    private static final int SINGLE_PAGE_WORD_NUM = 159;

    private long lastCtrlTime = 0;       //记录显示控制的上次控制时间
    private static volatile int bulletinIndex;       //显示第<code>bulletinIndex</code>个告示信息
    /**
     * Zero-based page within the current bulletin's content; set back to 0 whenever the index
     * moves on.
     */
    private static volatile int bulletinPage;

    ArrayList<Bulletin> bulletinArrayList;

    public SmallBulletin() {
        bulletinIndex = 0;
        bulletinPage = 0;
    }

    public long getLastCtrlTime() {
        return lastCtrlTime;
    }

    public void setLastCtrlTime(long lastCtrlTime) {
        this.lastCtrlTime = lastCtrlTime;
    }

    public int getBulletinIndex() {
        return bulletinIndex;
    }

    public void setBulletinIndex(int bulletinIndex) {
        SmallBulletin.bulletinIndex = bulletinIndex;
    }

    public ArrayList<Bulletin> getBulletinArrayList() {
        return bulletinArrayList;
    }

    public void setBulletinArrayList(ArrayList<Bulletin> bulletinArrayList) {
        this.bulletinArrayList = bulletinArrayList;
    }

    public String getBulleTitle() {
        String bullteTitle;
        int bulletinCnt = bulletinArrayList.size();
        // An index left past the end by getBulleContent wraps to 0 here; an empty list still
        // throws IndexOutOfBoundsException on the get.
        if (bulletinIndex > bulletinCnt - 1) {
            bulletinIndex = 0;
        }
        bullteTitle = bulletinArrayList.get(bulletinIndex).getTitle();
        return bullteTitle;
    }

    public String getBulleContent() {
        String bulleContent;
        int bulletinCnt = bulletinArrayList.size();
        // Unlike the title getter, this wrap returns null for one call, marking the end of a full
        // cycle before the first bulletin starts again.
        if (bulletinIndex > bulletinCnt - 1) {
            bulletinIndex = 0;
            return null;
        }
        Bulletin lbul = bulletinArrayList.get(bulletinIndex);
        bulleContent = lbul.getContent();
        int b_offset = 0;
        int t_offset = 0;
        b_offset = bulletinPage * SINGLE_PAGE_WORD_NUM;
        t_offset = (bulletinPage + 1) * SINGLE_PAGE_WORD_NUM;
        //如果结束偏移量超出内容长度，则显示剩余部分并切换至下条
        int size = bulleContent.length();
        // Example with 200 characters: page 0 returns 0..159 and moves to page 1; page 1 has end
        // 318 > 200, so it returns 159..200 and moves to the next bulletin. A length that is an
        // exact multiple of 159 takes the else branch on its last full page, so the next call
        // returns an empty string and then advances.
        if (t_offset > size) {
            bulletinIndex++;
            bulletinPage = 0;
            bulleContent = bulleContent.substring(b_offset, size);
        } else {
            bulletinPage++;
            bulleContent = bulleContent.substring(b_offset, t_offset);
        }
        return bulleContent;
    }


}
