/*
 * Builds 13-byte lift frames. A subclass fills datas, sets cmdCode and usually addr, and then
 * getCode lays out 0xa5, the command, the address, eight data bytes, an XOR check and 0xcc.
 * getFloorInfo only ORs bits into datas, so bits accumulate across calls and nothing clears them.
 */
package com.zallario.serialmodule.yiHengLift;

public class YiHengLiftBase {
    /**
     * Frame bytes 3 to 10: index 0 holds the bits for negative floors, and indexes 1 to 7 hold
     * positive floors, eight per byte.
     */
    protected byte[] datas = new byte[8];
    /**
     * Each getCode call rewrites and returns this same array.
     */
    protected byte[] code = new byte[13];
    public static final byte FLAG = 0x0f;

    protected byte cmdCode;

    /**
     * Left at 0x00 by LowestFloor, which never calls setAddr.
     */
    protected byte addr = 0x00;

    protected byte endCode;

    protected byte checkCode;
    /*召唤层2
    Cmd 1 0x01
    参考第2节；DATA1~DATA7:正数表示楼层，负数表楼层的通道数。

    呼叫通径2
    Cmd 3 0x03
    参考第2节；DATA1~DATA7:正数表示楼层，负数表楼层的通道数。*/

    /*取消通径2
    Cmd 4 0x04
    参考第2节；DATA1~DATA7:正数表示楼层，负数表楼层的通道数。*/

    public static final byte DISPARK_CANCEL = 0x04;

    public static final byte DISPARK = 0x03;

    public static final byte DISPARK_5 = 0x02;

    public static final byte CLICK = 0x01;

    public static final byte  SET_MIN_FLOOR = (byte) 0xa1;

    public static final byte HEART_BEAT = (byte) 0xa0;
    //获取要封包的数据段的数据，此处为24个比特位，1表示1楼按钮
    protected void getFloorInfo(int ...floors){
        for(int i=0;i<floors.length;i++){
            int floor= floors[i];
            if(floor<0){
                // Sets bit -floor - 1 of datas[0], so -1 gives bit 0 and -8 gives bit 7.
                datas[0] |= 1<< (-floor)-1;
            }else if(floor > 0){
                // Floor n lands in byte ceil(n/8), bit (n-1)%8: floor 9 gives index 2 and shift 0,
                // and floor 8 gives index 1 and shift 7. Zero is skipped, and any floor above 56
                // reaches index 8 and throws.
                int m = floor%8;
                int byteIndex = floor/8;
                if(m!=0) byteIndex++;
                int shift = m==0?7:m-1;
                datas[byteIndex] |= 1<<shift;
            }
        }
    }

    public byte[] getCode() {
        code[0] = (byte) 0xa5;
        code[1] = cmdCode;
        code[2] = addr;
        System.arraycopy(datas,0,code,3,datas.length);
        //校验码等于以上10个字节的异或
        byte check = 0;
        // The check covers code[0..9], so datas[7], copied to code[10], is outside it;
        // LowestFloor(3) gives a5^a1^00^03 = 0x07.
        for(int i=0;i<10;i++){
            check = (byte)(check ^ code[i]);
        }
        code[11] = check;
        code[12] = (byte) 0xcc;
        return code;
    }

    public YiHengLiftBase() {
    }

    public byte getAddr() {
        return addr;
    }

    public void setAddr(byte addr) {
        this.addr = addr;
    }

    public byte getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(byte cmdCode) {
        this.cmdCode = cmdCode;
    }

    public byte getEndCode() {
        return endCode;
    }

    public void setEndCode(byte endCode) {
        this.endCode = endCode;
    }
    public byte[] getDatas() {
        return datas;
    }
    public void setDatas(byte[] datas) {
        this.datas = datas;
    }


    public byte getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(byte checkCode) {
        this.checkCode = checkCode;
    }
}
