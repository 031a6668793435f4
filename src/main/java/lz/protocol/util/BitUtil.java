package lz.protocol.util;

public class BitUtil {

	/**
	 * BYTE转成8个二进制数组
	 * @param b 数值
	 * @return
	 */
	public static byte[] byteToBits(byte b) { 
	    // array[i] holds bit i, so index 0 is the least significant bit, e.g. 0x05 gives
	    // [1,0,1,0,0,0,0,0]. This is the reverse of ByteUtil.getBooleanArray.
	    byte[] array = new byte[8]; 
	    for (int i = 7; i >= 0; i--) { 
	        array[i] = (byte)(b >> i & 1); 
	    } 
	    return array; 
	} 
	
	/**
	 * byte转成8个二进制字符串
	 * @param b byte数值
	 * @return
	 */
	public static String byteToBitStr(byte b){
		// Most significant bit first; masking each shift keeps the sign extension of negative
		// bytes out, so -1 gives "11111111".
		return "" + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1) + 
				(byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1) + 
				(byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1) + 
				(byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
	}
	
	/**
	 * 二进制字符串转成byte
	 * @param b 字符串，4个字符或者8个字符，不是按此格式则返回0
	 * @return
	 */
	public static byte decodeBinStr(String b){
		byte result=0;
		
		// A null input, or a length other than 4 or 8, returns 0. Characters other than 0 and 1
		// throw NumberFormatException.
		if (null == b) return result;
		
		int l=b.length();
		if (!(l==4 || l==8)){
			return result;
		}
		
		// An 8-character string starting with '1' parses above 127; subtracting 256 gives the
		// signed value, e.g. "11111111" is 255 - 256 = -1.
		if (l==8){
			if (b.charAt(0)=='0')
				result=(byte) Integer.parseInt(b, 2);
			else
				result=(byte)(Integer.parseInt(b, 2)-256);//避免溢出
		}else
			result=(byte) Integer.parseInt(b, 2);
		
		return result;
	}
	
	/**
	 * 解码电量值：转成十六进制字符串，并在倒数第decimalPlaces位之前插入小数点
	 * @param data 电量byte数组
	 * @param decimalPlaces 小数点的位数
	 * @return
	 */
	public static String decodeEnergy(byte[] data,int decimalPlaces){
		
		StringBuffer energy=new StringBuffer();
		System.out.println("解析后的电量数据：="+ByteUtil.bytesToHexStr(data));
		// BigInteger parses hex data of any length as an unsigned value.
		System.out.println(new java.math.BigInteger(ByteUtil.bytesToHexStr(data),16));
		energy.append(ByteUtil.bytesToHexStr(data));

		// Example: {0x12, 0x34} with decimalPlaces 2 gives "1234" and then "12.34". decimalPlaces
		// greater than the hex length throws.
		energy.insert(energy.length()-decimalPlaces, ".");
		
		return energy.toString();
		
	}
	
	/**
	 * 判断data的索引位是否为1
	 * @param data 参数
	 * @param index 位索引(从右往左，从0开始)
	 * @return
	 */
	public static boolean checkBitValue(byte data,int index){
		boolean result=false;
		int r=(byte)(data>>>index)&1;
		
		result=(r==1);
		
		return result;
		
	}
	
	/** 
	 * 获取某个字节的某一个位的值 
	 * @param b 
	 *            字节 
	 * @param pos 
	 *            第几位(从右往左，从索引0开始) 
	 * @return 该字节的第pos位的值 
	 */  
	public static byte getBitValue(byte b, int pos) {  
	    return (byte) ((b >> pos) & 1);  
	}  
	
	/** 
	 * 颠倒某个字节的某一个位的值 
	 * @param b 
	 *            字节 
	 * @param pos 
	 *            第几位(从右往左，从索引0开始) 
	 * @return 返回更改后的值 
	 */  
	public static byte reverseBitValue(byte b, int pos) {  
	    return (byte) (b ^ (byte) (0x01 << pos));  
	}  
	  
	
	/** 
	 * 设置某个字节的某一个位的值 
	 * @param b 
	 *            待设置的字节 
	 * @param pos 
	 *            第几位(从右往左，从索引0开始) 
	 * @param val 
	 *            需要设置为的值 
	 * @return 返回设置后的字节 
	 */  
	public static byte setBitValue(byte b, int pos, byte val) {  
	    byte _pos = (byte) (1 << pos);  
	    // A val of zero or below clears the bit; any positive val sets it.
	    if (val > 0) {  
	        b = (byte) (b | _pos);  
	    } else {  
	        b = (byte) (b & (~_pos));  
	    }  
	    return b;  
	}  
	
	
	
	
	
	
}
