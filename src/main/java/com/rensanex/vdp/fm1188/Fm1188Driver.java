/*
 * Drives an FM1188 chip over a serial port and a few GPIO pins: init stores the port and pin
 * numbers, registers the port and starts a thread that reads it. setConfigs loads "address,value"
 * pairs and starts a background pass. That pass resets the chip, polls a status register until its
 * top bit is set, writes every pair and then switches both outputs off. Register reads are request
 * and reply: readRegister sends commands and then busy-waits on responseReceived, which the reader
 * thread sets through onSerialReceived. The reply bytes travel through the shared receiveBuffer.
 */
package com.rensanex.vdp.fm1188;

import android.content.Context;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.hardware.gpio.GpioControl;
import com.rensanex.general.hardware.serial.SerialDeviceRegistry;
import com.rensanex.general.logutil.HexLog;
import com.rensanex.general.logutil.Logger2;

import java.util.ArrayList;
import java.util.List;

public class Fm1188Driver extends Fm1188Base {
    public class RegisterEntry {
        public short address;
        public short value;
    }

    private final String tag = Fm1188Driver.class.getSimpleName();

    private final String moduleName = "FM1188 Module";
    private final String moduleVersion = "FM1188 Module_V1.01_20181129";
    private final String moduleDescription = "FM1188\u82af\u7247\u9a71\u52a8\uff1b";
    private final String versionNotes = "V1.01: \u521d\u7248\uff1b";
    private final String dependencies = "1.LogUtil_V1.01_20181114.aar\uff1b2.Hardware_V1.01_20181120.aar;3.ToolsUtils_V1.01_20181115.aar4.udpConnect_V1.00_20181129.aar";

    /**
     * Set only by init; loadDefaultConfigs needs it, so init must run before setConfigs(null).
     */
    private Context context;
    private String serialPort = "/dev/ttyS3";
    private int resetPin = 231;
    private int powerPin = 230;
    private int enablePin = 361;

    private final byte writeOpcode = (byte) 0x3B;
    private final byte readOpcode = (byte) 0x37;
    private final byte auxOpcode = (byte)0x6A;
    private final byte statusOpcode = (byte)0x60;
    /**
     * Each poll sleeps 1 ms, so one reply wait lasts about half a second at most.
     */
    private final int maxPollCount = 500;

    private boolean initializing = false;
    private boolean responseReceived = false;
    private byte[] receiveBuffer = new byte[50];
    private int receivedLength = 0;

    private List<RegisterEntry> registerConfigs = new ArrayList<>();

    public Fm1188Driver() {
    }

    private static Fm1188Driver instance = null;

    /**
     * Creates the shared instance lazily under the class lock, so concurrent first callers get the
     * same object.
     */
    public static Fm1188Driver getInstance() {
        synchronized (Fm1188Driver.class) {
            if (instance == null) {
                instance = new Fm1188Driver();
            }
        }
        return instance;
    }

    public void init(Context c, String serialPort, int resetPin, int powerPin, int enablePin){
        this.context = c;
        this.serialPort = serialPort;
        this.resetPin = resetPin;
        this.powerPin = powerPin;
        this.enablePin = enablePin;

        // Called on every init, but the reader thread is created only once and afterwards reads
        // whatever serialPort holds.
        SerialDeviceRegistry.getInstance().register(serialPort, 9600);

        if(readerThread == null) {
            readerThread = new ReaderThread();
            readerThread.start();
        }
    }


    /**
     * A null array falls back to the resource defaults; either way an init pass starts, unless one
     * is already running.
     */
    public void setConfigs(String[] configs){
        if(configs != null){
            registerConfigs = parseConfigs(configs);
        }else{
            loadDefaultConfigs();
        }

        startInit();
    }

    /**
     * Each entry must be exactly "address,value" in hex; a "0x" prefix and spaces are stripped, so
     * " 0x1E3F, 0xFFFF" becomes "1E3F" and "FFFF". Entries with another field count are logged and
     * skipped, and an empty array yields an empty list, so no registers are written.
     */
    private List<RegisterEntry> parseConfigs(String[] configs){
        List<RegisterEntry> entries = new ArrayList<>();
        for(int i = 0; i < configs.length; ++i){
            String[] params = configs[i].split(",");
            if(params.length == 2){
                params[0] = params[0].replace("0x", "");
                params[1] = params[1].replace("0x", "");

                //删除空格
                params[0] = params[0].replace(" ", "");
                params[1] = params[1].replace(" ", "");

                RegisterEntry entry = new RegisterEntry();
                entry.address = ByteHelper.bytesToShort(ByteHelper.fromHex(params[0]), true);
                entry.value = ByteHelper.bytesToShort(ByteHelper.fromHex(params[1]), true);
                entries.add(entry);
            }else{
                Logger2.error(tag, "invalid fm1188 configs:"+configs[i]);
            }
        }
        return entries;
    }

    private void loadDefaultConfigs(){
        String[] array = context.getResources().getStringArray(R.array.A64_fm1188_config);
        registerConfigs = parseConfigs(array);
    }

    /**
     * Exports the pin, makes it an output, then drives it high for true and low for false.
     */
    private void setEnablePin(boolean enable){
        GpioControl.exportPin(enablePin);
        GpioControl.setDirection(enablePin, "out");
        if(enable){
            GpioControl.setValue(enablePin, 1);
        }else{
            GpioControl.setValue(enablePin, 0);
        }
    }

    /**
     * Drives the pin low for on and high for off, then unexports it again.
     */
    public void setPowerPin(boolean on){
        GpioControl.exportPin(powerPin);
        GpioControl.setDirection(powerPin, "out");
        if(on){
            GpioControl.setValue(powerPin, 0);
        }else{
            GpioControl.setValue(powerPin, 1);
        }
        GpioControl.unexportPin(powerPin);
    }

    public void setOutputOne(boolean on){
        // Writing 0x0000 switches the output on and 0xFFFF switches it off, the reverse of what
        // the flag value might suggest.
        Short addr = 0x1e3f;
        if(on){
            writeRegister(addr, (short)0x0000);
        }else{
            writeRegister(addr, Short.valueOf((short)0xFFFF));
        }
    }

    public void setOutputTwo(boolean on){
        Short addr = 0x1e40;
        if(on){
            writeRegister(addr, (short)0x0000);
        }else{
            writeRegister(addr, Short.valueOf((short)0xFFFF));
        }
    }

    public void setLevel(short level){
        writeRegister((short) 0x1e3e, level);
    }

    /**
     * Sends seven bytes: the fixed two-byte header, the write opcode, then the address and the
     * value, each high byte first. Address 0x1E3E with value 0x0005 goes out as FC F3 3B 1E 3E 00
     * 05. The 15-byte buffer is larger than needed; only the first count bytes are sent.
     */
    protected void writeRegister(Short addr, Short value){
        byte[] cmd = new byte[15];
        cmd[0] = (byte) 0xFC;
        cmd[1] = (byte)0xF3;
        cmd[2] = writeOpcode; //类型
        cmd[3] = (byte)((addr >> 8) & 0xFF);
        cmd[4] = (byte)(addr & 0xFF);
        cmd[5] = (byte)((value >> 8) & 0xFF);
        cmd[6] = (byte)(value & 0xFF);

        sendBytes(cmd, 7);
    }

    /**
     * Sends the read command, then two status requests that each return one byte: selector 0x25
     * gives the low byte and 0x26 the high byte. Each reply is awaited by polling
     * responseReceived, and only receiveBuffer[0] is used. With replies 0x34 and then 0x12 the
     * result is 0x1234. A timeout on either request returns 0, which callers cannot tell apart
     * from a register that really holds 0.
     */
    protected short readRegister(short addr){
        byte[] cmd = new byte[15];
        cmd[0] = (byte) 0xFC;
        cmd[1] = (byte)0xF3;
        cmd[2] = readOpcode; //类型
        cmd[3] = (byte)((addr >> 8) & 0xFF);
        cmd[4] = (byte)(addr & 0xFF);

        sendBytes(cmd, 5);

        cmd[0] = (byte) 0xFC;
        cmd[1] = (byte)0xF3;
        cmd[2] = statusOpcode; //类型
        cmd[3] = (byte)0x25;

        // The flag is cleared before sending, so a reply left over from an earlier request does
        // not end the wait.
        responseReceived = false;
        sendBytes(cmd, 4);
        int count = 0;
        while(!responseReceived && count < maxPollCount){
            count++;
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if(count >= maxPollCount){
            Logger2.warn(tag, String.format("FM1188 read reg %x fail!", addr));
            return 0;
        }
        short data;

        data = (short) ((short)receiveBuffer[0] & 0xFF);


        cmd[0] = (byte) 0xFC;
        cmd[1] = (byte)0xF3;
        cmd[2] = statusOpcode; //类型
        cmd[3] = (byte)0x26;
        responseReceived = false;
        sendBytes(cmd, 4);
        count = 0;
        while(!responseReceived && count < maxPollCount){
            count++;
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(count >= maxPollCount){
            Logger2.warn(tag, String.format("FM1188 read reg %x fail!", addr));
            return 0;
        }

        short high;
        high = (short)(receiveBuffer[0] << 8);

        return (short) (high | data);
    }

    /**
     * Holds reset low, sets the power pin on and pulses enable low and then high with one-second
     * waits. It then sets power off and releases reset high after 500 ms. The whole sequence
     * blocks for about 2.7 seconds.
     */
    private void resetChip(){
        try {
            GpioControl.exportPin(resetPin);
            GpioControl.setDirection(resetPin, "out");
            GpioControl.setValue(resetPin, 0);

            setPowerPin(true);
            Thread.sleep(100);

            setEnablePin(false);
            Thread.sleep(1000);
            setEnablePin(true);
            Thread.sleep(1000);

            setPowerPin(false);
            Thread.sleep(500);
            GpioControl.setValue(resetPin, 1);
            GpioControl.unexportPin(resetPin);

            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The initializing flag, checked and set under this object's lock, lets only one pass run at a
     * time; a second call only logs and returns.
     */
    private void startInit(){
        synchronized (this){
            if(initializing){
                Logger2.debug(tag, "FM1188 initting...!");
                return;
            }

            initializing = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.debug(tag, "Start init FM1188...");

                        resetChip();

                        int tryCount = 0;

                        while (true) {
                            short value = readRegister((short) 0x1E3A);
                            // The top bit of the register marks the chip as ready.
                            if ((value & 0x8000) != 0) {
                                Logger2.debug(tag, String.format("FM1188 is ready, start write config value...%x", value));
                                break;
                            }

                            Thread.sleep(1);
                            tryCount++;
                            Logger2.debug(tag, "tryCount:" + tryCount);
                            // Every fifth failed poll resets the chip again, and after 20 failures
                            // the pass gives up without writing any configuration.
                            if (tryCount % 5 == 0) {
                                resetChip();
                            }

                            if (tryCount >= 20) {
                                Logger2.error(tag, "FM1188 init fail!");
                                initializing = false;
                                return;
                            }
                        }

                        // Pairs are written in list order, with no read-back to confirm them.
                        for (int i = 0; i < registerConfigs.size(); ++i) {
                            writeRegister(registerConfigs.get(i).address, registerConfigs.get(i).value);
                        }
                        Thread.sleep(100);

                        initializing = false;
                        Logger2.debug(tag, "FM1188 init done!");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        initializing = false;
                    }

                    // Reached after a successful pass and also after an interrupt, but not after
                    // the 20-try failure, which returns earlier.
                    setOutputOne(false);
                    setOutputTwo(false);

                    Logger2.debug(tag, "0x1E3E = " + readRegister((short)0x1E3e));
                }
            }).start();
        }


    }

    private void sendBytes(byte[] bytes, int count){
        SerialDeviceRegistry.getInstance().write(serialPort, bytes, count);
    }

    /**
     * Copies the received bytes into receiveBuffer and then sets the flag that readRegister is
     * waiting on.
     */
    protected void onSerialReceived(byte[] data, int length){
        HexLog.dump("Serial recv:", data, length);
        System.arraycopy(data, 0, receiveBuffer, 0, length);
        receivedLength = length;
        responseReceived = true;
    }

    private class ReaderThread extends Thread{
        @Override
        public void run() {
            super.run();

            byte[] data = new byte[64];
            // Reads up to 64 bytes per call and passes only non-empty reads on, until the thread
            // is interrupted.
            while(!this.isInterrupted()){
                int readCount = SerialDeviceRegistry.getInstance().read(serialPort, data, data.length);
                if(readCount > 0){
                    onSerialReceived(data, readCount);
                }
            }
        }
    }

    private ReaderThread readerThread = null;
}
