package com.zallario.commonlib.http.bean;

/**
 * 公告
 */
public class BulletinBean {
    private int id;
    private String title;
    private String content;
    /**
     * start and end are kept as text. Nothing here parses them, so their format is whatever the
     * server sends.
     */
    private String start;//开始时间
    private String end;//结束时间
    private String push;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getPush() {
        return push;
    }

    /**
     * Prints content in full, so long bulletins give long log lines.
     */
    @Override
    public String toString() {
        return "BulletinBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", push='" + push + '\'' +
                '}';
    }
}
