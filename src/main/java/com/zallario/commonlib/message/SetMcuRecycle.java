/*
 * Carries a time value and an isUpdateROM flag. The no-arg constructor leaves time 0 and the flag
 * false. The int constructor sets only time, so the flag must be set separately.
 */
package com.zallario.commonlib.message;

public class SetMcuRecycle {
    private int time;
    private boolean isUpdateROM;

    public SetMcuRecycle(){

    }

    public  SetMcuRecycle(int time){
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isUpdateROM() {
        return isUpdateROM;
    }

    public void setUpdateROM(boolean updateROM) {
        isUpdateROM = updateROM;
    }

    @Override
    public String toString() {
        return "SetMcuRecycle{" +
                "time=" + time +
                ", isUpdateROM=" + isUpdateROM +
                '}';
    }
}
