/*
 * Bundles a LiftTask array with an isContinue flag and a from index. The three-argument
 * constructor sets all of them. The varargs constructor leaves from at its initial value 0.
 */
package com.zallario.commonlib.message;

public class LiftSync {
    private boolean isContinue;   //是否连续运行，true表示下面的task中from无效
    private int from=0;         //从最新消息开始运行
    private LiftTask[] liftTasks; //集合对象

    public LiftSync(boolean isContinue,int from,LiftTask[] liftTasks){
        this.isContinue = isContinue;
        this.from = from;
        this.liftTasks = liftTasks;
    }

    /**
     * Varargs lets callers pass tasks one by one or as an array; passing no tasks yields an empty
     * array, not null.
     */
    public LiftSync(boolean isContinue,LiftTask... liftTasks){
        this.isContinue = isContinue;
        this.liftTasks = liftTasks;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public LiftTask[] getLiftTasks() {
        return liftTasks;
    }

    public void setLiftTasks(LiftTask[] liftTasks) {
        this.liftTasks = liftTasks;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }
}
