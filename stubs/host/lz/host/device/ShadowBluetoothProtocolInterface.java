/*
 * Stand-in for libprotocol-lib behind com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface:
 * composes and parses the RS-485 frames of the BLE maintenance module (command 0x80), the exit
 * reader and the entry controller (command 0x81). Frame: 0xBD, length (frame length - 3), command,
 * 4 address bytes of the side that starts the exchange, 4 of the other side, function code, content,
 * checksum (lz.protocol.util.CalculateUtil). Content here: a single number is one byte; strings and
 * records are UTF-8 text, fields separated by ',' (a model's fields in declaration order) and
 * records by ';'. Only the calls the program makes are given.
 */
package lz.host.device;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.AddressInfo;
import com.alvator.bluetoothprotocol_android.model.BrightVolumeInfo;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.alvator.bluetoothprotocol_android.model.EquipmentInfoModel;
import com.alvator.bluetoothprotocol_android.model.EquitmentType;
import com.alvator.bluetoothprotocol_android.model.MoreEqInfo;
import com.alvator.bluetoothprotocol_android.model.NetWorkModel;
import com.alvator.bluetoothprotocol_android.model.ScreenOffTimeInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lz.protocol.util.ByteUtil;
import lz.protocol.util.CalculateUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BluetoothProtocolInterface.class)
public class ShadowBluetoothProtocolInterface {
    private static final int UNIT = 0x80;
    private static final int DEVICE = 0x81;

    // ---- BLE maintenance module (UnitDeviceBluetoothCtrl); its frames carry no addresses ----

    /** 1 when the frame is whole and of the given function (UnitDeviceBluetoothCtrl takes 1 as valid). */
    @Implementation
    protected int VerifyMessage(byte[] data, byte type) {
        boolean whole = data.length >= 13 && (data[1] & 0xFF) == data.length - 3
                && (byte) CalculateUtil.calculaterchecksum(data, data.length - 1) == data[data.length - 1];
        return whole && data[11] == type ? 1 : 0;
    }

    @Implementation
    protected byte[] composeOperationResultMessage(byte type, int length) {
        return frame(UNIT, "", "", type, (byte) length);
    }

    @Implementation
    protected String login_receive(byte[] data, int type) {
        return text(data);
    }

    @Implementation
    protected byte[] composeSerialNumberEq(String serialNumber) {
        return frame(UNIT, "", "", 0x02, join(serialNumber));
    }

    @Implementation
    protected byte[] composeNetworkTypeMessage_eq(NetWorkModel info, int length) {
        return frame(UNIT, "", "", 0x03, join(info));
    }

    @Implementation
    protected NetWorkModel queryNetworkType_receive(byte[] data, int type, int msgType) {
        return fill(new NetWorkModel(), fields(text(data)));
    }

    @Implementation
    protected byte[] composeMoreEqInfoMessage(MoreEqInfo info) {
        return frame(UNIT, "", "", 0x05, join(info));
    }

    @Implementation
    protected byte[] composeEqInfoMessage(EquipmentInfoModel info) {
        return frame(UNIT, "", "", 0x06, join(info));
    }

    @Implementation
    protected byte[] composeScreenOffTime(String startTimeH, String startTimeM, String endTimeH, String endTimeM) {
        return frame(UNIT, "", "", 0x07, join(startTimeH + ":" + startTimeM + "," + endTimeH + ":" + endTimeM));
    }

    @Implementation
    protected ScreenOffTimeInfo extractScreenOffTime_eq(byte[] data, int type) {
        return fill(new ScreenOffTimeInfo(), fields(text(data)));
    }

    /** Content: delay time, lock type (parseLockType's caller reads the lock type at [1]). */
    @Implementation
    protected byte[] composeLockType(int lockType, int delayTime) {
        return frame(UNIT, "", "", 0x09, (byte) delayTime, (byte) lockType);
    }

    @Implementation
    protected byte[] parseLockType(byte[] data, int type) {
        return Arrays.copyOfRange(data, 12, data.length - 1);
    }

    @Implementation
    protected byte[] composeSetBrightness(ArrayList<BrightVolumeInfo> dayAndNight, int forceInfo) {
        return frame(UNIT, "", "", 0x0B, join(dayAndNight.toArray()));
    }

    @Implementation
    protected ArrayList<BrightVolumeInfo> parseBrightness(byte[] sceenMsg, int sceenMsgLength, int type) {
        return infos(sceenMsg);
    }

    @Implementation
    protected byte[] composeSetVolume(ArrayList<BrightVolumeInfo> dayAndNight, int forceInfo) {
        return frame(UNIT, "", "", 0x0D, join(dayAndNight.toArray()));
    }

    @Implementation
    protected ArrayList<BrightVolumeInfo> parseVolume(byte[] sceenMsg, int sceenMsgLength, int type) {
        return infos(sceenMsg);
    }

    @Implementation
    protected byte[] composeEquitmentType(EquitmentType equitmentType, int length) {
        return frame(UNIT, "", "", 0x13, join(equitmentType));
    }

    @Implementation
    protected EquitmentType parseEquitmentType(byte[] data, int offset, int type) {
        return fill(new EquitmentType(), fields(text(data)));
    }

    @Implementation
    protected byte[] composeSetAddress(String nativeAdd, String destAdd, int type) {
        return frame(UNIT, "", "", 0x15, join(nativeAdd, destAdd));
    }

    @Implementation
    protected AddressInfo parseAddress(byte[] data, int type) {
        String[] fields = fields(text(data));
        return new AddressInfo(fields[0], fields[1]);
    }

    // ---- exit reader (GoOutDeviceProtocolCtr) ----

    /** The reply to a frame the reader started: the reader's address first. */
    @Implementation
    protected byte[] composeCommonReply(String nativeAddr, String dstAddr, byte type, byte result) {
        return frame(DEVICE, dstAddr, nativeAddr, type, result);
    }

    @Implementation
    protected byte[] composeGoOutOpenDoorResultProtocol(String nativeAddr, String dstAddr, int result) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x03, (byte) result);
    }

    @Implementation
    protected byte[] composeGoOutSetSwipCardType(String nativeAddr, String dstAddr, int swipType) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x04, (byte) swipType);
    }

    @Implementation
    protected byte[] composeGoOutGetBluetoothMac(String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x05);
    }

    @Implementation
    protected String parseGoOutBluetoothMac(String nativeAdd, byte[] data) {
        return text(data);
    }

    @Implementation
    protected int parseCommonResult(String nativeAdd, byte[] data) {
        return data[12];
    }

    // ---- entry controller (enterInto); the address arguments as the callers pass them ----

    @Implementation
    protected byte[] composeEnterIntoAddSingleCard(EnterIntoCardInfo card, String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x21, join(card));
    }

    @Implementation
    protected byte[] composeEnterIntoModifyCard(EnterIntoCardInfo card, String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x23, join(card));
    }

    @Implementation
    protected byte[] composeEnterIntoDeleteSingleCard(String cardNo, String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x22, join(cardNo));
    }

    /** Content: the package number, then the cards. */
    @Implementation
    protected byte[] composeEnterIntoAddCard(int type, ArrayList<EnterIntoCardInfo> roomCardLsit, String nativeAddr, String dstAddr) {
        List<Object> records = new ArrayList<Object>(roomCardLsit);
        records.add(0, type);
        return frame(DEVICE, nativeAddr, dstAddr, 0x20, join(records.toArray()));
    }

    @Implementation
    protected byte[] composeEnterIntoQueryCardInfo(int data, int amount, String cardNo, String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x24, join(data + "," + amount + "," + cardNo));
    }

    @Implementation
    protected byte[] composeEnterIntoQueryCardAmount(String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x25);
    }

    @Implementation
    protected byte[] composeEnterIntoIsSupportLift(String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x26);
    }

    @Implementation
    protected byte[] composeEnterIntoTimeCalibration(String time, String nativeAddr, String dstAddr) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x27, join(time));
    }

    @Implementation
    protected byte[] composeEnterIntoSetSwipCardType(String nativeAddr, String dstAddr, int swipType) {
        return frame(DEVICE, nativeAddr, dstAddr, 0x29, (byte) swipType);
    }

    // ---- frame and content ----

    private static byte[] frame(int command, String first, String second, int function, byte... content) {
        byte[] frame = new byte[content.length + 13];
        frame[0] = (byte) 0xBD;
        frame[1] = (byte) (frame.length - 3);
        frame[2] = (byte) command;
        System.arraycopy(address(first), 0, frame, 3, 4);
        System.arraycopy(address(second), 0, frame, 7, 4);
        frame[11] = (byte) function;
        System.arraycopy(content, 0, frame, 12, content.length);
        frame[frame.length - 1] = (byte) CalculateUtil.calculaterchecksum(frame, frame.length - 1);
        return frame;
    }

    /** An address string of 8 hex digits as 4 bytes (missing digits are 0). */
    private static byte[] address(String hex) {
        byte[] address = new byte[4];
        byte[] bytes = ByteUtil.hexStrToBytes(hex);
        if (bytes != null) {
            System.arraycopy(bytes, 0, address, 0, Math.min(4, bytes.length));
        }
        return address;
    }

    /** Records joined by ';'; a string or number is itself, a model its fields joined by ','. */
    private static byte[] join(Object... records) {
        StringBuilder text = new StringBuilder();
        for (Object record : records) {
            if (text.length() > 0) {
                text.append(';');
            }
            if (record == null || record instanceof String || record instanceof Number) {
                text.append(record);
                continue;
            }
            StringBuilder fields = new StringBuilder();
            for (Field field : modelFields(record.getClass())) {
                fields.append(fields.length() > 0 ? "," : "").append(get(field, record));
            }
            text.append(fields);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String text(byte[] frame) {
        return new String(frame, 12, frame.length - 13, StandardCharsets.UTF_8);
    }

    private static String[] fields(String text) {
        return text.split(",", -1);
    }

    private static ArrayList<BrightVolumeInfo> infos(byte[] frame) {
        ArrayList<BrightVolumeInfo> infos = new ArrayList<>();
        for (String record : text(frame).split(";")) {
            String[] f = fields(record);
            infos.add(new BrightVolumeInfo(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]), Integer.parseInt(f[5]),
                    Integer.parseInt(f[6]), Integer.parseInt(f[7])));
        }
        return infos;
    }

    private static List<Field> modelFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the model's fields, in declaration order, from the values given. */
    private static <T> T fill(T model, String[] values) {
        List<Field> fields = modelFields(model.getClass());
        try {
            for (int i = 0; i < values.length && i < fields.size(); i++) {
                Class<?> type = fields.get(i).getType();
                String value = values[i];
                fields.get(i).set(model, type == String.class ? value : type == boolean.class ? (Object) Boolean.parseBoolean(value)
                        : type == byte.class ? (Object) (byte) Integer.parseInt(value) : (Object) Integer.parseInt(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }
}
