package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
@SuppressWarnings("unused")
public class WelcomeBill {

  @Id private Long id;

  private String guid;

  private Integer del;

  private String play_date;

  private String down_url;

  private String play_url;

  private Integer down;

  private Integer play;

  private Integer material_id;
  /** 素材编号 */
  private Integer material_no;

  /** 位置 */
  private Integer position;

  /** 单元编号 */
  private Integer stalls;

  /** reference WELCOME */
  private String wel_guid;

  /** 欢迎语 */
  private String wel_content;

  private String bomp7_guid;

  public WelcomeBill() {}

  public WelcomeBill(Long id) {
    this.id = id;
  }

  @Generated(hash = 122802912)
  public WelcomeBill(Long id, String guid, Integer del, String play_date,
          String down_url, String play_url, Integer down, Integer play,
          Integer material_id, Integer material_no, Integer position,
          Integer stalls, String wel_guid, String wel_content, String bomp7_guid) {
      this.id = id;
      this.guid = guid;
      this.del = del;
      this.play_date = play_date;
      this.down_url = down_url;
      this.play_url = play_url;
      this.down = down;
      this.play = play;
      this.material_id = material_id;
      this.material_no = material_no;
      this.position = position;
      this.stalls = stalls;
      this.wel_guid = wel_guid;
      this.wel_content = wel_content;
      this.bomp7_guid = bomp7_guid;
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getGuid() {
    return this.guid;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public Integer getDel() {
    return this.del;
  }

  public void setDel(Integer del) {
    this.del = del;
  }

  public String getPlay_date() {
    return this.play_date;
  }

  public void setPlay_date(String play_date) {
    this.play_date = play_date;
  }

  public String getDown_url() {
    return this.down_url;
  }

  public void setDown_url(String down_url) {
    this.down_url = down_url;
  }

  public String getPlay_url() {
    return this.play_url;
  }

  public void setPlay_url(String play_url) {
    this.play_url = play_url;
  }

  public Integer getDown() {
    return this.down;
  }

  public void setDown(Integer down) {
    this.down = down;
  }

  public Integer getPlay() {
    return this.play;
  }

  public void setPlay(Integer play) {
    this.play = play;
  }

  public Integer getMaterial_id() {
    return this.material_id;
  }

  public void setMaterial_id(Integer material_id) {
    this.material_id = material_id;
  }

  public Integer getMaterial_no() {
    return this.material_no;
  }

  public void setMaterial_no(Integer material_no) {
    this.material_no = material_no;
  }

  public Integer getPosition() {
    return this.position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public Integer getStalls() {
    return this.stalls;
  }

  public void setStalls(Integer stalls) {
    this.stalls = stalls;
  }

  public String getWel_guid() {
    return this.wel_guid;
  }

  public void setWel_guid(String wel_guid) {
    this.wel_guid = wel_guid;
  }

  public String getWel_content() {
    return this.wel_content;
  }

  public void setWel_content(String wel_content) {
    this.wel_content = wel_content;
  }

  public String getBomp7_guid() {
    return this.bomp7_guid;
  }

  public void setBomp7_guid(String bomp7_guid) {
    this.bomp7_guid = bomp7_guid;
  }

  @Override
  public String toString() {
    return "WelcomeBill{" +
            "id=" + id +
            ", guid='" + guid + '\'' +
            ", del=" + del +
            ", play_date='" + play_date + '\'' +
            ", down_url='" + down_url + '\'' +
            ", play_url='" + play_url + '\'' +
            ", down=" + down +
            ", play=" + play +
            ", material_id=" + material_id +
            ", material_no=" + material_no +
            ", position=" + position +
            ", stalls=" + stalls +
            ", wel_guid='" + wel_guid + '\'' +
            ", wel_content='" + wel_content + '\'' +
            ", bomp7_guid='" + bomp7_guid + '\'' +
            '}';
  }
}
