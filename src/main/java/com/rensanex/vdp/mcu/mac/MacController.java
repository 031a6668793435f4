/*
 * Keeps the MAC address reported by the MCU. Creating the single instance sends a MAC request,
 * FrameAnalyzer routes type 10 answers to handleFrame, and handleMac stores the address and posts
 * it on the EventBus when the subtype is 130.
 */
package com.rensanex.vdp.mcu.mac;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.message.MacMessage;
import com.rensanex.vdp.mcu.protocol.McuCommands;

import org.greenrobot.eventbus.EventBus;

/**
 * MAC address controller.
 */
public class MacController extends ProtocolBase<MacMessage> {
    private static final String DEFAULT_MAC="FF:FF:FF:FF:FF:FF";
    /**
     * Holds the last MAC accepted by handleMac and starts at DEFAULT_MAC until a reply arrives.
     */
    private static String mac=DEFAULT_MAC;
    private static MacController instance;

    public static MacController getInstance() {
        if (instance == null) {
            instance = new MacController();
        }
        return instance;
    }

    /**
     * Because of this, the first getInstance call sends requestMac to the device.
     */
    private MacController() {
        requestMacAddress();
    }

    public void handleMac(MacMessage macMessage) {
        if (macMessage.getValue()==130){
            Logger2.info("MACControl", "MAC:" + macMessage.getMac());
            mac=macMessage.getMac();
            EventBus.getDefault().post(macMessage);
        }
    }

    public void handleFrame(Frame frame) {
        byte[] data=frame.getPayload();
        // This is a local variable; the static field changes only in handleMac.
        String mac=ByteHelper.toHex(data,":");
        MacMessage macMessage=new MacMessage(mac);
        macMessage.setValue(frame.getSubtype());
        handleMac(macMessage);
    }

    private void requestMacAddress() {
        McuCommands.requestMac();
    }
}
