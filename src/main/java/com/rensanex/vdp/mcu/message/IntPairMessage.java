/*
 * Plain holder for two ints beside the inherited value; the setters store any value without
 * checks.
 */
package com.rensanex.vdp.mcu.message;

/**
 * Message carrying two integer values.
 */
public class IntPairMessage extends BaseMessage {
    private  int first;
    private  int second;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
