package com.rensanex.vdp.talkback_os.manager;

import android.os.Message;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.protocol.MessageHandlerThread;
import com.rensanex.general.protocol.ProtocolFacade;
import com.rensanex.general.protocol.bean.BaseCommonData;
import com.rensanex.vdp.talkback_os.TalkBackBusiness;

import java.util.Arrays;

/**
 * Forwards requests with operation code 6 whose destination address matches.
 */
public class ManagerBusiness extends MessageHandlerThread {

    private String tag = "ManagerBusiness";

    public static ManagerBusiness getInstance() {
        synchronized (TalkBackBusiness.class) {
            if (instance == null) {
                instance = new ManagerBusiness();
            }
        }
        return instance;
    }

    private static ManagerBusiness instance = null;

    public static String lastInfo = "";

    @Override
    protected void dispatchMessage(Message msg) {
        BaseCommonData baseCommonData = (BaseCommonData) msg.obj;

        switch (baseCommonData.getOperationCode()) {

            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // Code 6 is the only code that does anything. Codes 1 to 4 are accepted and dropped. A
            // match forwards the payload unchanged to the source address at destIp and destPort.
            case 6:
                // If the first local byte is 50, five address bytes are compared. Otherwise only
                // three are compared.
                if ((ProtocolFacade.getReceived())[0] == 50) {

                    // byteX is the first three local bytes followed by FF. For example, local 32
                    // 01 02 gives 32 01 02 FF FF FF, so destination 32 01 02 FF FF also matches.
                    byte[] byteX = new byte[6];
                    Arrays.fill(byteX, (byte) 0xFF);
                    System.arraycopy(ProtocolFacade.getReceived(), 0, byteX, 0, 3);

                    if (ByteHelper.regionMatches(ProtocolFacade.getReceived(), 0, baseCommonData.getDes_address(), 0, 5)
                            || ByteHelper.regionMatches(byteX, 0, baseCommonData.getDes_address(), 0, 5)) {
                        ProtocolFacade.sendRaw(baseCommonData.getSour_address(), baseCommonData.getDestIp(), baseCommonData.getDestPort(), baseCommonData.getData());
                    }
                } else {
                    // byteX is 19 FF FF. Any destination whose first three bytes are 19 FF FF
                    // matches, whatever the local address is.
                    byte[] byteX = new byte[6];
                    Arrays.fill(byteX, (byte) 0xFF);
                    byteX[0] = 19;

                    if (ByteHelper.regionMatches(ProtocolFacade.getReceived(), 0, baseCommonData.getDes_address(), 0, 3)
                            || ByteHelper.regionMatches(byteX, 0, baseCommonData.getDes_address(), 0, 3)) {
                        ProtocolFacade.sendRaw(baseCommonData.getSour_address(), baseCommonData.getDestIp(), baseCommonData.getDestPort(), baseCommonData.getData());
                    }
                }
                break;
            case 4:
                break;
        }
    }


}
