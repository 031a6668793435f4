/*
 * Holds a version number, a material list of any element type T, and a play-list string. The
 * getter returns the stored list object itself, so a caller who changes it also changes the bean.
 */
package com.zallario.commonlib.http.bean;

import java.util.ArrayList;

public class WelcomeBean<T> {

    private int new_ver;
    private ArrayList<T> material_list;
    private String play_list;

    public int getNew_ver() {
        return new_ver;
    }

    public void setNew_ver(int new_ver) {
        this.new_ver = new_ver;
    }

    public ArrayList<T> getMaterial_list() {
        return material_list;
    }

    public void setMaterial_list(ArrayList<T> material_list) {
        this.material_list = material_list;
    }

    public String getPlay_list() {
        return play_list;
    }

    public void setPlay_list(String play_list) {
        this.play_list = play_list;
    }

    /**
     * material_list is printed through ArrayList.toString, which calls each element's toString. A
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "WelcomeBean{" +
                "new_ver=" + new_ver +
                ", material_list=" + material_list +
                ", play_list='" + play_list + '\'' +
                '}';
    }
}
