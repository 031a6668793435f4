package com.zallario.serialmodule.yiHengLift;

/**
 * 派梯2
 *      也就是派梯至某一层
 *      封包中DATA1~DATA7,当位为0时，表示不需要处理，当位为1时，表示针对该层要取消召唤电梯的请求，
 *      假设：包配中DATA1的BIT1为1，则表示取消1层的电梯召唤。DATA2的BIT1为1，则表示取消9层的电梯
 *      召唤
 *      1~8层通径切换0层通径  DATA1
 *      9~16层通径切换0层通径  DATA2
 *      17~24层通径切换0层通径  DATA3
 * */
public class DisparkFloor extends YiHengLiftBase {
    private byte[] data = new byte[8];

    /**
     * Same floor bitmap as the other floor commands, sent with command 0x03 (DISPARK). Only the
     * low byte of addr is kept.
     */
    public DisparkFloor(int addr, int... floors){
        this.setAddr((byte)(addr&0xff));
        getFloorInfo(floors);
        this.setCmdCode((byte) 0x03);
    }
}
