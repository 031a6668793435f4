/*
 * Abstract sync job: subclasses define runTask and endTask, and writeData hands raw bytes to
 * Total485SerialManager's shared instance.
 */
package com.zallario.serialmodule.lift;

import com.zallario.serialmodule.base.Total485SerialManager;

public abstract class DataSync {

    void writeData(byte[] bytes){
        Total485SerialManager.getInstance().WriteToSerial(bytes);
    }

    abstract void runTask();
    abstract void endTask();
}
