package lz.protocol.util;

import lz.protocol.data.LzCode;

/**
 * 串口帧（0xAD/0xBD）与 UDP/ICE 推送帧共用的校验规则：最后一个字节是它前面所有字节之和的低 8 位。
 */
public class CalculateUtil {

	/**
	 * 校验和：data 前 len 个字节之和取低 8 位
	 */
	public static int calculaterchecksum(byte[] data, int len) {
		int sum = 0;
		for (int i = 0; i < len; i++) {
			// & 0xff makes each byte unsigned, e.g. BD 02 40 sums 189+2+64=255, giving 0xFF.
			sum += data[i] & 0xff;
		}
		return sum & 0xff;
	}

	/**
	 * 校验和：初值 result 加上 data 除最后一个字节（校验位）外所有字节之和，取低 8 位
	 */
	public static int calculaterchecksum(int result, byte[] data) {
		// The last byte is left out as the checksum slot. A one-byte array sums nothing, so result
		// alone is returned.
		return (result + calculaterchecksum(data, data.length - 1)) & 0xff;
	}

	/**
	 * 校验整帧：最后一个字节等于前面所有字节的校验和
	 */
	public static boolean verification(byte[] data) {
		// At least one data byte plus the checksum byte are needed.
		if (data == null || data.length < 2) {
			return false;
		}
		return calculaterchecksum(data, data.length - 1) == (data[data.length - 1] & 0xff);
	}

	/**
	 * 两个字节的长度，高位在前（与 ByteUtil.ParseByteLength 相反）
	 */
	public static int ParseSrlLength(byte high, byte low) {
		// Example: 0x01, 0x2C gives 300.
		return ((high & 0xff) << 8) | (low & 0xff);
	}

	/**
	 * 报文序号，与 UdpByteProtrolUtils.getSeqno 共用 LzCode.SEQNO_CODE，到 Short.MAX_VALUE 后回到 Short.MIN_VALUE
	 */
	public synchronized static short getSeqno() {
		// The wrap happens before the increment, so Short.MAX_VALUE itself is never returned.
		if (LzCode.SEQNO_CODE == Short.MAX_VALUE) {
			LzCode.SEQNO_CODE = Short.MIN_VALUE;
		}
		return LzCode.SEQNO_CODE++;
	}
}
