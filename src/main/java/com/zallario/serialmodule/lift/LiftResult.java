/*
 * Carries the outcome of a lift command: the function code it answers, a result value, a special
 * code and, for count queries, a card amount. toString prints all four for logs.
 */
package com.zallario.serialmodule.lift;

public class LiftResult {
    private byte funcCode;
    private int result;
    private int specialCode;
    //卡数量
    private int cardAmount;

    public LiftResult(byte funcCode, int result, int specialCode, int cardAmount) {
        this.funcCode = funcCode;
        this.result = result;
        this.specialCode=specialCode;
        this.cardAmount=cardAmount;
    }

    /**
     * Form for results without a count. cardAmount stays 0, which cannot be told apart from a real
     * count of zero.
     */
    public LiftResult(byte funcCode, int result, int special) {
        this.funcCode = funcCode;
        this.result = result;
        this.specialCode=special;
    }

    public byte getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(byte funcCode) {
        this.funcCode = funcCode;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(int specialCode) {
        this.specialCode = specialCode;
    }

    public int getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(int cardAmount) {
        this.cardAmount = cardAmount;
    }

    @Override
    public String toString() {
        return "LiftResult{" +
                "funcCode=" + funcCode +
                ", result=" + result +
                ", specialCode=" + specialCode +
                ", cardAmount=" + cardAmount +
                '}';
    }
}
