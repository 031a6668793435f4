/*
 * Folds a byte array into one checksum byte. Starting from zero, each input byte is XORed with the
 * running value, and the result is replaced by an entry from a fixed lookup table indexed 0 to
 * 255.
 */
package com.rensanex.general.bytes;

public class ByteChecksum {
	/**
	 * This table is read only through sboxStep. Every index from 0 to 255 can be requested, so it
	 * must hold at least 256 entries.
	 */
	private static byte[] sbox = { 0, -2, -1, 1, -3, 3, 2, -4, -7, 7, 6, -8, 4,
			-6, -5, 5, -15, 15, 14, -16, 12, -14, -13, 13, 8, -10, -9, 9, -11,
			11, 10, -12, -31, 31, 30, -32, 28, -30, -29, 29, 24, -26, -25, 25,
			-27, 27, 26, -28, 16, -18, -17, 17, -19, 19, 18, -20, -23, 23, 22,
			-24, 20, -22, -21, 21, -63, 63, 62, -64, 60, -62, -61, 61, 56, -58,
			-57, 57, -59, 59, 58, -60, 48, -50, -49, 49, -51, 51, 50, -52, -55,
			55, 54, -56, 52, -54, -53, 53, 32, -34, -33, 33, -35, 35, 34, -36,
			-39, 39, 38, -40, 36, -38, -37, 37, -47, 47, 46, -48, 44, -46, -45,
			45, 40, -42, -41, 41, -43, 43, 42, -44, -127, 127, 126, -128, 124,
			-126, -125, 125, 120, -122, -121, 121, -123, 123, 122, -124, 112,
			-114, -113, 113, -115, 115, 114, -116, -119, 119, 118, -120, 116,
			-118, -117, 117, 96, -98, -97, 97, -99, 99, 98, -100, -103, 103,
			102, -104, 100, -102, -101, 101, -111, 111, 110, -112, 108, -110,
			-109, 109, 104, -106, -105, 105, -107, 107, 106, -108, 64, -66,
			-65, 65, -67, 67, 66, -68, -71, 71, 70, -72, 68, -70, -69, 69, -79,
			79, 78, -80, 76, -78, -77, 77, 72, -74, -73, 73, -75, 75, 74, -76,
			-95, 95, 94, -96, 92, -94, -93, 93, 88, -90, -89, 89, -91, 91, 90,
			-92, 80, -82, -81, 81, -83, 83, 82, -84, -87, 87, 86, -88, 84, -86,
			-85, 85 };

	public static byte sboxStep(byte byteA, byte byteB) {
		// XOR of two bytes promotes both to int with sign extension, giving -128 to 127. Adding
		// 256 to a negative value maps it into 0 to 255; for example (byte)0x80 ^ 0 is -128, which
		// becomes index 128.
		int i = byteA ^ byteB;
		if (i < 0)
			i += 256;

		return sbox[i];
	}

	public static byte checksum(byte[] datas) {
		// An empty array returns the starting value 0. Each step's output becomes the second
		// operand of the next step.
		byte ret = 0;
		for (int i = 0; i < datas.length; i++)
			ret = sboxStep(datas[i], ret);

		return ret;
	}

}
