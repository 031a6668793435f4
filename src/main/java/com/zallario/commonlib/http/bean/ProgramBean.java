/*
 * Bundles a version number, a generic material list, a play list held as one String, and a map
 * from Long ad position IDs to Integer frequencies. All accessors store or return the given
 * references directly.
 */
package com.zallario.commonlib.http.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ProgramBean<T> {
    /**
     * 节目单版本
     */
    private int new_ver;
    /**
     * 素材url
     */
    private ArrayList<T> material_list;
    /**
     * 播单列表
     */
    private String play_list;
    /*
    * 广告位ID对应播放频率表
    * */
    private HashMap<Long, Integer> adPositionId_FrequencyMap;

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
     * The map is keyed by Long, so lookups need a Long: get(5) boxes to Integer 5, which never
     * equals Long 5L, and returns null.
     */
    public HashMap<Long, Integer> getAdPositionId_FrequencyMap() {
        return adPositionId_FrequencyMap;
    }

    public void setAdPositionId_FrequencyMap(HashMap<Long, Integer> adPositionId_FrequencyMap) {
        this.adPositionId_FrequencyMap = adPositionId_FrequencyMap;
    }

    @Override
    public String toString() {
        // Prints new_ver last and inside single quotes even though it is an int, e.g. new_ver='3',
        // and labels play_list as play_list_new.
        return "ProgramBean{" +
                "material_list=" + material_list +
                ", play_list_new=" + play_list +
                ", adPositionId_FrequencyMap=" + adPositionId_FrequencyMap +
                ", new_ver='" + new_ver + '\'' +
                '}';
    }
}
