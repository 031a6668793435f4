/*
 * Runs a three-step challenge handshake with the MCU as a state machine. startEncrypt moves from
 * IDLE to REQUESTED and requests a challenge. A subtype 0x02 frame moves to VERIFYING after the
 * key and the current time are sent, a matching 0x03 frame moves to CONFIRMING, and 0x04 returns
 * to IDLE and reports success. Each step arms a 1500 ms Timer whose expiry resets the state to
 * IDLE and reports failure through the shared Callback2.
 */
package com.rensanex.vdp.mcu.encrypt;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.encrypt.GVS_Encrypt;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.protocol.McuCommands;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.message.PayloadMessage;

import java.util.Timer;
import java.util.TimerTask;

public class EncryptControl extends ProtocolBase<PayloadMessage>
{
    private static EncryptControl instance;
    private static String tag=EncryptControl.class.getSimpleName();
    private EncryptControl()
    {
        super();
    }

    public static EncryptControl getInstance()
    {
        if (instance == null)
        {
            instance = new EncryptControl();
        }
        return instance;
    }
    private final int STATE_IDLE=0x00;
    private final int STATE_REQUESTED=0x01;
    private final int STATE_VERIFYING=0x02;
    private final int STATE_CONFIRMING=0x03;
    /**
     * Static, so the callback from the latest accepted startEncrypt receives every result.
     */
    private static Callback2 callback=null;
    private Timer timer=null;
    private byte[] sendKey=new byte[8];
    private byte[] expectedKey=new byte[8];

    public interface Callback2
    {
        void onResult(boolean success);
    }

    private int state=STATE_IDLE;

    public void onResponse(PayloadMessage msg)
    {
        // A frame that arrives in the wrong state matches none of the three checks and is ignored.
        if(msg.getValue()==0x02&&state==STATE_REQUESTED)
        {
            // Cancelling the pending timeout first keeps it from reporting failure after this step
            // has succeeded.
            if(timer!=null)
            {
                timer.cancel();
                timer=null;
            }
            long now=System.currentTimeMillis();
            // The current time in milliseconds is captured as bytes, sent to the MCU, and also
            // encrypted into expectedKey for the next step's comparison.
            byte bs[]=ByteHelper.longToBytes(now);
            GVS_Encrypt.encrypt(msg.getPayload(),sendKey);
            sendKeyBytes(sendKey);
            try
            {
                // A 2 ms pause separates the key send from the time send.
                Thread.sleep(2);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            sendTimeBytes(bs);
            GVS_Encrypt.encrypt(bs,expectedKey);
            timer=new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Logger2.info(tag,"MCU 返回密文超时");
                    state=STATE_IDLE;
                    if(callback!=null)
                    {
                        callback.onResult(false);
                    }
                }
            },1500);
            state=STATE_VERIFYING;
        }
        if(msg.getValue()==0x03&&state==STATE_VERIFYING)
        {
            if(timer!=null)
            {
                timer.cancel();
                timer=null;
            }
            // The 0x03 payload must equal expectedKey in length and in every byte, or the
            // handshake fails at once.
            if(!matches(msg.getPayload(),expectedKey))
            {
                Logger2.error(tag,"密文校验不成功...");
                state=STATE_IDLE;
                if(callback!=null) callback.onResult(false);
                return;
            }
            timer=new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Logger2.error(tag,"厂商代码返回超时...");
                    state=STATE_IDLE;
                    if(callback!=null)
                    {
                        callback.onResult(false);
                    }
                }
            },1500);
            state=STATE_CONFIRMING;
        }
        if(msg.getValue()==0x04&&state==STATE_CONFIRMING)
        {
            if(timer!=null)
            {
                timer.cancel();
                timer=null;
            }
            state=STATE_IDLE;
            if(callback!=null) callback.onResult(true);

        }
    }

    private void sendKeyBytes(byte[] bs)
    {
        McuCommands.sendData(bs);

    }
    private void sendTimeBytes(byte[] bs)
    {
        McuCommands.sendConfig(bs);
    }
    /**
     * Returns false for null or length-mismatched arrays; two 8-byte arrays that differ only in
     * the last byte give false at i=7.
     */
    private boolean matches(byte[] a,byte[]b)
    {
        if(a==null||b==null||a.length!=b.length)
        {
            return false;
        }
        for(int i=0;i<a.length;i++)
        {
            if(a[i]!=b[i])
            {
                return false;
            }
        }
        return true;

    }

    public void onFrame(Frame f)
    {
        // Wraps the frame's payload and subtype so that onResponse can dispatch on the subtype.
        PayloadMessage msg=new PayloadMessage();
        msg.setPayload(f.getPayload());
        msg.setValue(f.getSubtype());
        onResponse(msg);
    }
    public void startEncrypt(Callback2 cb)
    {
        // A call while a handshake is in progress only logs a warning; the given callback is not
        // stored and receives no result.
        if(state==STATE_IDLE)
        {
            callback=cb;
            timer=new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Logger2.error(tag,"请求的随机数返回超时...");
                    state=STATE_IDLE;
                    if(callback!=null)
                    {
                        callback.onResult(false);
                    }
                }
            },1500);

            // The state becomes REQUESTED before requestStatus, so the 0x02 reply passes the state
            // check.
            state=STATE_REQUESTED;
            McuCommands.requestStatus();
        }
        else
        {
            Logger2.warn(tag, "dev encrypt is busy now!");
        }
    }
}
