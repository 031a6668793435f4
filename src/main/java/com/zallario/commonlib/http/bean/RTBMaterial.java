package com.zallario.commonlib.http.bean;

/**
 * RTB素材
 */
public class RTBMaterial {
    private String material_url;
    private String material_md5;
    /**
     * An unset type is 0, so it falls under audio.
     */
    private int material_type;//1 图片 2 视频 其他 音频

    public String getMaterial_url() {
        return material_url;
    }

    public String getMaterial_md5() {
        return material_md5;
    }

    public int getMaterial_type() {
        return material_type;
    }
}
