/*
 * Parses extended-key frames into ExtendedMessages and passes them to the registered UserListeners
 * in list order, but only when the flag byte equals 1.
 */
package com.rensanex.vdp.mcu.user;

import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.ExtendedMessage;
import com.rensanex.vdp.mcu.message.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展按键的控制
 */
public class UserDispatcher extends ProtocolBase<ExtendedMessage> {
    private List<UserListener> listeners=new ArrayList<>();

    private static UserDispatcher instance;

    private UserDispatcher()
    {
    }

    public static UserDispatcher getInstance()
    {
        if (instance == null)
        {
            instance = new UserDispatcher();
        }
        return instance;
    }

    public void notifyListeners(ExtendedMessage data)
    {
        if(data.getFlag()==1)
        {
            for(int i=0;i<listeners.size();i++)
            {
                listeners.get(i).onUser(data);
            }
        }
    }
    public void onFrame(Frame f)
    {
        ExtendedMessage m=new ExtendedMessage();
        byte bs[]=f.getPayload();
        // The payload needs a flag byte, a count byte and at least count data bytes; for example,
        // a count of 3 needs length 5 or more, otherwise the frame is dropped.
        if(bs==null||bs.length<2||(bs[1]&0xff)>bs.length-2)
        {
            return;
        }
        m.setFlag(bs[0]);
        m.setCount(bs[1]&0xff);
        m.setValue(f.getSubtype());
        // The data array is sized to the whole payload, so any bytes past count stay zero.
        m.setData(new byte[bs.length]);
        System.arraycopy(bs,2,m.getData(),0,m.getCount());
        notifyListeners(m);

    }
}
