/*
 * Sends the current local time to an entry device. Each protocolHandler call formats the present
 * moment, inserts the day of week, and returns the time-calibration frame for the two addresses.
 */
package com.zallario.serialmodule.enterInto;

import com.lz.base.utils.DateUtil;
import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.zallario.commonlib.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCalibration extends EnterIntoProtocolHandler {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    String nativeAddr;
    String dstAddr;

    public TimeCalibration(String nativeAddr, String dstAddr){
        this.nativeAddr = nativeAddr ;
        this.dstAddr = dstAddr ;
    }

    @Override
    byte[] protocolHandler() {
        String ct = sdf.format(new Date());
        StringBuilder sb = new StringBuilder(ct);
        // day of week goes between the date and the time part
        sb.insert(8,"0"+ DateUtil.getDayOfWeek());
        LogUtil.d("TimeCalibration","protocolHandler>>sb:"+sb.toString()+"**"+ DateUtil.getDayOfWeek());
        return BluetoothProtocolInterface.getInstance().composeEnterIntoTimeCalibration(sb.toString(),nativeAddr,dstAddr);
    }
}
