/*
 * Prints the bytes parsed from a ten-digit hex string: [20, 34, 35, 65, 35].
 */
package lz.protocol.test;

import java.util.Arrays;

import lz.protocol.util.ByteUtil;

public class Testdecode {
	
	public static void main(String[] args) {
		String num="1422234123";
		byte[] numByte=ByteUtil.hexStrToBytes(num);
		System.out.println(Arrays.toString(numByte));
		
	}

}
