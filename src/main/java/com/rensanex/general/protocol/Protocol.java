/*
 * Builds the binary UDP frames this device sends to other devices, and converts 6-byte device
 * addresses to and from "TYPE:part-part" strings. Every send method except the two bean senders
 * calls writeHeader. writeHeader lays down the shared header, the destination, the local address,
 * a random value with its encrypted form, and a category/type pair. The send method then appends a
 * small fixed payload and hands the 1500-byte buffer to sendPacket. All state is static and
 * shared, and header, localDeviceAddr, the port numbers and sender are read at each send. So
 * setAccessPassword or setHeader, setLocalAddress and setSender must run before any frame that
 * should carry their values.
 */
package com.rensanex.general.protocol;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.encrypt.GVS_Encrypt;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.bean.FrameDetail;
import com.rensanex.general.protocol.bean.FrameInfo;
import com.rensanex.general.udp.UdpManager;
import com.rensanex.general.udp.packet.Datagram;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Protocol utility class.
 */
public class Protocol {

    /**
     * The reference is final, but any code holding the array can still change its contents. header
     * starts with the same ten values and is the copy that setHeader rewrites.
     */
    public static final byte[] MAGIC = new byte[]{71,86,83,71,86,83,(byte)0xA5,(byte) 0xA5,(byte) 0XA5,(byte) 0XA5};

    /**
     * Ten-byte prefix copied to the start of every outgoing frame by writeHeader and by both bean
     * senders. setHeader and setAccessPassword overwrite it in place, so a change reaches every
     * later frame.
     */
    public static byte[] header = new byte[]{71,86,83,71,86,83,(byte)0xA5,(byte) 0xA5,(byte) 0XA5,(byte) 0XA5};

	/**
	 * The signalling senders pass this to sendPacket as its last argument, and sendSecureRequest
	 * also uses it as the destination UDP port.
	 */
	public static int serverPort = 8300;

	/**
	 * Written big-endian into the sendPickReply payload: 8302 is 0x206E, giving bytes 0x20 then
	 * 0x6E. sendAltBeanPacket also passes it to sendPacket.
	 */
	public static int dataPort = 8302;

	/**
	 * Written big-endian into the call and pick-up payloads: 8303 is 0x206F, so the bytes are 0x20
	 * then 0x6F. sendBeanPacket also passes it to sendPacket.
	 */
	public static int audioPort = 8303;
	
	public static int defaultPort = 8000;

	/**
	 * Source address of this device, copied into every frame right after the destination. It stays
	 * all zeros until setLocalAddress receives a 6-byte array.
	 */
	public static byte[] localDeviceAddr = new byte[6];

	/**
	 * While this is null, sendPacket still builds the datagram but drops it without any error.
	 */
	public static UdpManager sender = null;

	/**
	 * Same six bytes that parseDeviceAddress produces for a GUARDUINT string whose part decodes to
	 * zero: type 0x31 followed by five 0xFF bytes.
	 */
	public static byte[] guardUintBroadcast = new byte[]{0x31,(byte) 0xff,(byte) 0xff,(byte)0xff,(byte) 0xff,(byte) 0XFF};

	/**
	 * Same six bytes that parseDeviceAddress produces for a GUARD string whose part decodes to
	 * zero: type 0x12 followed by five 0xFF bytes.
	 */
	public static byte[] guardBroadcast = new byte[]{0x12,(byte) 0xff,(byte) 0xff,(byte)0xff,(byte) 0xff,(byte) 0XFF};

	public static String multicastAddress2 = "238.0.0.2";

	public static String multicastAddress1 = "238.0.0.1";
	public static final byte[] addressOne = { 0, 0, 0, 0, 0, 0x01 };
	public static final byte[] addressTwo = { 0, 0, 0, 0, 0, 0x02 };

	private static String defaultHost = "10.0.0.1";

	/**
	 * Shared generator for the 8-byte random value that writeHeader puts in each frame.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * @param sender the sender to set
	 */
	public static void setSender(UdpManager sender) {
		// Replaces the shared sender for all later sends. Passing null makes sendPacket drop
		// frames.
		Protocol.sender = sender;
	}

	/**
	 * Builds the frame header from the access password.
	 * "GVS" and "801" are copied as is; any other password is stored inverted.
	 */
	public static void setAccessPassword(String accessPassword) {
		// A null or empty password only logs an error and leaves the current header unchanged.
		if (accessPassword == null || accessPassword.equals("")) {
			Logger2.error("GVS_Protocol", "accessPassword invalid!");
		} else {
			// Bytes 0-2 are the same in both branches. The two literal passwords fill bytes 3-5
			// and pad bytes 6-9 with 0xA5. Any other password fills bytes 3-8 and sets byte 9 to
			// 0x00.
			byte[] newHeader = new byte[10];
			newHeader[0] = (byte) 0x47;
			newHeader[1] = (byte) 0x56;
			newHeader[2] = (byte) 0x53;

			if (accessPassword.equals("GVS") || accessPassword.equals("801")) {
				try {
					// Both literal passwords are exactly three ASCII bytes, which matches the
					// three bytes copied here.
					System.arraycopy(accessPassword.getBytes("US-ASCII"), 0, newHeader, 3, 3);
					Arrays.fill(newHeader, 6, 10, (byte) 0xA5);
					Protocol.setHeader(newHeader);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				try {
					// getBytes encodes any character outside US-ASCII as '?'.
					byte[] tmpPassword = accessPassword.getBytes("US-ASCII");
					// Only the first six bytes are used. A password shorter than six bytes makes
					// tmpPassword[i] throw ArrayIndexOutOfBoundsException; that exception is not
					// caught, and header stays unchanged. Example: "123456" is 0x31..0x36 and
					// becomes 0xCE, 0xCD, 0xCC, 0xCB, 0xCA, 0xC9.
					for (int i = 0; i < 6; i++) {
						newHeader[i + 3] = (byte) (0xFF - tmpPassword[i]);
					}
					newHeader[9] = (byte) 0x00;
					Protocol.setHeader(newHeader);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @param newHeader
	 */
	public static void setHeader(byte[] newHeader){
		// Copies exactly header.length (10) bytes into the existing array. A shorter newHeader
		// throws IndexOutOfBoundsException, and extra bytes in a longer one are ignored. The
		// shared array object is kept, not replaced.
		System.arraycopy(newHeader, 0, header, 0, header.length);
	}
	/**
	 * @param address
	 */
    public static void setLocalAddress(byte [] address){
        // Any length other than 6 is ignored without notice, and the previous address is kept.
        if(address.length != localDeviceAddr.length) return;
        System.arraycopy(address, 0, localDeviceAddr, 0, 6);
    }

	/**
	 * Uses the same byte layouts as parseDeviceAddress, but the type byte is given as a number and
	 * addr holds only the '-'-separated parts. Types 0x61 and 0x62 need exactly four parts;
	 * otherwise the result stays six zeros. Any type not handled here also returns six zeros
	 * rather than null.
	 */
	public static byte[] encodeTypedAddress(int type, String addr) {
		byte[] destinationAddress = new  byte[6];
		String[] parts = addr.split("-");
		if((type == 0x61) || (type == 0x62)){
			if (parts.length == 4) {
				destinationAddress[0] = (byte) type;
				destinationAddress[1] = ByteHelper.fromHex(parts[0])[0];
				destinationAddress[2] = ByteHelper.fromHex(parts[1])[0];
				// The third part supplies two bytes, so fromHex must return at least two. For
				// example, a third part that fromHex turns into {0x03, 0x04} fills bytes 3 and 4.
				byte [] third = ByteHelper.fromHex(parts[2]);
				destinationAddress[3] = third[0];
				destinationAddress[4] = third[1];
				destinationAddress[5] = ByteHelper.fromHex(parts[3])[0];
			}
		}else if(type ==0x32){
			destinationAddress[0] = (byte)type;
			destinationAddress[1] = ByteHelper.fromHex(parts[0])[0];
			destinationAddress[2] = ByteHelper.fromHex(parts[1])[0];
			destinationAddress[3] = 0;
			destinationAddress[4] = ByteHelper.fromHex(parts[2])[0];
			destinationAddress[5] = 0;
		}else if(type == 0x13){
			destinationAddress[0] = (byte) type;
			destinationAddress[1] = 0;
			destinationAddress[2] = ByteHelper.fromHex(parts[0])[0];
			destinationAddress[3] = 0;
			destinationAddress[4] = 0;
			destinationAddress[5] = 0;
		}else if(type == 0x31){
			destinationAddress[0] = (byte) type;
			destinationAddress[1] = 0;
			destinationAddress[2] = ByteHelper.fromHex(parts[0])[0];
			destinationAddress[3] = 0;
			destinationAddress[4] = 0;
			destinationAddress[5] = 0;
		}
		return destinationAddress;
	}
	/**
	 * @param addr
	 *            address string, parts separated by '-'
	 * @return the 6-byte address
	 */
	public static byte[] encodeAddress(String addr) {
		// Always yields type 0x35, with only the first two parts stored and bytes 3-5 fixed at 0,
		// 0x01, 0. addr must still contain at least three '-'-separated parts, or parts[2] throws
		// ArrayIndexOutOfBoundsException.
		byte[] destinationAddress = new  byte[6];
		destinationAddress[0] = 0x35;
		String[] parts = addr.split("-");
		destinationAddress[1] = ByteHelper.fromHex(parts[0])[0];
		destinationAddress[2] = ByteHelper.fromHex(parts[1])[0];
		byte[] third = ByteHelper.fromHex(parts[2]);
		destinationAddress[3] = 0;
		destinationAddress[4] = 0x01;
		destinationAddress[5] = 0;
		return destinationAddress;
	}
	/*
	 * Parses "TYPE:part-part-..." into a 6-byte device address, or null if invalid.
	 */
	public static byte[] parseDeviceAddress(String addressStr) {
        byte[] address = new byte[6];
        // Exactly one ':' is required. "IS:1-2" passes, while "IS", "IS:" and "IS:1:2" all return
        // null.
        String[] parts = addressStr.split(":");
        if (parts.length != 2) {
            Logger2.error("GVS_Protocol", "invalid device addr string-->"+addressStr);
            return null;
        }
        Arrays.fill(address, (byte) 0x00);
        String[] details = parts[1].split("-");
        // Type names match case-sensitively. An unknown name logs details[0] and returns null. IS
        // or MINIOS with other than four parts return six zeros, not null.
        switch (parts[0]) {
            case "IS":
                if (details.length == 4) {
                    address[0] = (byte) 0x61;
                    address[1] = ByteHelper.fromHex(details[0])[0];
                    address[2] = ByteHelper.fromHex(details[1])[0];
                    byte[] third = ByteHelper.fromHex(details[2]);
                    address[3] = third[0];
                    address[4] = third[1];
                    address[5] = ByteHelper.fromHex(details[3])[0];
                }
                break;
            case "MINIOS":
                if (details.length == 4) {
                    address[0] = (byte) 0x62;
                    address[1] = ByteHelper.fromHex(details[0])[0];
                    address[2] = ByteHelper.fromHex(details[1])[0];
                    byte[] third = ByteHelper.fromHex(details[2]);
                    address[3] = third[0];
                    address[4] = third[1];
                    address[5] = ByteHelper.fromHex(details[3])[0];
                }
                break;
            case "DOORSTATION":
                address[0] = 0x32;
                address[1] = ByteHelper.fromHex(details[0])[0];
                address[2] = ByteHelper.fromHex(details[1])[0];
                address[3] = 0;
                address[4] = ByteHelper.fromHex(details[2])[0];
                address[5] = 0;
                break;
            case "PERIMETERGATE":
                address[0] = 0x13;
                address[1] = 0x00;
                address[2] = ByteHelper.fromHex(details[0])[0];
                address[3] = 0;
                address[4] = 0;
                address[5] = 0;
                break;
            case "GUARDUINT":
                address[0] = 0x31;
                // A part that decodes to zero selects the broadcast form, equal to
                // guardUintBroadcast. Any other value is stored in byte 2.
                byte[] third = ByteHelper.fromHex(details[0]);
                if (third[0] != 0) {
                    address[1] = 0;
                    address[2] = third[0];
                    address[3] = 0;
                    address[4] = 0;
                    address[5] = 0;
                } else {
                    address[1] = (byte) 0xFF;
                    address[2] = (byte) 0xFF;
                    address[3] = (byte) 0xFF;
                    address[4] = (byte) 0xFF;
                    address[5] = (byte) (0xFF & 0XFF);
                }
                break;
            case "GUARD":
                address[0] = 0x12;
                // A part that decodes to zero selects the broadcast form, equal to guardBroadcast.
                // Any other value is stored in byte 2.
                byte[] third1 = ByteHelper.fromHex(details[0]);
                if (third1[0] != 0) {
                    address[1] = 0;
                    address[2] = third1[0];
                    address[3] = 0;
                    address[4] = 0;
                    address[5] = 0;
                } else {
                    address[1] = (byte) 0xFF;
                    address[2] = (byte) 0xFF;
                    address[3] = (byte) 0xFF;
                    address[4] = (byte) 0xFF;
                    address[5] = (byte) (0xFF & 0XFF);
                }
                break;
            default:
                Logger2.error("GVS_Protocol", "unknow device type-->"+details[0]);
                address = null;
                break;
        }
		return address;
	}

	/**
	 * Turns the six bytes back into a "TYPE:..." string for types 0x61, 0x62, 0x32, 0x13, 0x31 and
	 * 0x12. Any other first byte returns null, and an empty array throws. Hex digits are written
	 * without leading zeros except where noted.
	 */
	public static String decodeDeviceAddress(byte[] addr) {
		String str = null;
		switch (addr[0]) {
		case 0x61:
		case 0x62:
			str = (addr[0]==0x61?"IS:"+Integer.toHexString(addr[1]&0xff):"MINIOS:"+Integer.toHexString(addr[1]&0xff));
			str += "-";
			str += Integer.toHexString(addr[2]&0xff);
			str += "-";
			// Byte 3 is added only when it is nonzero. Byte 4 always follows, padded to two
			// digits, then '-' and byte 5. Example: {0x61,0x01,0x02,0x03,0x04,0x05} gives
			// "IS:1-2-304-5".
			if(addr[3] != 0)
				str += Integer.toHexString(addr[3]&0xff);
				String tmp = Integer.toHexString(addr[4]&0xff);
				int tmpValue = tmp.length() % 2;
				str += (tmpValue != 0) ?("0"+tmp):tmp;
				str += "-";
			str += Integer.toHexString(addr[5]&0xff);
			break;
        case 0x32:
            // Byte 3 is added only when it is nonzero. Byte 4 follows with no separator or
            // padding, and byte 5 is not read. Example: {0x32,0x01,0x02,0,0x03,0} gives
            // "DOORSTATION:1-2-3".
            str = "DOORSTATION:"+Integer.toHexString(addr[1]&0xff);
            str += "-";
            str += Integer.toHexString(addr[2]&0xff);
            str += "-";
            if(addr[3] != 0) str+=Integer.toHexString(addr[3]&0xff);
            str += Integer.toHexString(addr[4]&0xff);
            break;
        case 0x13:
            // Byte 1, when nonzero, and byte 2 are written back to back. Example:
            // {0x13,0,0x0A,...} gives "PERIMETERGATE:a".
            str = (addr[1] != 0 ?"PERIMETERGATE:"+Integer.toHexString(addr[1]&0xff):"PERIMETERGATE:");
            str += Integer.toHexString(addr[2]&0xff);
            break;
		case 0x31:
			// Only bytes 1 and 2 are read, so the broadcast form {0x31,0xFF,0xFF,...} gives
			// "GUARDUINT:ffff".
			str = (addr[1] != 0?"GUARDUINT:"+Integer.toHexString(addr[1]&0xff):"GUARDUINT:");
			str += Integer.toHexString(addr[2]&0xff);
			break;
		case 0x12:
			str = addr[1] != 0?"GUARD:"+Integer.toHexString(addr[1]&0xff):"GUARD:";
			str += Integer.toHexString(addr[2]&0xff);
			break;
		}
		return str;
	}

	/**
	 * Writes the common frame header.
	 * 
	 * @param packet
	 *            buffer to write into
	 * @param destinationAddress
	 *            6-byte destination device address
	 * @param frameCategory
	 *            frame category (3 = call or signal transfer, 4 = door operation, 7 = status)
	 * @param frameType
	 *            frame type
	 * @return offset after the header
	 */
	private static int writeHeader(byte[] packet, byte[] destinationAddress, byte frameCategory, byte frameType) {
		byte[] clientRandom = new byte[8];          // Client random number
		byte[] cipherRandom = new byte[8];          // Encrypted client random number
		// Each frame gets a fresh random value, and GVS_Encrypt.udpEncrypt derives the second
		// 8-byte block from it. Both blocks go into the frame.
		RANDOM.nextBytes(clientRandom);
		GVS_Encrypt.udpEncrypt(clientRandom, cipherRandom);

		// With the 10-byte header the layout is: bytes 0-9 header, 10-15 destination, 16-21 local
		// address, 22-29 random, 30-37 encrypted random, 38 category, 39 type. The returned 40 is
		// where each sender starts its payload.
		int i = 0;
		System.arraycopy(header, 0, packet, i, header.length);
		i += header.length;
		// destinationAddress must hold at least 6 bytes, or arraycopy throws before anything is
		// sent.
		System.arraycopy(destinationAddress, 0, packet, i, 6);
		i += 6;
		System.arraycopy(localDeviceAddr, 0, packet, i, 6);
		i += 6;
        System.arraycopy(clientRandom, 0, packet, i, clientRandom.length);
        i += clientRandom.length;
        System.arraycopy(cipherRandom, 0, packet, i, cipherRandom.length);
        i += cipherRandom.length;
		packet[i++] = frameCategory;
		packet[i++] = frameType;
		return i;
	}



	/**
	 * Hands a packet to the sender, if one is set.
	 */
	private static void sendPacket(String destination, int port, int dataSize, byte[] packet, int nativePort) {
		// The Datagram receives the whole 1500-byte buffer. dataSize, the number of bytes actually
		// filled, goes through setSequence, and nativePort goes through setLength, exactly as the
		// callers pass them.
		Datagram datagram1 = new Datagram();
		datagram1.setAddress(destination);
		datagram1.setPort(port);
		datagram1.setName("GVS_Protocol");
		datagram1.setLength(nativePort);
		datagram1.setTag(null);
		datagram1.setPayload(packet);
		datagram1.setSequence(dataSize);
		if (sender != null)
			sender.dispatch(datagram1);
	}

	/**
	 * Builds a category 3, type 1 frame. dstAddr goes into the frame header, while addr and
	 * dstPort choose the UDP destination. packet and length are each cut to one byte.
	 */
	public static void sendCallAsk(byte[] dstAddr, String addr, int dstPort, int packet, int length, boolean isPush,byte[] addressOfRequired) {
		byte[] sendBuffer = new byte[1500];
		String dstAddress = addr;

		Logger2.debug("GVS_Protocol", "sendCallAsk...");
		int i = writeHeader(sendBuffer, dstAddr, (byte) 3, (byte) 1);

		// The payload starts at offset 40: 15, 0, then 0, the audio port big-endian, length, the
		// push flag, 0, 0x1E, packet and 0x01, ending at offset 51.
		sendBuffer[i++] = 15;
		sendBuffer[i++] = 0;
		sendBuffer[i++] = 0;
		sendBuffer[i++] = (byte) (audioPort >> 8); // audio
		sendBuffer[i++] = (byte) audioPort;

		sendBuffer[i++] = (byte) length;
		sendBuffer[i++] = (byte) (isPush?0x01:0x00);
		sendBuffer[i++] = (byte) 0;
		sendBuffer[i++] = 0x1E;
		sendBuffer[i++] = (byte) packet;
		sendBuffer[i++] = (byte) 0x01;
		// The 6-byte address is appended only when isPush is true and the array is non-null, which
		// brings the size to 57.
		if(isPush && addressOfRequired != null){
			System.arraycopy(addressOfRequired, 0, sendBuffer, i, 6);
			i+=6;
		}
		sendPacket(dstAddress, dstPort, i, sendBuffer, serverPort);
	}

	public static void sendMonitorReply( byte[] srcAddrBytes, String srcAddr, int packet) {
		byte[] sendBuffer = new byte[1500];
		String dstAddress = srcAddr;
		Logger2.debug("GVS_Protocol", "sendMonitorReply...");
		// (byte) -124 is frame type 0x84. The parameter packet is the destination UDP port, not
		// payload data.
		int i = writeHeader(sendBuffer, srcAddrBytes, (byte) 3, (byte) -124);

		// In most senders these two bytes, low byte first, count the payload bytes that follow.
		// Here 0x1E, 0 and 0x01 make 3, and the frame ends at offset 45.
		sendBuffer[i++] = 3;// length
		sendBuffer[i++] = 0;
		sendBuffer[i++] = 0x1E;
		sendBuffer[i++] = 0;
		sendBuffer[i++] = (byte) 0x01;
		sendPacket(dstAddress, packet, i, sendBuffer, serverPort);
	}

	public static void sendTransferReply(byte[] srcAddrBytes, String srcAddr, int length) {
		byte[] sendBuffer = new byte[1500];
		String dstAddress = srcAddr;
		// (byte) -120 is frame type 0x88, and length is the destination UDP port. The two zero
		// count bytes mean an empty payload, so the frame ends at offset 42.
		int i = writeHeader(sendBuffer, srcAddrBytes, (byte) 3, (byte) -120);
		sendBuffer[i++] = (byte) 0x00;
		sendBuffer[i++] = (byte) 0x00;

		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
		Logger2.debug("GVS_Protocol", "sendTransferReply...");
	}

	public static void sendHandAsk(byte[] dstAddr, String addr, int length) {
		byte[] sendBuffer = new byte[1500];
		String dstAddress = addr;
		Logger2.debug("GVS_Protocol", "sendHandAsk...");
		// Type 81 (0x51). Like the other empty-payload frames it is 42 bytes long, and length is
		// the UDP port.
		int i = writeHeader(sendBuffer, dstAddr, (byte) 3, (byte) 81);

		sendBuffer[i++] = (byte) 0x00; // package length
		sendBuffer[i++] = (byte) 0x00;

		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

	public static void sendHandReply(byte[] srcAddrBytes, String srcAddr, int length) {
		byte[] sendBuffer = new byte[1500];
		Logger2.debug("GVS_Protocol", "sendHandReply...");
		String dstAddress = srcAddr;
		// Type 82 (0x52), with an empty payload; length is the destination port.
		int i = writeHeader(sendBuffer, srcAddrBytes, (byte) 3, (byte) 82);

		sendBuffer[i++] = 0x00; // package length
		sendBuffer[i++] = (byte) 0x00;
		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

	public static void sendHandUpReply(byte[] srcAddrBytes, String srcAddr, int length) {
		Logger2.debug("GVS_Protocol", "sendHandUpReply...");
		byte[] sendBuffer = new byte[1500];
		String dstAddress = srcAddr;
		// (byte) -126 is frame type 0x82.
		int i = writeHeader(sendBuffer, srcAddrBytes, (byte) 3, (byte) -126);

		sendBuffer[i++] = 0x00; // package length
		sendBuffer[i++] = 0x00;
		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

	public static void sendHandUpAsk(byte[] dstAddr, String addr, int length, int pakage) {
		byte[] sendBuffer = new byte[1500];
		String dstAddress = addr;
		Logger2.debug("GVS_Protocol", "sendHandUpAsk...");
		// Type 2 carries one payload byte: pakage cut to its low 8 bits, so 300 is sent as 0x2C.
		// The frame ends at offset 43.
		int i = writeHeader(sendBuffer, dstAddr, (byte) 3, (byte) 2);

		sendBuffer[i++] = (byte) 0x01;
		sendBuffer[i++] = 0x00;
		sendBuffer[i++] = (byte) pakage;
		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

	public static void sendPickReply(byte[] srcAddr, String addr, int length) {
		byte[] sendBuffer = new byte[1500];
		String dstAddress = addr;

		Logger2.debug("GVS_Protocol", "sendPickReply...");
		// (byte) -125 is frame type 0x83, and length is the destination port.
		int i = writeHeader(sendBuffer, srcAddr, (byte) 3, (byte) -125);
		// A count of 7 covers the seven bytes after the count: 0, audio port high and low, 0, data
		// port high and low, and 0x1E. The frame ends at offset 49.
		sendBuffer[i++] = (byte) 0x07;
		sendBuffer[i++] = 0x00;
		sendBuffer[i++] = 0x00;
		sendBuffer[i++] = (byte) (audioPort >> 8); // audio
		sendBuffer[i++] = (byte) audioPort;
		sendBuffer[i++] = 0x00;
		sendBuffer[i++] = (byte) (dataPort >> 8); // data
		sendBuffer[i++] = (byte) dataPort;
		sendBuffer[i++] = (byte) 0x1E;
		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

	public static void sendBusy(byte[] srcAddr, String addr, int length) {
		byte[] sendBuffer = new byte[1500];

		Logger2.debug("GVS_Protocol", "sendBusy...");
		String dstAddress = addr ;

		// Type 80 (0x50), with an empty payload.
		int i = writeHeader(sendBuffer, srcAddr, (byte) 3, (byte) 80);
		sendBuffer[i++] = (byte) 0x00;
		sendBuffer[i++] = (byte) 0x00;

		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

	public static void sendTimeCountSyncReply(byte[] srcAddr, String addr, int length, int errorCode) {
		byte[] sendBuffer = new byte[1500];

		Logger2.debug("GVS_Protocol", "sendTimeCountSyncReply-->"+errorCode);
		String dstAddress = addr;

		int i = writeHeader(sendBuffer, srcAddr, (byte) 3, (byte) 87);
		sendBuffer[i++] = (byte) 0x01;
		sendBuffer[i++] = (byte) 0x00;
		// Only the low byte of errorCode is sent, so the frame is 43 bytes.
		sendBuffer[i++] = (byte) errorCode;

		sendPacket(dstAddress, length, i, sendBuffer, serverPort);
	}

    public static void sendCallSuspendReply(byte[] srcAddr, String addr, int length){
        byte[] sendBuffer = new byte[1500];

        Logger2.debug("GVS_Protocol", "sendCallSuspendReply...");
        String dstAddress = addr;

        // Type 93 (0x5D), with an empty payload.
        int i = writeHeader(sendBuffer, srcAddr, (byte) 3, (byte) 93);
        sendBuffer[i++] = (byte) 0x00;
        sendBuffer[i++] = (byte) 0x00;

        sendPacket(dstAddress, length, i, sendBuffer, serverPort);
    }

    public static void sendCallRecoverReply(byte[] srcAddr, String addr, int length){
        byte[] sendBuffer = new byte[1500];

        Logger2.debug("GVS_Protocol", "sendCallRecoverReply...");
        String dstAddress = addr;

        // Type 95 (0x5F), with an empty payload.
        int i = writeHeader(sendBuffer, srcAddr, (byte) 3, (byte) 95);
        sendBuffer[i++] = (byte) 0x00;
        sendBuffer[i++] = (byte) 0x00;

        sendPacket(dstAddress, length, i, sendBuffer, serverPort);
    }

    public static void sendCallTurnReply(byte[] srcAddr, String addr, int length){
        byte[] sendBuffer = new byte[1500];

        Logger2.debug("GVS_Protocol", "sendCallTurnReply...");
        String dstAddress = addr;

        // Type 97 (0x61), with an empty payload.
        int i = writeHeader(sendBuffer, srcAddr, (byte) 3, (byte) 97);
        sendBuffer[i++] = (byte) 0x00;
        sendBuffer[i++] = (byte) 0x00;

        sendPacket(dstAddress, length, i, sendBuffer, serverPort);
    }

    /**
     * Uses the same payload layout as sendCallAsk under frame type 90 (0x5A), but the parameters
     * play different roles. Here length is the UDP port and pakLength is the one-byte length
     * field.
     */
    public static void sendInterceptCallAsk(byte[] dstAddr, String addr, int length, int packet, int pakLength, boolean isPush, byte[] addressOfRequired){
        byte[] sendBuffer = new byte[1500];
        String dstAddress = addr;

        Logger2.debug("GVS_Protocol", "sendInterceptCallAsk...");
        int i = writeHeader(sendBuffer, dstAddr, (byte) 3, (byte) 90);

        sendBuffer[i++] = 15;
        sendBuffer[i++] = 0;
        sendBuffer[i++] = 0;
        sendBuffer[i++] = (byte) (audioPort >> 8); // audio
        sendBuffer[i++] = (byte) audioPort;

        sendBuffer[i++] = (byte) pakLength;
        sendBuffer[i++] = (byte) (isPush?0x01:0x00);
        sendBuffer[i++] = (byte) 0;
        sendBuffer[i++] = 0x1E;
        sendBuffer[i++] = (byte) packet;
        sendBuffer[i++] = (byte) 0x01;
        // Unlike sendCallAsk, isPush does not control this step. Any non-null array is appended,
        // and it must hold at least 6 bytes.
        if(addressOfRequired != null){
            System.arraycopy(addressOfRequired, 0, sendBuffer, i, 6);
            i+=6;
        }
        sendPacket(dstAddress, length, i, sendBuffer, serverPort);
    }


    /**
     * Writes a shorter prefix with no random or category bytes. Header, destination and local
     * address fill bytes 0-21. Then come sixteen bytes of fields, low byte first: width and limit
     * 1 byte each, offset 2, height 4, and depth, stride, count and mode 2 each. So the data
     * starts at byte 38.
     */
    public static <T extends FrameDetail> void sendBeanPacket(byte [] address,String host,int port,T t){
        byte[] sendBuffer = new byte[1500];
        int offset = 0;
        System.arraycopy(header, 0, sendBuffer, offset, header.length);offset += header.length;
        System.arraycopy(address, 0, sendBuffer, offset, 6);offset += 6;
        System.arraycopy(localDeviceAddr, 0, sendBuffer, offset, 6);offset += 6;
        sendBuffer[offset++] = (byte) t.getWidth();
        sendBuffer[offset++] = (byte) t.getLimit();
        // Example: an offset of 0x1234 is written as 0x34 then 0x12.
        sendBuffer[offset++] = (byte) (t.getOffset());
        sendBuffer[offset++] = (byte) (t.getOffset()>>8);
        sendBuffer[offset++] = (byte) (t.getHeight());
        sendBuffer[offset++] = (byte) (t.getHeight()>>8);
        sendBuffer[offset++] = (byte) (t.getHeight()>>16);
        sendBuffer[offset++] = (byte) (t.getHeight()>>24);
        sendBuffer[offset++] = (byte) (t.getDepth());
        sendBuffer[offset++] = (byte) (t.getDepth()>>8);
        sendBuffer[offset++] = (byte) t.getStride();
        sendBuffer[offset++] = (byte) (t.getStride() >> 8);
        sendBuffer[offset++] = (byte) t.getCount();
        sendBuffer[offset++] = (byte) (t.getCount()>>8);
        sendBuffer[offset++] = (byte) t.getMode();
        sendBuffer[offset++] = (byte) (t.getMode()>>8);
        // Copies getCount() bytes of getData(), starting at index getCapacity(). With the 38-byte
        // prefix, a count above 1462 overflows the 1500-byte buffer and arraycopy throws.
        System.arraycopy(t.getData(), t.getCapacity(), sendBuffer, offset, t.getCount());offset += t.getCount();
        sendPacket(host,port,offset,sendBuffer,audioPort);
    }

    /**
     * Uses the same 22-byte prefix as sendBeanPacket. It is followed by a zero byte, a one-byte
     * frame length, then type, count, index, flags, checksum and status low byte first, and four
     * zero bytes. So the payload starts at byte 42.
     */
    public static <T extends FrameInfo> void sendAltBeanPacket(byte[] address, String host, int port, T t){
        byte[] sendBuffer = new byte[1500];
        int offset = 0;
        System.arraycopy(header, 0, sendBuffer, offset, header.length);offset += header.length;
        System.arraycopy(address, 0, sendBuffer, offset, 6);offset += 6;
        System.arraycopy(localDeviceAddr, 0, sendBuffer, offset, 6);offset += 6;
        sendBuffer[offset++] = 0;
        sendBuffer[offset++] = (byte) t.getFrameLength();
        sendBuffer[offset++] = (byte) t.getFrameType();
        sendBuffer[offset++] = (byte) (t.getFrameType()>>8);
        sendBuffer[offset++] = (byte) t.getFrameCount();
        sendBuffer[offset++] = (byte) (t.getFrameCount()>>8);
        sendBuffer[offset++] = (byte) (t.getFrameCount()>>16);
        sendBuffer[offset++] = (byte) (t.getFrameCount()>>24);
        sendBuffer[offset++] = (byte) t.getFrameIndex();
        sendBuffer[offset++] = (byte) (t.getFrameIndex()>>8);
        sendBuffer[offset++] = (byte) t.getFrameFlags();
        sendBuffer[offset++] = (byte) (t.getFrameFlags()>>8);
        sendBuffer[offset++] = (byte) t.getChecksum();
        sendBuffer[offset++] = (byte) (t.getChecksum()>>8);
        sendBuffer[offset++] = (byte) t.getFrameStatus();
        sendBuffer[offset++] = (byte) (t.getFrameStatus()>>8);
        sendBuffer[offset++] = 0;
        sendBuffer[offset++] = 0;
        sendBuffer[offset++] = 0;
        sendBuffer[offset++] = 0;
        // The copy length is getChecksum(), the same value written at offsets 34-35, and the bytes
        // come from getPayload() starting at getSequence(). More than 1458 bytes overflows the
        // buffer.
        System.arraycopy(t.getPayload(), t.getSequence(), sendBuffer, offset, t.getChecksum());offset += t.getChecksum();
        sendPacket(host,port,offset,sendBuffer,dataPort);

    }
	/**
	 * Sends a two-byte door command.
	 */
	public static void sendDoorCommand(byte[] dstAddr,String host ,int port, byte[] action) {
		byte[] sendBuffer = new byte[1500];
		// Category 0x07, type 0x86. action must hold at least two bytes, which gives a 44-byte
		// frame.
		int i = writeHeader(sendBuffer, dstAddr, (byte) 0x07, (byte) 0x86);
		sendBuffer[i++] = (byte) 0x02;
		sendBuffer[i++] = (byte) 0x00;
		sendBuffer[i++] = action[0];
		sendBuffer[i++] = action[1];

		sendPacket(host, port, i, sendBuffer, serverPort);
	}

	public static void sendUnlockReply(byte[] dstAddr, String host, int port, int offset) {
		byte[] sendBuffer = new byte[1500];
		Logger2.debug("GVS_Protocol", "sendUnlockReply-->"+offset);
		// Category 0x04, type 0x89. offset goes out as a single byte, so the frame is 43 bytes.
		int i = writeHeader(sendBuffer, dstAddr, (byte) 0x04, (byte) 0x89);
		sendBuffer[i++] = 0x01;
		sendBuffer[i++] = 0x00;
		sendBuffer[i++] = (byte) offset;
		sendPacket(host, port, i, sendBuffer, serverPort);
	}

    public static void sendSecureRequest(byte[] dstAddr, String host, byte type, byte[] data,byte[] peer){
        byte[] sendBuffer = new byte[1500];
        // Category 0x08, type 0x01. host is not used as a destination: it must parse as a decimal
        // int and becomes one payload byte. The UDP target comes from dstAddr through
        // AddressDecoder.decodeAddress, on serverPort.
        int i = writeHeader(sendBuffer, dstAddr, (byte) 0x08, (byte) 0x01);
        // 0x17 (23) matches the bytes after the two count bytes: type, the host byte, the 6-byte
        // local address, 9 data bytes and 6 peer bytes. The frame ends at offset 65.
        sendBuffer[i++] = (byte) 0x17;
        sendBuffer[i++] = (byte) 0x00;
        sendBuffer[i++] = type;
        // negative values are sent as 128 + |value|
        int tmp = Integer.parseInt(host);
        // For example, -5 becomes 133 (0x85). Positive values keep only their low byte, so 300
        // becomes 0x2C. A host that is not numeric throws NumberFormatException.
        if(tmp < 0)
            tmp = 128 + Math.abs(tmp);
        sendBuffer[i++] = (byte) (tmp & 0xff);
        System.arraycopy(localDeviceAddr, 0, sendBuffer, i, 6);i+=6;
        // data needs at least 9 bytes and peer at least 6, or arraycopy throws.
        System.arraycopy(data, 0, sendBuffer, i, 9);i+=9;
        System.arraycopy(peer, 0, sendBuffer, i, 6);i+=6;

        sendPacket(AddressDecoder.decodeAddress(dstAddr), serverPort, i, sendBuffer, serverPort);
    }

}
