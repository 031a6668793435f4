/*
 * Contract for a serial backend that opens a door from a ToMCUCtrlDoor request.
 */
package com.zallario.serialmodule.base;

import com.zallario.serialmodule.bean.ToMCUCtrlDoor;

public interface SerialImpl {

    void OpenDoor(ToMCUCtrlDoor toMCUCtrlDoor);
}
