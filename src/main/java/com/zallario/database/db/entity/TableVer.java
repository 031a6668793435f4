package com.zallario.database.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
@SuppressWarnings("unused")
public class TableVer {

    @Id
    private Long id;
    private Integer v_dev_set;
    private Integer v_room;
    private Integer v_holder;
    private Integer v_card;
    private Integer v_securityer;
    private Integer init;
    private String serial_number;
    private Integer prog_ver;
    private Integer welcome_ver;
    private Integer default_prog_ver;
    private Integer qrcode_ver;

    public TableVer() {
    }

    public TableVer(Long id) {
        this.id = id;
    }

    @Generated(hash = 470863059)
    public TableVer(Long id, Integer v_dev_set, Integer v_room, Integer v_holder,
            Integer v_card, Integer v_securityer, Integer init, String serial_number,
            Integer prog_ver, Integer welcome_ver, Integer default_prog_ver,
            Integer qrcode_ver) {
        this.id = id;
        this.v_dev_set = v_dev_set;
        this.v_room = v_room;
        this.v_holder = v_holder;
        this.v_card = v_card;
        this.v_securityer = v_securityer;
        this.init = init;
        this.serial_number = serial_number;
        this.prog_ver = prog_ver;
        this.welcome_ver = welcome_ver;
        this.default_prog_ver = default_prog_ver;
        this.qrcode_ver = qrcode_ver;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getV_dev_set() {
        return this.v_dev_set;
    }

    public void setV_dev_set(Integer v_dev_set) {
        this.v_dev_set = v_dev_set;
    }

    public Integer getV_room() {
        return this.v_room;
    }

    public void setV_room(Integer v_room) {
        this.v_room = v_room;
    }

    public Integer getV_holder() {
        return this.v_holder;
    }

    public void setV_holder(Integer v_holder) {
        this.v_holder = v_holder;
    }

    public Integer getV_card() {
        return this.v_card;
    }

    public void setV_card(Integer v_card) {
        this.v_card = v_card;
    }

    public Integer getV_securityer() {
        return this.v_securityer;
    }

    public void setV_securityer(Integer v_securityer) {
        this.v_securityer = v_securityer;
    }

    public Integer getInit() {
        return this.init;
    }

    public void setInit(Integer init) {
        this.init = init;
    }

    public String getSerial_number() {
        return this.serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public Integer getProg_ver() {
        return this.prog_ver;
    }

    public void setProg_ver(Integer prog_ver) {
        this.prog_ver = prog_ver;
    }

    public Integer getWelcome_ver() {
        return this.welcome_ver;
    }

    public void setWelcome_ver(Integer welcome_ver) {
        this.welcome_ver = welcome_ver;
    }

    public Integer getDefault_prog_ver() {
        return this.default_prog_ver;
    }

    public void setDefault_prog_ver(Integer default_prog_ver) {
        this.default_prog_ver = default_prog_ver;
    }

    public Integer getQrcode_ver() {
        return this.qrcode_ver;
    }

    public void setQrcode_ver(Integer qrcode_ver) {
        this.qrcode_ver = qrcode_ver;
    }

    @Override
    public String toString() {
        return "TableVer{" +
                "id=" + id +
                ", v_dev_set=" + v_dev_set +
                ", v_room=" + v_room +
                ", v_holder=" + v_holder +
                ", v_card=" + v_card +
                ", v_securityer=" + v_securityer +
                ", init=" + init +
                ", serial_number='" + serial_number + '\'' +
                ", prog_ver=" + prog_ver +
                ", welcome_ver=" + welcome_ver +
                ", default_prog_ver=" + default_prog_ver +
                ", qrcode_ver=" + qrcode_ver +
                '}';
    }
}
