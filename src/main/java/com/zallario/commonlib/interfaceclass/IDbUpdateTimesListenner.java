/*
 * A getter and update pair for an int counter that the implementer stores.
 */
package com.zallario.commonlib.interfaceclass;

public interface IDbUpdateTimesListenner {

    int getUpdateTimes();//获取升级计数

    void updateTimes(int times);//更新计数
}
