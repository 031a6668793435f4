/*
 * Collects protocol constants and a flat set of static entry points, each passing its arguments
 * unchanged to one static method of Protocol or AddressDecoder and returning that method's result.
 * Its only state of its own is lastReceived, which is kept in step with Protocol.localDeviceAddr
 * when handleReceived runs. Names here often differ from the target method's, so read the body
 * before relying on a name.
 */
package com.rensanex.general.protocol;

import com.rensanex.general.protocol.bean.FrameDetail;
import com.rensanex.general.protocol.bean.FrameInfo;
import com.rensanex.general.udp.UdpManager;

public class ProtocolFacade extends ProtocolBase {

    public static UdpManager udpSocket;

    public static byte[] broadcastMac = new byte[]{0x31, -1, -1, -1, -1, -1};
    public static byte[] unicastMac = new byte[]{0x12, -1, -1, -1, -1, -1};

    public static String multicastGroupA = "238.0.0.2";
    public static String multicastGroupB = "238.0.0.1";

    public static final byte[] zeroAddressA = new byte[]{0, 0, 0, 0, 0, 1};
    public static final byte[] zeroAddressB = new byte[]{0, 0, 0, 0, 0, 2};

    public static int codeA = 0x02;
    public static int codeB = 0x03;
    public static int codeAck = 0x83;
    /**
     * The dispatcher routes on the literals 8300, 8302, 8303 and 8304 and binds Protocol's port
     * fields, not these, so changing a value here does not change what is received.
     */
    public static int broadcastPort = 8000;
    public static int dataPort = 8300;
    public static int audioPort = 8302;
    public static int rawPort = 8303;


    // Copy of the local device address, refreshed by handleReceived
    public static byte[] lastReceived = new byte[6];


    public static void initUdp(UdpManager udp, byte[] ipAddress) {
        // Registers the sender with Protocol first, then stores ipAddress as the local address
        // through handleReceived.
        Protocol.setSender(udp);
        handleReceived(ipAddress);
    }

    public static void setLocalAddress(String s) {
        // Forwards to Protocol.setAccessPassword, not Protocol.setLocalAddress; handleReceived is
        // the method that sets the local address.
        Protocol.setAccessPassword(s);
    }

    public static void handleReceived(byte[] hex) {
        Protocol.setLocalAddress(hex);
        // Takes whatever array Protocol.localDeviceAddr refers to after the call, while
        // getReceived reads that field on every call, so the two differ if Protocol later points
        // the field at another array.
        lastReceived = Protocol.localDeviceAddr;
    }

    public static byte[] getReceived() {
        return Protocol.localDeviceAddr;
    }

    public static byte[] buildPacket(int pre, String preAddress){
        return Protocol.encodeTypedAddress(pre, preAddress);
    }

    public static String formatWithPrefix(int pre, byte[] preAddress){
        return AddressDecoder.decodeAddressOfType(pre, preAddress);
    }

    public static byte[] encodeString(String str) {
        // encodeString goes to Protocol.encodeAddress, while encodeAddress below goes to
        // Protocol.parseDeviceAddress; these are two separate conversions.
        return Protocol.encodeAddress(str);
    }

    public static String decodeToString(byte[] address) {
        return Protocol.decodeDeviceAddress(address);
    }

    public static byte[] encodeAddress(String str) {
        return Protocol.parseDeviceAddress(str);
    }

    public static String formatHex(byte[] hex) {
        // formatWithPrefix and formatHex go to AddressDecoder rather than Protocol; decodeToString
        // is the decoder that goes through Protocol.
        return AddressDecoder.decodeAddress(hex);
    }

    /**
     * From here on, each method passes all its arguments in the same order to a differently named
     * Protocol method; parameter names such as _controlCode_Media only label the int that is
     * passed through.
     */
    public static void buildFrame(byte[] data, String cmd, int pre, int postfix, int mode, boolean bool, byte[] _destMacAddr) {
        Protocol.sendCallAsk(data, cmd, pre, postfix, mode, bool, _destMacAddr);
    }

    public static void sendCommand(byte[] data, String lightID, int _controlCode_MoniDevice) {
        Protocol.sendMonitorReply(data, lightID, _controlCode_MoniDevice);
    }

    public static void sendQuery(byte[] data, String button, int _controlCode_TransDevice) {
        Protocol.sendTransferReply(data, button, _controlCode_TransDevice);
    }

    public static void sendSetting(byte[] data, String addr, int _controlCode_Scene) {
        Protocol.sendHandAsk(data, addr, _controlCode_Scene);
    }

    public static void sendControl(byte[] data, String addr, int _controlCode_Media) {
        Protocol.sendHandReply(data, addr, _controlCode_Media);
    }

    public static void sendNotify(byte[] data, String addr, int _controlCode_AlarmArea) {
        Protocol.sendHandUpReply(data, addr, _controlCode_AlarmArea);
    }

    public static void sendWithLength(byte[] data, String addr, int _controlCode_TimeCount, int pre) {
        Protocol.sendHandUpAsk(data, addr, _controlCode_TimeCount, pre);
    }

    public static void sendReport(byte[] data, String macAddr, int _controlCode_HyperTransDevice) {
        Protocol.sendPickReply(data, macAddr, _controlCode_HyperTransDevice);
    }

    public static void sendAck(byte[] data, String address, int _controlCode_AddAlarmArea) {
        Protocol.sendBusy(data, address, _controlCode_AddAlarmArea);
    }

    public static void sendRepeated(byte[] data, String macAddr, int _controlCode_SubAlarmArea, int pre) {
        Protocol.sendTimeCountSyncReply(data, macAddr, _controlCode_SubAlarmArea, pre);
    }

    public static void sendStatus(byte[] data, String address, int _controlCode_ClearAlarmArea) {
        Protocol.sendCallSuspendReply(data, address, _controlCode_ClearAlarmArea);
    }

    public static void sendConfig(byte[] data, String address, int _controlCode_AlarmTrigger) {
        Protocol.sendCallRecoverReply(data, address, _controlCode_AlarmTrigger);
    }

    public static void sendHeartbeat(byte[] data, String address, int _controlCode_HeartBeat) {
        Protocol.sendCallTurnReply(data, address, _controlCode_HeartBeat);
    }

    public static void sendExtended(byte[] data, String callerAddr, int pre, int postfix, int mode, boolean bool, byte[] _destMacAddr) {
        Protocol.sendInterceptCallAsk(data, callerAddr, pre, postfix, mode, bool, _destMacAddr);
    }

    public static <T extends FrameDetail> void sendBean(byte[] data, String address, int _controlCode_RayLight, T bean) {
        // The bound on T only restricts what callers may pass; the bean reaches
        // Protocol.sendBeanPacket as is, and sendAltBean below does the same with a FrameInfo
        // bound.
        Protocol.sendBeanPacket(data, address, _controlCode_RayLight, bean);
    }

    public static <T extends FrameInfo> void sendAltBean(byte[] data, String dn_macAddress, int _controlCode_Music, T bean) {
        Protocol.sendAltBeanPacket(data, dn_macAddress, _controlCode_Music, bean);
    }

    public static void sendRaw(byte[] data, String macAddr, int _function_Device, byte[] cmd) {
        Protocol.sendDoorCommand(data, macAddr, _function_Device, cmd);
    }

    public static void sendPayload(byte[] data, String callerAddr, int pre, int addition) {
        Protocol.sendUnlockReply(data, callerAddr, pre, addition);
    }

    public static void sendComplex(byte[] data, String callerAddr, byte pre, byte[] dataA, byte[] dataB) {
        // pre is a byte here, unlike the int prefixes of the other send methods.
        Protocol.sendSecureRequest(data, callerAddr, pre, dataA, dataB);
    }
}
