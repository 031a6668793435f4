/*
 * Turns status frames into TwoByteMessages holding the subtype plus mode and level bytes taken
 * from the first two payload bytes, and posts them on the default EventBus.
 */
package com.rensanex.vdp.mcu.status;

import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.message.TwoByteMessage;

import org.greenrobot.eventbus.EventBus;

public class StatusDispatcher extends ProtocolBase<TwoByteMessage> {
    private static StatusDispatcher instance;

    public static StatusDispatcher getInstance()
    {
        if (instance == null)
        {
            instance = new StatusDispatcher();
        }
        return instance;
    }

    public void dispatch(TwoByteMessage data)
    {
        EventBus.getDefault().post(data);
    }

    public void onFrame(Frame f)
    {
        TwoByteMessage m=new TwoByteMessage();
        m.setValue(f.getSubtype());
        byte bs[]=f.getPayload();
        // The payload must hold at least two bytes; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        m.setModeByte(bs[0]);
        m.setLevelByte(bs[1]);
        dispatch(m);
    }


}
