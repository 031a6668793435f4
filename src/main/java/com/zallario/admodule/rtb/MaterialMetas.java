/*
 * Describes one creative inside an RTB ad, either an image or a video, with its click link, image
 * and icon sources, size, byte count and MD5. Plain accessors store and return values unchanged.
 * Numeric fields default to 0 and references to null until set.
 */
package com.zallario.admodule.rtb;

import java.util.List;

public class MaterialMetas {

    /**
     * An unset type stays at the int default 0, so it reads as an image ad.
     */
    private int MaterialType;//0 图片广告，1 视频广告
    private String ClickUrl;//点击链接
    /**
     * Each source is a list, not a single URL; all three lists stay null when unset.
     */
    private List<String> IconSrc;//图标地址
    private List<String> ImageSrc;//图片地址
    private List<String> ImageSrc2;//图片地址
    /**
     * Null for image ads unless set, per the field comments.
     */
    private String VideoUrl;//视频地址 视频广告才有
    private String VideoUrl2;//视频地址 视频广告才有

    public List<String> getImageSrc2() {
        return ImageSrc2;
    }

    public void setImageSrc2(List<String> imageSrc2) {
        ImageSrc2 = imageSrc2;
    }

    public String getVideoUrl2() {
        return VideoUrl2;
    }

    public void setVideoUrl2(String videoUrl2) {
        VideoUrl2 = videoUrl2;
    }

    /**
     * Whole seconds; it stays 0 for image ads, since only video ads set it.
     */
    private int VideoDuration;//视频时长(秒)  视频广告才有
    private int MaterialWidth;//素材宽度
    private int MaterialHeight;//素材高度
    /**
     * A byte count held in an int, so the largest size it can hold is 2147483647 bytes, just under
     * 2 GiB.
     */
    private int MaterialSize;//素材大小(byte)
    /**
     * Kept as a string; this class only stores it and never computes or compares a digest.
     */
    private String MaterialMd5;//MD5

    public int getMaterialType() {
        return MaterialType;
    }

    public void setMaterialType(int materialType) {
        MaterialType = materialType;
    }

    public String getClickUrl() {
        return ClickUrl;
    }

    public void setClickUrl(String clickUrl) {
        ClickUrl = clickUrl;
    }

    public List<String> getIconSrc() {
        return IconSrc;
    }

    public void setIconSrc(List<String> iconSrc) {
        IconSrc = iconSrc;
    }

    public List<String> getImageSrc() {
        return ImageSrc;
    }

    public void setImageSrc(List<String> imageSrc) {
        ImageSrc = imageSrc;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        VideoDuration = videoDuration;
    }

    public int getMaterialWidth() {
        return MaterialWidth;
    }

    public void setMaterialWidth(int materialWidth) {
        MaterialWidth = materialWidth;
    }

    public int getMaterialHeight() {
        return MaterialHeight;
    }

    public void setMaterialHeight(int materialHeight) {
        MaterialHeight = materialHeight;
    }

    public int getMaterialSize() {
        return MaterialSize;
    }

    public void setMaterialSize(int materialSize) {
        MaterialSize = materialSize;
    }

    public String getMaterialMd5() {
        return MaterialMd5;
    }

    public void setMaterialMd5(String materialMd5) {
        MaterialMd5 = materialMd5;
    }

    /**
     * Prints every field, with lists shown through List.toString, for example ImageSrc=[a, b].
     */
    @Override
    public String toString() {
        return "MaterialMetas{" +
                "MaterialType=" + MaterialType +
                ", ClickUrl='" + ClickUrl + '\'' +
                ", IconSrc=" + IconSrc +
                ", ImageSrc=" + ImageSrc +
                ", ImageSrc2=" + ImageSrc2 +
                ", VideoUrl='" + VideoUrl + '\'' +
                ", VideoUrl2='" + VideoUrl2 + '\'' +
                ", VideoDuration=" + VideoDuration +
                ", MaterialWidth=" + MaterialWidth +
                ", MaterialHeight=" + MaterialHeight +
                ", MaterialSize=" + MaterialSize +
                ", MaterialMd5='" + MaterialMd5 + '\'' +
                '}';
    }
}
