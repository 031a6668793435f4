package com.zallario.serialmodule.yiHengLift;

/**
 * 取消层召梯2
 *      也就是在电梯外取消召唤梯
 *      封包中DATA1~DATA7,当位为0时，表示不需要处理，当位为1时，表示针对该层要取消召唤电梯的请求，
 *      假设：包配中DATA1的BIT1为1，则表示取消1层的电梯召唤。DATA2的BIT1为1，则表示取消9层的电梯
 *      召唤
 *      1~8层通径切换0层通径  DATA1
 *      9~16层通径切换0层通径  DATA2
 *      17~24层通径切换0层通径  DATA3
 * */
public class CancelLightFloor extends YiHengLiftBase {
    //使用正数表示层数，使用负数表示通径切换0层的通径数
    private byte[] data = new byte[8];


    /**
     * Frame for cancelling hall calls. It uses command 0x04 (DISPARK_CANCEL), and only the low
     * byte of addr is sent.
     */
    public CancelLightFloor(int addr, int... floors){
        this.setAddr((byte)(addr&0xff));
        getFloorInfo(floors);
        this.setCmdCode((byte) 0x04);
    }
}
