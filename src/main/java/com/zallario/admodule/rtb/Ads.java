/*
 * Holds one ad from an RTB response. It carries text fields, two icon URLs, a list of
 * MaterialMetas blocks, win-notice and third-party monitor URL lists, tracking entries and an ad
 * key. No field has an initializer, so every reference, list fields included, is null until its
 * setter is called.
 */
package com.zallario.admodule.rtb;

import java.util.List;

public class Ads {
        /**
         * Field names start with a capital letter, while the accessors use camel case, such as
         * getTitle for Title.
         */
        private String Title;
        private String BrandName;
        private String Description;
        private String IconUrl;//图标
        private String IconUrl2;//图标
        /**
         * Each element describes one image or video material. Callers iterating the list should
         * allow for null when it was never set.
         */
        private List<MaterialMetas> MaterialMetas;//内容物块列表
        private List<String> WinNoticeUrl;//竟胜通知
        /**
         * Elements of this list have no toString of their own, so the toString below prints them
         * as default class@hash strings.
         */
        private List<AdTracking> AdTracking;//事件追踪
        private List<String> ThirdMonitorUrl;
        private String AdKey;

    public String getIconUrl2() {
        return IconUrl2;
    }

    public void setIconUrl2(String iconUrl2) {
        IconUrl2 = iconUrl2;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    /**
     * The parameterised types here are written fully qualified and refer to the same classes as
     * the field declarations.
     */
    public List<com.zallario.admodule.rtb.MaterialMetas> getMaterialMetas() {
        return MaterialMetas;
    }

    public void setMaterialMetas(List<com.zallario.admodule.rtb.MaterialMetas> materialMetas) {
        MaterialMetas = materialMetas;
    }

    public List<com.zallario.admodule.rtb.AdTracking> getAdTracking() {
        return AdTracking;
    }

    public void setAdTracking(List<com.zallario.admodule.rtb.AdTracking> adTracking) {
        AdTracking = adTracking;
    }

    public List<String> getWinNoticeUrl() {
        return WinNoticeUrl;
    }

    public void setWinNoticeUrl(List<String> winNoticeUrl) {
        WinNoticeUrl = winNoticeUrl;
    }

    public List<String> getThirdMonitorUrl() {
        return ThirdMonitorUrl;
    }

    public void setThirdMonitorUrl(List<String> thirdMonitorUrl) {
        ThirdMonitorUrl = thirdMonitorUrl;
    }

    public String getAdKey() {
        return AdKey;
    }

    public void setAdKey(String adKey) {
        AdKey = adKey;
    }

    /**
     * Lists print through their elements' toString, so MaterialMetas entries expand field by field
     * while AdTracking entries do not.
     */
    @Override
    public String toString() {
        return "Ads{" +
                "Title='" + Title + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", Description='" + Description + '\'' +
                ", IconUrl='" + IconUrl + '\'' +
                ", IconUrl2='" + IconUrl2 + '\'' +
                ", MaterialMetas=" + MaterialMetas +
                ", WinNoticeUrl=" + WinNoticeUrl +
                ", AdTracking=" + AdTracking +
                ", ThirdMonitorUrl=" + ThirdMonitorUrl +
                ", AdKey='" + AdKey + '\'' +
                '}';
    }
}
