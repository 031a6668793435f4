/*
 * Thin static wrapper that loads the native library named "encrypt" when the class initialises.
 * Each public method passes its input array and key straight to a native function.
 */
package com.rensanex.general.encrypt;

public class GVS_Encrypt extends CryptoBase{
	
	static {
		System.loadLibrary("encrypt");
	}
	
	public static void encrypt(byte[] input, byte[] key) {teaEncrypt(input, key);}
	
	public static void udpEncrypt(byte[] input, byte[] key) {udpEecrypt(input, key);}
	
	private static native void teaEncrypt(byte[] input, byte[] key);
	
	private static native void udpEecrypt(byte[] input, byte[] key);
	
}
