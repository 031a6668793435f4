package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 欢迎界面素材的播放时段与比例
 */
@Entity
public class MaterialInfo {

    @Id
    private Long id;
    private Integer material_id;
    private String play_date;    //播放时段 start-end
    private Integer ratio;    //播放比例

    @Generated
    public MaterialInfo() {
    }

    @Generated
    public MaterialInfo(Long id, Integer material_id, String play_date, Integer ratio) {
        this.id = id;
        this.material_id = material_id;
        this.play_date = play_date;
        this.ratio = ratio;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMaterial_id() {
        return this.material_id;
    }

    public void setMaterial_id(Integer material_id) {
        this.material_id = material_id;
    }

    public String getPlay_date() {
        return this.play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public Integer getRatio() {
        return this.ratio;
    }

    public void setRatio(Integer ratio) {
        this.ratio = ratio;
    }
}
