package com.zallario.serialmodule.yiHengLift;

/**
 * 召唤层2
 *      封包中DATA1~DATA7,当位为0时，表示不需要处理，当位为1时，表示针对该层要取消召唤电梯的请求，
 *      假设：包配中DATA1的BIT1为1，则表示取消1层的电梯召唤。DATA2的BIT1为1，则表示取消9层的电梯
 *      召唤
 *      1~8层通径切换0层通径  DATA1
 *      9~16层通径切换0层通径  DATA2
 *      17~24层通径切换0层通径  DATA3
 * */
public class LightFloor extends YiHengLiftBase {
    private byte[] data = new byte[8];

    //floor 可以为负数，为负数时表示几号梯，正数表示呼叫楼层
    public LightFloor(int addr, int... floors){
        // Call command 0x01 (CLICK). Negative floors land in datas[0] and positive floors from
        // datas[1] on. Zero is skipped.
        this.setAddr((byte)(addr&0xff));
        getFloorInfo(floors);
        this.setCmdCode((byte) 0x01);
    }
}
