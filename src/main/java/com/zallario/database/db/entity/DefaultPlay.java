/*
 * Describes one default playback item, with its download and play URLs, flags and play level, as
 * plain mutable fields behind getters and setters. The id-only constructor leaves everything else
 * null, while the full constructor assigns all eleven fields in declaration order. Flag fields are
 * Integer wrappers, so any value or null is accepted.
 */
package com.zallario.database.db.entity;

/**
 * 默认播放
 */
public class DefaultPlay {
    //id
    private Long id;
    /**
     * Stored as given; nothing here generates it or checks its format.
     */
    private String guid;
    //删除
    private Integer del;
    //下载链接
    private String down_url;
    //播放链接
    private String play_url;
    //下载
    private Integer down;
    //播放
    private Integer play;
    //时长
    private Integer film_length;
    //播放等级
    private Integer play_level;
    //是否默认
    private Integer is_default;
    /**
     * An Integer, unlike the Long id, so values beyond the int range cannot be held.
     */
    private Integer material_id;

    public DefaultPlay() {
    }

    public DefaultPlay(Long id) {
        this.id = id;
    }

    /**
     * Several neighbouring parameters share a type, such as down_url and play_url or down and
     * play, so a swapped order compiles but stores values in the wrong fields.
     */
    public DefaultPlay(Long id, String guid, Integer del, String down_url, String play_url, Integer down, Integer play, Integer film_length, Integer play_level, Integer is_default, Integer material_id) {
        this.id = id;
        this.guid = guid;
        this.del = del;
        this.down_url = down_url;
        this.play_url = play_url;
        this.down = down;
        this.play = play;
        this.film_length = film_length;
        this.play_level = play_level;
        this.is_default = is_default;
        this.material_id = material_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getDel() {
        return del;
    }

    /**
     * Only records the value; setting it does not remove or clear any other field.
     */
    public void setDel(Integer del) {
        this.del = del;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public Integer getDown() {
        return down;
    }

    public void setDown(Integer down) {
        this.down = down;
    }

    public Integer getPlay() {
        return play;
    }

    public void setPlay(Integer play) {
        this.play = play;
    }

    public Integer getFilm_length() {
        return film_length;
    }

    public void setFilm_length(Integer film_length) {
        this.film_length = film_length;
    }

    public Integer getPlay_level() {
        return play_level;
    }

    public void setPlay_level(Integer play_level) {
        this.play_level = play_level;
    }

    public Integer getIs_default() {
        return is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    public Integer getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(Integer material_id) {
        this.material_id = material_id;
    }
}
