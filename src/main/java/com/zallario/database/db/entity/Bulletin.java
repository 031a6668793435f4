package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 公告
 */
@Entity
public class Bulletin {

    @Id
    private Long id;
    private String title;    //标题
    private String content;    //内容
    private String start;    //开始时间
    private String end;    //结束时间
    private String push;
    private Integer status;

    // 以下两项只随公告刷新事件传递，不入库
    @Transient
    private String noticeIds;    //保留的公告id，逗号分隔
    @Transient
    private boolean hide;        //隐藏公告

    @Generated
    public Bulletin() {
    }

    public Bulletin(String noticeIds) {
        this.noticeIds = noticeIds;
    }

    public Bulletin(boolean hide) {
        this.hide = hide;
    }

    @Generated
    public Bulletin(Long id, String title, String content, String start, String end, String push, Integer status) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.start = start;
        this.end = end;
        this.push = push;
        this.status = status;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return this.end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPush() {
        return this.push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNoticeIds() {
        return this.noticeIds;
    }

    public boolean isHide() {
        return this.hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
