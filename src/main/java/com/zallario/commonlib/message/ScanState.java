/*
 * Holds an int type, START = 1 or CLOSE = 2. The no-arg constructor leaves it 0, which is neither.
 */
package com.zallario.commonlib.message;

public class ScanState {
    public static final int START = 1, CLOSE = 2;
    private int type;

    public ScanState() {
    }
    public ScanState(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
