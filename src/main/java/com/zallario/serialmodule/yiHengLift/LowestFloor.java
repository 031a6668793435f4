/*
 * Command 0xa1 frame carrying the floor's low byte in data byte zero.
 */
package com.zallario.serialmodule.yiHengLift;

public class LowestFloor extends YiHengLiftBase {
    public LowestFloor(int floor ){
        datas[0] = (byte) (floor & 0xff);
        this.setCmdCode((byte) 0xa1);
    }
}
