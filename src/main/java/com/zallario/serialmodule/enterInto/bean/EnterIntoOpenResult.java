/*
 * Parses an open-door reply. Content byte 0 is the status, and bytes 1-7 become a 14-character hex
 * time. Byte 8 gives the card serial length, and that many bytes from offset 9 become an unpadded
 * hex serial.
 */
package com.zallario.serialmodule.enterInto.bean;

import com.alvator.bluetoothprotocol_android.model.EenterIntoOpenDoorLog;

public class EnterIntoOpenResult extends EnterIntoBase {
    private EenterIntoOpenDoorLog eenterIntoOpenDoorLog ;

    public EnterIntoOpenResult(byte[] data) {
        super(data);
        parseContent();
    }

    @Override
    void parseContent() {
        byte[] contentData = getContent();
        // Short content gives status 0, card length 0 and empty strings rather than an exception.
        int status = contentData.length > 0 ? contentData[0] & 0xff : 0;
        String openTime = bytesToHexStr(getContent(), 1,7,true);
        int cardLen = contentData.length > 8 ? contentData[8] & 0xff : 0;
        String cardSn = bytesToHexStr(getContent(),9,cardLen,false);
        eenterIntoOpenDoorLog = new EenterIntoOpenDoorLog(status,cardSn,openTime,getDstAddr());
    }

    public EenterIntoOpenDoorLog getEenterIntoOpenDoorLog() {
        return eenterIntoOpenDoorLog;
    }
}
