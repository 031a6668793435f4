/*
 * Converts card frames into ArrayByteMessage events. onFrame splits the payload into a leading
 * flag byte and the remaining data bytes and tags the message with the frame subtype. report then
 * hex-logs the data and posts the message on the default EventBus.
 */
package com.rensanex.vdp.mcu.card;

import com.rensanex.general.logutil.HexLog;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.ArrayByteMessage;
import com.rensanex.vdp.mcu.message.Frame;

import org.greenrobot.eventbus.EventBus;

/**卡片信息控制
 */
public class CardReportControl extends ProtocolBase<ArrayByteMessage> {
    private static CardReportControl instance;
    private CardReportControl()
    {
    }

    public static CardReportControl getInstance()
    {
        if (instance == null)
        {
            instance = new CardReportControl();
        }
        return instance;
    }

    public void report(ArrayByteMessage msg)
    {
        HexLog.print("CardReportControl",msg.getData());
        Logger2.info("CardReportControl","card id:--->card type:"+msg.getFlag());
        EventBus.getDefault().post(msg);
    }

    public void onFrame(Frame f)
    {
        byte[] bs=f.getPayload();
        ArrayByteMessage msg=new ArrayByteMessage();
        msg.setFlag(bs[0]);
        msg.setValue(f.getSubtype());
        // Example: a 5-byte payload gives flag bs[0] and 4 data bytes; an empty payload fails at
        // bs[0].
        byte bs1[]=new byte[bs.length-1];
        System.arraycopy(bs,1,bs1,0,bs.length-1);
        msg.setData(bs1);
        report(msg);
    }
}
