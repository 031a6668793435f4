/*
 * Door-station SDK entry point that binds the device to a protocol address, wires UDP message
 * handlers and exposes hardware controls. init chooses a start-up path from encryptEnabled. The
 * direct path sets the address and subscribes the handlers at once. The encrypted path first
 * brings up the MCU, audio and video helpers, and does the same wiring later inside the encryption
 * callback. Both paths need setLocalAddr to fill localAddress and localIp before
 * UdpProtocolDispatcher is initialised, while the door, brightness, fill-light and reboot calls
 * act only when encryptEnabled is true and otherwise log an error.
 */
package com.rensanex.vdp.talkback_os;

import android.content.Context;
import android.util.Log;

import com.rensanex.general.audio.AudioEngine;
import com.rensanex.general.audio.SoundManager;
import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.ProtocolFacade;
import com.rensanex.general.protocol.UdpProtocolDispatcher;
import com.rensanex.general.udp.UdpManager;
import com.rensanex.general.video.VideoServer;
import com.rensanex.vdp.fm1188.Fm1188Driver;
import com.rensanex.vdp.mcu.audio_control.AudioControl;
import com.rensanex.vdp.mcu.door.DoorControl;
import com.rensanex.vdp.mcu.encrypt.EncryptControl;
import com.rensanex.vdp.mcu.fill_light.FillLightController;
import com.rensanex.vdp.mcu.audio_control.PowerAmplifierSwitch;
import com.rensanex.vdp.mcu.system.SystemControl;
import com.rensanex.vdp.talkback_os.audio.TalkBackInitializer;
import com.rensanex.vdp.talkback_os.unlock.UnlockHandler;
import com.rensanex.vdp.talkback_os.hardware.HardwareConfig;
import com.rensanex.vdp.talkback_os.manager.ManagerBusiness;
import com.rensanex.vdp.talkback_os.mcu.McuBusiness;
import com.rensanex.vdp.talkback_os.mac.MacBurnManager;
import com.rensanex.vdp.talkback_os.video.VideoControl;
import com.rensanex.vdp.talkback_os.video.VideoInitializer;
import com.rensanex.www.systemservera.SystemServerManager;

public class GvsSdk_OS extends OsModuleBase{
    /**
     * Six-byte local protocol address; setLocalAddr overwrites all six bytes in place, and the
     * same array is handed to ProtocolFacade.initUdp.
     */
    private byte[] localAddress = {0x32, (byte) 0x01, 0x01, 0x0, 0x01, 0x0};
    /**
     * Hex text of localAddress, filled in by setLocalAddr and then used to initialise
     * UdpProtocolDispatcher.
     */
    private String localIp = "";

    public static final String DEV_DOORSTATION_STR = "DOORSTATION";
    public static final String DEV_MINIOS_STR = "MINIOS";
    public static final String DEV_PERIMETERGATE_STR = "PERIMETERGATE";
    public static final String DEV_INDOORPHONE_STR = "IS";
    public static final String DEV_GUARDUINT_STR = "GUARDUINT";
    public static final String DEV_GUARD_STR = "GUARD";

    private static GvsSdk_OS instance;

    private String moduleTag = GvsSdk_OS.class.getSimpleName();

    private final String name = "GvsSdk_OS";
    private final String version = "GvsSdk_OS_V1.01_20181224";
    private final String describe = "门口机sdk，提供门口机相关功能；";
    private final String releaseLog = "V1.01: 初版；\n";
    private final String dependencies = "1.LogUtil_V1.01_20181114.aar" +
            "2.Audio_V1.01_20181126.aar" +
            "3.encryptutils_1.00_20181122.aar " +
            "4.ExTimer_V1.01_20181119.aar" +
            "5.protocol_V1.00_20181128.aar" +
            "6.ToolsUtils_V1.01_20181115.aar" +
            "7.udpConnect_V1.00_20181123.aar" +
            "8.Video_V1.01_20181123.aar" +
            "9.OS_SDK_AUZ_V1.00_20200623.aar";

    /**
     * Creates the single instance lazily under the class lock; the constructor is private, so this
     * is the only way to get one.
     */
    public static GvsSdk_OS getInstance() {
        synchronized (GvsSdk_OS.class) {
            if (instance == null)
                instance = new GvsSdk_OS();
        }
        return instance;
    }

    private GvsSdk_OS() {
    }

    @Override
    public void enableModuleDebug(boolean show) {
        Logger2.debug(moduleTag, "enableModuleDebug-->" + show);
    }

    /**
     * Returns false for null input or when encodeAddress returns null. The encoded address must
     * hold at least six bytes, otherwise System.arraycopy throws.
     */
    public boolean setLocalAddr(String addr) {
        if (addr == null)
            return false;

        byte[] address = ProtocolFacade.encodeAddress(addr);
        if (address != null) {
            System.arraycopy(address, 0, localAddress, 0, 6);
            ProtocolFacade.handleReceived(localAddress);
            localIp = ProtocolFacade.formatHex(localAddress);

            //save IP
            if (encryptEnabled) {
                MacBurnManager.getInstance(context).saveSetting("ip", localIp);
                SystemServerManager.getInstance(context).applyEthernetConfig();
            }

            return true;
        } else
            return false;
    }

    /**
     * Converts an id to the same hex form that setLocalAddr stores, without changing any local
     * state; null input or an id that cannot be encoded gives null.
     */
    public String changeIdToIp(String id) {
        if (id == null)
            return null;

        byte[] address = ProtocolFacade.encodeAddress(id);
        if (address != null) {
            return ProtocolFacade.formatHex(address);
        } else
            return null;
    }

    private Context context = null;
    /**
     * Chooses the start-up path in init and gates the hardware control methods; it starts out
     * false.
     */
    private boolean encryptEnabled = false;
    public int init(Context context, String addr) {
        if (encryptEnabled) {
            return initEncrypted(context, addr);
        } else {
            return initDirect(context, addr);
        }
    }



    /**
     * Returns 0 as soon as encryption has been started. The address, dispatcher and handler wiring
     * run later inside the callback, and only when encryption reports success, so the return value
     * reflects only the argument check.
     */
    private int initEncrypted(final Context context, final String addr) {
        if (addr == null || context == null) {
            return -1;
        }

        this.context = context;

        // The MCU is initialised from the MCU_DeviceName and MCU_Pin hardware settings before
        // encryption is started.
        McuBusiness.getInstance().init(context, HardwareConfig.getInstance().findValue(context, "MCU_DeviceName"),
                HardwareConfig.getInstance().findIntValue(context, "MCU_Pin"), (byte) 82);

        MacBurnManager.getInstance(context);

        TalkBackInitializer.getInstance().init(context);
        VideoInitializer.getInstance().init(context);

        EncryptControl.getInstance().startEncrypt(new EncryptControl.Callback2() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    Log.d(moduleTag, "encrypt success，SDK authorization...");

                    // setLocalAddr has to succeed first because the dispatcher is initialised with
                    // the localIp it produces; if it fails, no handler is subscribed.
                    if (setLocalAddr(addr)) {

                        UdpProtocolDispatcher.getInstance().init(localIp, null);

                        // Routes incoming messages to singleton handlers by type byte: 3, 4 and 7
                        // on the data port and 0 on the audio port.
                        UdpProtocolDispatcher.getInstance().subscribe((byte) 3, ProtocolFacade.dataPort,
                                TalkBackBusiness.class.getSimpleName(),
                                TalkBackBusiness.getInstance());

                        UdpProtocolDispatcher.getInstance().subscribe((byte) 4, ProtocolFacade.dataPort,
                                UnlockHandler.class.getSimpleName(),
                                UnlockHandler.getInstance());

                        UdpProtocolDispatcher.getInstance().subscribe((byte) 0, ProtocolFacade.audioPort,
                                AudioBusiness.class.getSimpleName(),
                                AudioBusiness.getInstance());

                        UdpProtocolDispatcher.getInstance().subscribe((byte) 7, ProtocolFacade.dataPort,
                                ManagerBusiness.class.getSimpleName(),
                                ManagerBusiness.getInstance());

                        //映射网络模块
                        ProtocolFacade.initUdp(UdpManager.getInstance(), localAddress);
                        TalkBackBusiness.getInstance();
                    }
                } else {
                    Log.e(moduleTag, "encrypt fail！");
                }
            }
        });

        return 0;
    }

    /**
     * Returns -1 for a null context or address, or when the address cannot be encoded, and returns
     * 0 once the handlers are subscribed and UDP is set up.
     */
    private int initDirect(Context context, String addr) {
        if (addr == null || context == null) {
            return -1;
        }

        if (setLocalAddr(addr)) {

            UdpProtocolDispatcher.getInstance().init(localIp, null);

            UdpProtocolDispatcher.getInstance().subscribe((byte) 3, ProtocolFacade.dataPort,
                    TalkBackBusiness.class.getSimpleName(),
                    TalkBackBusiness.getInstance());

            UdpProtocolDispatcher.getInstance().subscribe((byte) 4, ProtocolFacade.dataPort,
                    UnlockHandler.class.getSimpleName(),
                    UnlockHandler.getInstance());

            UdpProtocolDispatcher.getInstance().subscribe((byte) 0, ProtocolFacade.audioPort,
                    AudioBusiness.class.getSimpleName(),
                    AudioBusiness.getInstance());

            UdpProtocolDispatcher.getInstance().subscribe((byte) 7, ProtocolFacade.dataPort,
                    ManagerBusiness.class.getSimpleName(),
                    ManagerBusiness.getInstance());

            //映射网络模块
            ProtocolFacade.initUdp(UdpManager.getInstance(), localAddress);
            // These getInstance calls create the audio engine, video server and talk-back
            // singletons up front.
            AudioEngine.getInstance();
            VideoServer.getInstance();
            TalkBackBusiness.getInstance();

            return 0;
        } else {
            return -1;
        }
    }

    //=========================================================================================================
    // available methods
    //=========================================================================================================

    /**
     * 打开锁
     */
    public boolean openDoor(int index) {
        // Door control works only with the encrypted set-up; otherwise false is returned after
        // logging.
        if (encryptEnabled) {
            return DoorControl.getInstance().open(index);
        } else {
            Logger2.error(moduleTag, "openDoor-->unsupport!");
            return false;
        }
    }

    /**
     * 读取亮度值
     */
    public int getBrightnessValue() {
        if (encryptEnabled) {
            return VideoControl.readLuminance();
        } else {
            Logger2.error(moduleTag, "getBrightnessValue-->unsupport!");
            return 0;
        }
    }

    /**
     * 灯光控制
     */
    public void fillLightControl(boolean open) {
        if (encryptEnabled) {
            if (open) {
                FillLightController.getInstance().turnOn();
            } else {
                FillLightController.getInstance().turnOff();
            }
        } else {
            Logger2.error(moduleTag, "fillLightControl-->unsupport!");
        }
    }

    /**
     * 系统重启
     */
    public void reboot() {
        if (encryptEnabled) {
            SystemControl.getInstance().reboot();
        } else {
            Logger2.error(moduleTag, "reboot-->unsupport!");
        }
    }

    /**
     * Passes the string straight to ProtocolFacade.setLocalAddress; nothing else here changes.
     */
    public void setAccessPassword(String addr) {
        ProtocolFacade.setLocalAddress(addr);
    }

    public void setCameraId(int id) {
        VideoServer.getInstance().setCameraId(id);
    }


    /**
     * 协议透传
     */
    public void linkLift(byte[] sourceAddress, String source_ip, byte functionCode,
                         byte[] flag, byte[] data) {
        ProtocolFacade.sendComplex(sourceAddress, source_ip, functionCode, flag, data);

    }

    /**
     * Parses the address string with ProtocolFacade.encodeAddress, then sends exactly as the byte[]
     * overload does.
     */
    public void linkLift(String sourceAddress, String source_ip, byte functionCode,
                         byte[] flag, byte[] data) {
        ProtocolFacade.sendComplex(ProtocolFacade.encodeAddress(sourceAddress), source_ip, functionCode, flag, data);

    }

    /**
     * 整形数据转字节数据
     */
    public byte[] intToByteLift(int num) {
        return ByteHelper.bitMask(num);

    }


    /**
     * 将地址字符串转换为字节数据
     */
    public byte[] indoorPhoneAddrStrChange(String address) {
        return ProtocolFacade.buildPacket(97, address);
    }

    /**
     * The volume is narrowed to a short before it reaches the driver, so values outside the short
     * range wrap around.
     */
    public void setSpkVolume(int value){
        Fm1188Driver.getInstance().setLevel((short) value);
    }

    /**
     * Opens the power amplifier before setting the driver's output-one flag to false; paDisable
     * undoes these two steps in reverse order.
     */
    public void paEnable(){
        AudioControl.getInstance().setPowerAmplifier(PowerAmplifierSwitch.OPEN);
        Fm1188Driver.getInstance().setOutputOne(false);
    }

    public void paDisable(){
        Fm1188Driver.getInstance().setOutputOne(true);
        AudioControl.getInstance().setPowerAmplifier(PowerAmplifierSwitch.CLOSE);
    }

    public void paly(int source) {
        // Plays the given source through SoundManager with the context stored by initEncrypted.
        SoundManager.getInstance().play(context, source, false, 2, 0);
    }
    public void stop(int id){
        SoundManager.getInstance().stopChannel(id);
    }

    /**
     * The getters below return the fixed name, version, description, release log and dependency
     * strings declared in the fields above.
     */
    @Override
    public String getModuleDescribe() {
        return describe;
    }

    @Override
    public String getModuleName() {
        return name;
    }

    @Override
    public String getModuleReleaseLog() {
        return releaseLog;
    }

    @Override
    public String getModuleVersion() {
        return version;
    }

    @Override
    public String getMoudleDependencies() {
        return dependencies;
    }
}
