/*
 * Keeps a num string from the constructor; with no getter or setter, toString is its only reader
 * in this class.
 */
package com.zallario.commonlib.message;

public class InitSerial {

    private String num;

    public InitSerial(String num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "InitSerial{" +
                "num='" + num + '\'' +
                '}';
    }
}
