/*
 * Singleton that builds the protocol controller singletons, starts one writer thread and one
 * analyzer thread, and then routes outgoing commands to the writer's handler and raw data to the
 * analyzer's handler. init blocks until both threads expose handlers, so send and sendData can use
 * them without a null check afterwards.
 */
package com.rensanex.vdp.mcu;

import com.rensanex.vdp.mcu.audio_control.AudioControl;
import com.rensanex.vdp.mcu.card.CardReportControl;
import com.rensanex.vdp.mcu.protocol.AnalyzerThread;
import com.rensanex.vdp.mcu.protocol.McuWriteThread;
import com.rensanex.vdp.mcu.door.DoorControl;
import com.rensanex.vdp.mcu.fill_light.FillLightController;
import com.rensanex.vdp.mcu.key.KeyController;

/**
 * MCU命令的集散地
 */
public class McuManager
{
    private static McuManager instance;
    private McuManager()
    {
        init();
    }

    void init()
    {
          // The controller singletons are created here, before either thread starts.
          DoorControl.getInstance();
          CardReportControl.getInstance();
          KeyController.getInstance();
          AudioControl.getInstance();
          FillLightController.getInstance();

        writer=new McuWriteThread();
        reader=new AnalyzerThread();

        writer.start();
        reader.start();
        // wait until both threads have created their handlers
        while(writer.getHandler()==null||reader.getHandler()==null)
        {
            try
            {
                // Polls every millisecond; an interrupt is only logged and the loop keeps waiting.
                Thread.sleep(1);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
    private McuWriteThread writer;
    private AnalyzerThread reader;
    public static McuManager getInstance()
    {
        if(instance==null)
        {
            instance=new McuManager();
        }
        return instance;
    }
    public void send(int command,byte data[])
    {
        writer.getHandler().obtainMessage(command,data).sendToTarget();
    }

    public void sendData(byte[] data)
    {
        // Raw bytes go to the analyzer thread, not the writer, tagged with the what-code 0x1001.
        reader.getHandler().obtainMessage(0x1001,data).sendToTarget();
    }
}
