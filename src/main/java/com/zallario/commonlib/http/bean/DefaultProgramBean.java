/*
 * Holds a version string and a play list string for a default program, both stored exactly as
 * given.
 */
package com.zallario.commonlib.http.bean;

public class DefaultProgramBean<T> {
    private String new_ver;
    /**
     * Kept as one String; this class does not split or parse the list.
     */
    private String play_list;

    public String getNew_ver() {
        return new_ver;
    }

    public void setNew_ver(String new_ver) {
        this.new_ver = new_ver;
    }

    public String getPlay_list() {
        return play_list;
    }

    public void setPlay_list(String play_list) {
        this.play_list = play_list;
    }

    @Override
    public String toString() {
        return "DefaultProgramBean{" +
                "new_ver='" + new_ver + '\'' +
                ", play_list='" + play_list + '\'' +
                '}';
    }
}
