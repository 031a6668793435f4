package com.lz.base.bean.ad;

/**
 * RTB素材截图次数记录（以json列表存于MMKV）
 */
public class RTBScreenshot {
    private String material_md5;
    /**
     * Counts screenshots for this material_md5 on the day in date.
     */
    private int count;//已截图次数
    /**
     * Kept as text, so matching a record to a day relies on both sides using the same date format.
     */
    private String date;//截图日期

    public String getMaterial_md5() {
        return material_md5;
    }

    public void setMaterial_md5(String material_md5) {
        this.material_md5 = material_md5;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
