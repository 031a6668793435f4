package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
@SuppressWarnings("unused")
public class SoftVer {
  @Id private Long id;

  private Integer is_up_apk;

  private Integer is_up_mcu;

  private Integer is_up_rom;

  private String mcu_url;

  private String rom_url;

  private String apk_url;

  private String mcu_path;

  private String rom_path;

  private String apk_path;

  private String apk_ver;

  private String mcu_ver;

  private String rom_ver;

  public SoftVer() {}

  public SoftVer(Long id) {
    this.id = id;
  }

  @Generated(hash = 47453082)
  public SoftVer(Long id, Integer is_up_apk, Integer is_up_mcu,
          Integer is_up_rom, String mcu_url, String rom_url, String apk_url,
          String mcu_path, String rom_path, String apk_path, String apk_ver,
          String mcu_ver, String rom_ver) {
      this.id = id;
      this.is_up_apk = is_up_apk;
      this.is_up_mcu = is_up_mcu;
      this.is_up_rom = is_up_rom;
      this.mcu_url = mcu_url;
      this.rom_url = rom_url;
      this.apk_url = apk_url;
      this.mcu_path = mcu_path;
      this.rom_path = rom_path;
      this.apk_path = apk_path;
      this.apk_ver = apk_ver;
      this.mcu_ver = mcu_ver;
      this.rom_ver = rom_ver;
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Integer getIs_up_apk() {
    return this.is_up_apk;
  }

  public void setIs_up_apk(Integer is_up_apk) {
    this.is_up_apk = is_up_apk;
  }

  public Integer getIs_up_mcu() {
    return this.is_up_mcu;
  }

  public void setIs_up_mcu(Integer is_up_mcu) {
    this.is_up_mcu = is_up_mcu;
  }

  public Integer getIs_up_rom() {
    return this.is_up_rom;
  }

  public void setIs_up_rom(Integer is_up_rom) {
    this.is_up_rom = is_up_rom;
  }

  public String getMcu_url() {
    return this.mcu_url;
  }

  public void setMcu_url(String mcu_url) {
    this.mcu_url = mcu_url;
  }

  public String getRom_url() {
    return this.rom_url;
  }

  public void setRom_url(String rom_url) {
    this.rom_url = rom_url;
  }

  public String getApk_url() {
    return this.apk_url;
  }

  public void setApk_url(String apk_url) {
    this.apk_url = apk_url;
  }

  public String getMcu_path() {
    return this.mcu_path;
  }

  public void setMcu_path(String mcu_path) {
    this.mcu_path = mcu_path;
  }

  public String getRom_path() {
    return this.rom_path;
  }

  public void setRom_path(String rom_path) {
    this.rom_path = rom_path;
  }

  public String getApk_path() {
    return this.apk_path;
  }

  public void setApk_path(String apk_path) {
    this.apk_path = apk_path;
  }

  public String getApk_ver() {
    return this.apk_ver;
  }

  public void setApk_ver(String apk_ver) {
    this.apk_ver = apk_ver;
  }

  public String getMcu_ver() {
    return this.mcu_ver;
  }

  public void setMcu_ver(String mcu_ver) {
    this.mcu_ver = mcu_ver;
  }

  public String getRom_ver() {
    return this.rom_ver;
  }

  public void setRom_ver(String rom_ver) {
    this.rom_ver = rom_ver;
  }
}
