/*
 * Groups an int pwd_matrix, a block_id string, an int pwd_reset_value and a room_rule string. All
 * four are set by the single constructor, and each has a getter and setter. room_rule stays raw
 * text: nothing here parses the map it holds or checks room numbers against its ranges. Its format
 * therefore matters only to whatever code reads getRoom_rule.
 */
package com.zallario.commonlib.message;

public class OpenDoorInfo {
    private int pwd_matrix; //矩阵方法selval
    private String block_id;
    private int pwd_reset_value;    //retsetPwd：N

    public OpenDoorInfo(int pwd_matrix, String block_id, int pwd_reset_value, String room_rule) {
        this.pwd_matrix = pwd_matrix;
        this.block_id = block_id;
        this.pwd_reset_value = pwd_reset_value;
        // The room_rule field is declared below this constructor, which Java allows; the
        // assignment works the same.
        this.room_rule = room_rule;
    }

    private String room_rule;       //"{\"1\":\"[101-303]\",\"2\":\"[101-205]\",\"3\":\"[101-101]\"}"

    public int getPwd_matrix() {
        return pwd_matrix;
    }

    public void setPwd_matrix(int pwd_matrix) {
        this.pwd_matrix = pwd_matrix;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public int getPwd_reset_value() {
        return pwd_reset_value;
    }

    public void setPwd_reset_value(int pwd_reset_value) {
        this.pwd_reset_value = pwd_reset_value;
    }

    public String getRoom_rule() {
        return room_rule;
    }

    public void setRoom_rule(String room_rule) {
        this.room_rule = room_rule;
    }
}
