/*
 * Static helpers that convert between longs, shorts, ints, hex strings and byte arrays, build a
 * single-bit mask and compare array regions with bounds checks. The longToBytes overload without
 * an order argument follows the platform's native order through isBigEndian. The other conversions
 * take the order explicitly, or, for toIntLittleEndian, assume least significant byte first.
 */
package com.rensanex.general.bytes;

import java.nio.ByteOrder;
import java.util.Arrays;

public class ByteHelper {

	public static boolean isBigEndian() {
		return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
	}

	/**
	 * Always returns 8 bytes. Big-endian fills from the last index backwards with the lowest byte,
	 * so 0x0102 gives 00 00 00 00 00 00 01 02, while little-endian gives 02 01 00 00 00 00 00 00.
	 */
	public static byte[] longToBytes(long val, boolean bigEndian) {
		byte[] byteArray = new byte[8];
		if (bigEndian) {
			for (int i = byteArray.length - 1; i >= 0; i--) {
				byteArray[i] = (byte) (val & 0xff);
				val = val >> 8;
			}
		} else {
			for (int i = 0; i < byteArray.length; i++) {
				byteArray[i] = (byte) (val & 0xff);
				val = val >> 8;
			}
		}

		return byteArray;
	}

	/**
	 * Accepts 0 to 2 bytes, and an empty array yields 0. Big-endian {0x12, 0x34} gives 0x1234 and
	 * little-endian gives 0x3412. The & 0xFF stops a negative byte from sign-extending over the
	 * upper bits.
	 */
	public static short bytesToShort(byte[] data, boolean bigEndian) {

		if (data == null) {
			throw new IllegalArgumentException("byte array is null!");
		}
		if (data.length > 2) {
			throw new IllegalArgumentException("byte array size > 2 !");
		}

		short result = 0;

		if (bigEndian) {
			for (int i = 0; i < data.length; i++) {
				result = (short) (result << 8);
				result |= (data[i] & 0xFF);
			}
		} else {
			for (int i = data.length - 1; i >= 0; i--) {
				result = (short) (result << 8);
				result |= (data[i] & 0xFF);
			}
		}

		return result;
	}

	public static byte[] longToBytes(long val) {

		return longToBytes(val, isBigEndian());
	}

	/**
	 * Returns nine bytes with one bit set. len 0 sets bit 7 of byte 0, len 1 sets bit 0 of byte 1,
	 * len 3 sets bit 2 of byte 1, and len 8 sets bit 7 of byte 1. A len from 0 to 64 keeps the
	 * index inside the nine bytes.
	 */
	public static byte[] bitMask(int len) {
		byte[] Mask = new byte[9];
		Arrays.fill(Mask, (byte) 0);
		int tmp = len + 8;
		tmp %= 8;
		int tmpLen = tmp>0? (len+8)/8+1:(len+8)/8;
		if(len+8<=8){
			Mask[0] = (byte) (Mask[0] | (1<<7-tmp));
		}else{
			tmp = tmp == 0? 8:tmp;
			Mask[tmpLen-1] = (byte)(Mask[tmpLen-1] | (1<<(tmp-1)));
		}
		
		return Mask;
	}

	/**
	 * Byte j is shifted left by 8*j, so {0x34, 0x12} gives 0x1234, and masking negatives with 0xFF
	 * prevents sign extension. Java masks int shift distances to five bits, so a fifth byte would
	 * be shifted by 0 again.
	 */
	public static int toIntLittleEndian(byte[] buffer) {
		int iResult = 0;
		for (int j = 0; j < buffer.length; j++) {
			iResult += (buffer[j] < 0 ? (buffer[j] & 0xFF) : buffer[j]) << (8 * j);
		}
		return iResult;
	}

	public static boolean regionMatches(byte[] srcDatas, int srcOffset,
			byte[] dstDatas, int dstOffset, int count) {
		// Null arrays, or a region running past either array's end, give false rather than an
		// exception. A count of 0 with in-range offsets gives true.
		if (srcDatas == null || dstDatas == null
				|| srcOffset + count > srcDatas.length
				|| dstOffset + count > dstDatas.length) {
			return false;
		}

		for (int i = 0; i < count; i++) {
			if (srcDatas[i + srcOffset] != dstDatas[i + dstOffset])
				return false;
		}

		return true;
	}

	/**
	 * Each byte becomes two hex digits, with the separator placed only between bytes; {0x0A, 0xFF}
	 * with " " gives "0A FF". The upper-casing also applies to the separator, and trim strips
	 * surrounding whitespace.
	 */
	public static String toHex(byte[] buffer, String firstliewai) {
		StringBuilder sb = new StringBuilder("");
		String temp;
		for (int i = 0; i < buffer.length; i++) {
			temp = Integer.toHexString(buffer[i] & 0xFF);
			if (temp.length() == 1) {
				// 1得到一位的进行补0操作
				temp = "0" + temp;
			}

			sb.append(temp);
			if (i < (buffer.length - 1)) {
				sb.append(firstliewai);
			}
		}

		return sb.toString().toUpperCase().trim();
	}

	public static byte[] fromHex(String hex) {
		// An odd-length string is padded on the left, so "ABC" is read as "0ABC" and yields {0x0A,
		// (byte)0xBC}. A non-hex character makes parseInt throw NumberFormatException.
		if (hex.length() % 2 != 0) {
			// 对字符为奇数个的字符串前面添加0
			hex = "0" + hex;
		}

		byte[] b = new byte[hex.length() / 2];
		String tempStr;
		for (int i = 0; i < b.length; i++) {
			tempStr = hex.substring(i * 2, i * 2 + 1)
					+ hex.substring(i * 2 + 1, i * 2 + 2);
			b[i] = (byte) (Integer.parseInt(tempStr, 16));
		}

		return b;
	}

}
