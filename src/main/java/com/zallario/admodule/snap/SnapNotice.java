/*
 * Holds the text of one notice painted onto the secondary screen: a title, a body, and optional
 * bottom-left and bottom-right captions. SnapAdCtrlImpl reads the title and body lengths directly,
 * so both must be non-null. A null or empty caption is simply not drawn.
 */
package com.zallario.admodule.snap;

public class SnapNotice {

    private String title;
    private String content;
    private String pLeftDown;
    private String pRightDown;

    /**
     * Leaves both captions null, so a notice built this way shows only its title and body.
     */
    public SnapNotice(String title, String content){
        this.title = title;
        this.content = content;
    }

    public SnapNotice(String title, String content, String pLeftDown, String pRightDown) {
        this.title = title;
        this.content = content;
        this.pLeftDown = pLeftDown;
        this.pRightDown = pRightDown;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getpLeftDown() {
        return pLeftDown;
    }

    public void setpLeftDown(String pLeftDown) {
        this.pLeftDown = pLeftDown;
    }

    public String getpRightDown() {
        return pRightDown;
    }

    public void setpRightDown(String pRightDown) {
        this.pRightDown = pRightDown;
    }

    @Override
    public String toString() {
        return "SnapNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", pLeftDown='" + pLeftDown + '\'' +
                ", pRightDown='" + pRightDown + '\'' +
                '}';
    }
}
