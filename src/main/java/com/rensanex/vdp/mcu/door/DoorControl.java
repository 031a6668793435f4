/*
 * Drives door unlocking and keeps door status reports. open switches a door on through McuCommands
 * and, if no countdown is running, starts a thread that counts remainingTime down once per second
 * and then switches the door off. The instance monitor guards the timer fields shared by callers
 * and that thread. Status frames become IntPairMessages that are posted on EventBus and kept in a
 * list with one entry per first value.
 */
package com.rensanex.vdp.mcu.door;

import android.content.Context;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.McuService;
import com.rensanex.vdp.mcu.Prefs;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.protocol.McuCommands;
import com.rensanex.vdp.mcu.message.EmptyMessage;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.message.IntPairMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门控制
 */
public class DoorControl extends ProtocolBase<IntPairMessage> {
    private static DoorControl instance;
    private String tag=DoorControl.class.getSimpleName();
    private DoorControl()
    {
        McuService.context.getSharedPreferences("mcu", Context.MODE_PRIVATE);
        // The unlock duration in seconds comes from the "unlocktime" preference, default "30"; a
        // non-numeric value throws NumberFormatException.
        unlockTime=Integer.parseInt(Prefs.load("unlocktime","30"));
        defaultTime=unlockTime;
    }

    public static DoorControl getInstance()
    {
        if (instance == null)
        {
            instance = new DoorControl();
        }
        return instance;
    }
    private int unlockTime=30;

    private int remainingTime=unlockTime;

    private int defaultTime=0;

    public synchronized boolean open(final int door)
    {
        McuCommands.turnOn(door);
        // While a countdown runs, a repeat open resets remainingTime only when defaultTime differs
        // from unlockTime.
        if(timerThread==null)
        {
            remainingTime=defaultTime;
            timerThread=new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // If open resets remainingTime, the countdown runs longer; with a default of
                    // 30, the door closes after about 30 one-second ticks.
                    while (remainingTime>0)
                    {
                        remainingTime--;
                        Logger2.info(tag,"the door time..."+remainingTime);
                        try
                        {
                            Thread.sleep(1000);
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Clearing timerThread under the lock lets the next open start a fresh
                    // countdown.
                    synchronized (DoorControl.this)
                    {
                        close(door);
                        defaultTime=unlockTime;
                        timerThread=null;
                    }
                }
            });
            timerThread.start();
        }
        else
        {
            if(defaultTime!=unlockTime)
            {
                remainingTime=defaultTime;
                McuCommands.turnOn(door);
            }
        }
        return true;
    }

    public boolean close(final int door)
    {
        McuCommands.turnOff(door);
        return true;
    }
    private Thread timerThread;
    private List<IntPairMessage> reports=new ArrayList<>();

    public void onReport(IntPairMessage message)
    {
        EventBus.getDefault().post(message);
        // A report whose value is 4 also unlocks door 0.
        if(4==message.getValue()) open(0);
        synchronized (this)
        {
            // A report whose first value is already listed overwrites that entry's second value
            // instead of adding a duplicate.
            if(mergeReport(message))
            {
                return;
            }
            reports.add(message);

        }

    }

    public void onFrame(Frame msg)
    {
        switch (msg.getSubtype())
        {
            case 0x03:
            {
                IntPairMessage message=new IntPairMessage();
                byte bs[]=msg.getPayload();
                // Payload bytes are masked with 0xff, so the values range from 0 to 255; for
                // example, byte 0xFE becomes 254.
                message.setFirst(bs[0]&0xff);
                message.setSecond(bs[1]&0xff);
                onReport(message);
            }
            break;
            case 0x04:
            {
                // Subtype 0x04 opens door 0 and posts an EmptyMessage; other subtypes are ignored.
                open(0);
                EventBus.getDefault().post(new EmptyMessage());
            }
        }
    }

    private boolean mergeReport(IntPairMessage message)
    {
        for(int i=0;i<reports.size();i++)
        {
            IntPairMessage m0=reports.get(i);
            if(message.getFirst()==m0.getFirst())
            {
                m0.setSecond(message.getSecond());
                return true;
            }
        }
        return false;
    }

}
