/*
 * Holds one card swipe as decoded by parseGoOutSwipingCard: source address, card number, card
 * type, number length and swipe type. The header block describes the field layout that these
 * values come from. All fields are private, with a getter and setter for each.
 */
package com.alvator.bluetoothprotocol_android.model;

/*
*编号:	类型:	名称:
    1	char[]	卡号
    1	Char	卡类型：
           00：普通卡
           01：属主卡	-------------------------03当成485刷卡类型了
                        03:485刷卡输入字符类型，返回的是char类型的卡号串
    1	unsigned	char卡号长度	------------------03忽略这个值，只以 \0 来读取卡号串
    1	unsigned	char刷卡类型 00:表示韦根刷卡类型
                          01 表示485刷卡类型
                          02 ID卡类型---01类型一律 当做ID卡来匹配
*/
public class CardInfo {

    private String originAddr;  //原始地址
    private String cardNo;      //卡号
    private int     cardType;    //卡类型 00=>普通卡, 01=>属主卡
    /**
     * Stored as given and not derived from cardNo, so the two can disagree; the header notes that
     * for type 03 only the terminating \0 decides where the number ends.
     */
    private int     cardNoLength;//卡号长度
    private int   swipType;   //刷卡类型 00=>韦根刷卡类型, 01=> 485刷卡类型, 02=>ID卡类型

    /**
     * Leaves the strings null and the ints 0, so cardType and swipType read as 00 until they are
     * set.
     */
    public CardInfo(){

    }

    /**
     * Copies all five values without checking them.
     */
    public CardInfo(String originAddr, String cardNo, int cardType, int cardNoLength, int swipType) {
        this.originAddr = originAddr;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.cardNoLength = cardNoLength;
        this.swipType = swipType;
    }

    public int getSwipType() {
        return swipType;
    }

    public void setSwipType(int swipType) {
        this.swipType = swipType;
    }

    public String getOriginAddr() {
        return originAddr;
    }

    public void setOriginAddr(String originAddr) {
        this.originAddr = originAddr;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardNoLength() {
        return cardNoLength;
    }

    public void setCardNoLength(int cardNoLength) {
        this.cardNoLength = cardNoLength;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String toString() {
        // Prints all five fields on one line, with null shown for any string that was never set.
        return "originAddr:" + originAddr + " cardNo:" + cardNo + " cardType:" + cardType +" cardNoLength:"+cardNoLength+" swipType:"+swipType;
    }
}
