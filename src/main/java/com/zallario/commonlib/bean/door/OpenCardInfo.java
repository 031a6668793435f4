/*
 * Holds the result of one card check: the card type, the card number after calculation, the open
 * type and the source style of the check. The only constructor takes all four values, so each
 * instance starts complete, and the setters can change them afterwards.
 */
package com.zallario.commonlib.bean.door;

public class OpenCardInfo {

    /**
     * 卡类型
     */
    private int cType;

    /**
     * 卡的运算结果
     */
    private String cCardNumAfterCal;

    /**
     * 开门方式，默认为0
     */
    private int openType = 0;


    /**
     * 卡的认证来源类型
     */
    private int card_style;

    public OpenCardInfo(int cType, String cCardNumAfterCal, int openType, int card_style) {
        this.cType = cType;
        this.cCardNumAfterCal = cCardNumAfterCal;
        this.openType = openType;
        this.card_style = card_style;
    }

    public int getcType() {
        return cType;
    }

    /**
     * The parameter is a byte while the field and constructor use int, so a value set here is
     * sign-extended: (byte) 0xC8 is stored as -56. Types above 127 can only be given through the
     * constructor.
     */
    public void setcType(byte cType) {
        this.cType = cType;
    }

    public String getcCardNumAfterCal() {
        return cCardNumAfterCal;
    }

    public void setcCardNumAfterCal(String cCardNumAfterCal) {
        this.cCardNumAfterCal = cCardNumAfterCal;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getCard_style() {
        return card_style;
    }

    public void setCard_style(int card_style) {
        this.card_style = card_style;
    }

    @Override
    public String toString() {
        return "OpenCardInfo{" +
                "cType=" + cType +
                ", cCardNumAfterCal='" + cCardNumAfterCal + '\'' +
                ", openType=" + openType +
                ", card_style=" + card_style +
                '}';
    }
}
