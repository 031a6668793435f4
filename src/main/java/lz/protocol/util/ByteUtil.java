/*
 * Static helpers that write numbers into byte arrays, read them back, and format bytes as hex or
 * bit strings. The put/get pairs that take an index store the lowest byte at that index, so a
 * value must be read back with the getter of the same width; ParseByteLength and parseByteTolong
 * use big-endian order instead. None of the index-based methods checks bounds, so an index too
 * close to the array end throws ArrayIndexOutOfBoundsException.
 */
package lz.protocol.util;

public class ByteUtil {
	/**
	 * 将int的数据长度转化为byte
	 * @param is
	 * @return
	 */
	public static byte[] ParseByteLength(int is){
		
		//高位在前
		byte[] bytes={(byte) 0x00, (byte) 0x00};	
		
		// Only the low 16 bits survive, high byte first: 300 gives {0x01, 0x2C}, and 65536 gives
		// {0x00, 0x00}.
		bytes[1] = (byte) (0xff & is);  
		bytes[0] = (byte) (0xff & (is >> 8));
		
		return bytes;
	} 
	

	/**
	 * 将数字字符串转为byte[8]
	 * @param str
	 * @return
	 */
	public static byte[] parseNumStringToByte(String str){
		
		// The result always has 8 bytes, zero-filled past the input; a string whose bytes exceed 8
		// makes arraycopy throw.
		byte[] bytes=new byte[8];
		
		//将数据按位异或
		byte[] strByte=str.getBytes();
		for (int i=0;i<strByte.length;i++){
			// XOR with 0x30 turns an ASCII digit into its value, e.g. '7' (0x37) becomes 7.
			strByte[i]^=0x30;
		}
		
		System.arraycopy(strByte, 0, bytes,  0, strByte.length);
		
		return bytes;
	}	
	
	public static  void putShort(byte b[], short s, int index) { 
		b[index + 1] = (byte) (s >> 8); 
		b[index + 0] = (byte) (s >> 0); 
	} 

	public static short getShort(byte[] b, int index) { 
		// The & binds before |, so only the low byte is masked; the cast to short cuts off the
		// high byte's sign extension.
		return (short) (((b[index + 1] << 8) | b[index + 0] & 0xff)); 
	}

	public static void putInt(byte[] b, int s, int index) { 
		
		b[index + 3] = (byte) (s >> 24);  
		b[index + 2] = (byte) (s >> 16);  
		b[index + 1] = (byte) (s >>  8);  
		b[index + 0] = (byte) (s >>  0);
	}
	
	public static void putInt3(byte[] b, int s, int index) { 
		b[index + 2] = (byte) (s >> 16);  
		b[index + 1] = (byte) (s >>  8);  
		b[index + 0] = (byte) (s >>  0);
		
	} 

	public static int getInt(byte[] b, int index) { 
		return (int) ((((b[index + 3] & 0xff) << 24) | ((b[index + 2] & 0xff) << 16) | ((b[index + 1] & 0xff) << 8) | ((b[index + 0] & 0xff) << 0)));
	}
	
	public static int getInt3(byte[] b, int index) { 
		return (int) ((((b[index + 2] & 0xff) << 16) | ((b[index + 1] & 0xff) << 8) | ((b[index + 0] & 0xff) << 0)));
	} 
	
	public static void putLong(byte[] b, long s, int index) { 
		b[index + 7] = (byte) (s >> 56); 
		b[index + 6] = (byte) (s >> 48); 
		b[index + 5] = (byte) (s >> 40); 
		b[index + 4] = (byte) (s >> 32); 
		b[index + 3] = (byte) (s >> 24); 
		b[index + 2] = (byte) (s >> 16); 
		b[index + 1] = (byte) (s >>  8); 
		b[index + 0] = (byte) (s >>  0); 
	} 
	
	/**
	 * 将byte数组转为long类型
	 * @param bytes
	 * @return
	 */
	public static long parseByteTolong(byte[] bytes) {
		
		int byteLength=bytes.length;
		
		// More than 8 bytes returns -1, which eight 0xFF bytes also produce, so the value alone
		// cannot tell them apart.
		if (byteLength>8)
			return -1;
		
		//高位在前
		int leftBit=(byteLength-1)*8;	
		Long num=0L;
		// Big-endian: {0x01, 0x02} starts with leftBit 8 and gives 0x100 + 0x02 = 258; an empty
		// array skips the loop and gives 0.
		for (int i=0;i<byteLength;i++){
			num+=(bytes[i]&(long)0xff)<<leftBit;  //从高到低
			leftBit-=8;
		}
		
		return num;
	}

	public static long getLong(byte[] b, int index) { 
		return (long) ((((long) (b[index + 7] & 0xff) << 56) | 
				((long) (b[index + 6] & 0xff) << 48) | 
				((long) (b[index + 5] & 0xff) << 40) | 
				((long) (b[index + 4] & 0xff) << 32) | 
				((long) (b[index + 3] & 0xff) << 24) | 
				((long) (b[index + 2] & 0xff) << 16) | 
				((long) (b[index + 1] & 0xff) <<  8) | 
				((long) (b[index + 0] & 0xff) <<  0)));
	}

	public static void putChar(byte[] b, char c, int index) {
		int temp = c;
	    for (int i = 0; i < 2; i++) { 
	    	b[index+i] = new Integer(temp & 0xff).byteValue(); // 将最低位保存在最低位
	    	temp = temp >> 8; // 向右移8位 
	    }
	}

	public static char getChar(byte[] b, int index) {
		int byte0, byte1;
		// Each negative byte is lifted by 256 to its unsigned value before combining, with the
		// byte at index+1 as the high half.
		if(b[index+1] >= 0)
			byte1 = b[index+1];
		else
			byte1 = b[index+1]+256;
		
		byte1 += 0;
		if(b[index+0] >= 0)
			byte0 = b[index+0];
		else
			byte0 = b[index+0]+256; 
		
		return (char) (byte1 * 256 + byte0);
	}

	public static void putFloat(byte[] b, float f, int index) { 
		int i = Float.floatToIntBits(f); 
		for (int x = 0; x < 4; x++) { 
			b[index + x] = new Integer(i).byteValue(); 
			i = i >> 8; 
		} 
	} 
	
	public static float getFloat(byte[] b, int index) { 
		
		// Rebuilds the float bits with the byte at index as least significant, matching putFloat.
		int l = (0xffff & (b[index+0]&0xff | b[index+1] << 8) | b[index + 2] << 16) & 0xffffff 
				|(b[index+3] << 24); 
		return Float.intBitsToFloat(l); 
	} 
	
	public static void putDouble(byte[] b, double d, int index) { 
		long l = Double.doubleToLongBits(d); 
		for (int x = 0; x < 8; x++) { 
			b[index + x] = new Long(l).byteValue(); 
			l = l >> 8; 
		} 
	}
	
	public static double getDouble(byte[] b, int index) { 
		// The masks after each shift drop the sign extension of the narrower terms; the byte at
		// index+7 supplies the top bits, matching putDouble.
		long l = b[index+0] & 0xff | (long)b[index+1]<< 8 & 0xffff | (long)b[index+2]<< 16& 0xffffff 
				|(long)b[index+3]<< 24 & 0xffffffffl |(long)b[index+4]<< 32 & 0xffffffffffl 
				|(long)b[index+5]<< 40 & 0xffffffffffffl |(long)b[index+6]<< 48 & 0xffffffffffffffl 
				|(long)b[index+7]<< 56; 
		return Double.longBitsToDouble(l); 
	}
	
	public static void putByte(byte b[], int i, int index) { 
		b[index] = (byte) (i >> 0); 
	} 
	
	public static byte getByte(byte[] b, int index){
		return b[index + 0]; 
	}
	
	public static void putBytes(byte[] b, byte[] content, int index, int size) {
		if(content == null) {
			for(int i=0 ; i<size ; i++) {
				b[ index + i] = 0;
			}
			return;
		}
		// Content longer than size is truncated and shorter content is zero-padded, so exactly
		// size bytes are always written.
		for(int i=0 ; i<size ; i++) {
			if(i < content.length) {
				b[ index + i] = content[i];
			} else {
				b[ index + i] = 0;
			}
		}
	}

	public static byte[] getBytes(byte[] content, int index, int size) {
		// Returns a new copy of size bytes starting at index; a range past the end of content
		// throws.
		byte[] b = new byte [size];
		for(int i=0 ; i<size ; i++) {
			b[i] = content [index + i];
		}
		return b;
	}
	
	/**
	 * Bytes转换成Hex字符串
	 * @param b
	 * @return
	 */
	public static String bytesToHexStr(byte[] b) {
		return bytesToHexStr(b, b.length);
	}

	/**
	 * Bytes 转Hex字符串
	 * @param b
	 * @param len
	 * @return
	 */
	public static String bytesToHexStr(byte[] b, int len) {
		StringBuilder sb = new StringBuilder("");
		if (b == null || b.length <= 0)
			return null;
		for (int i = 0; i < len; i++) {
			int v = b[i] & 0xFF;
			// Integer.toHexString gives lowercase without padding, so a 0 is prepended below 0x10,
			// e.g. 0x0A becomes "0a".
			String hv = Integer.toHexString(v);
			if (hv.length() < 2)
				sb.append(0);
			sb.append(hv);
		}
		return sb.toString();
	}

	/**
	 * Hex字符串转byte数组
	 * @param hex
	 * @return
	 */
	public static byte[] hexStrToBytes(String hex) {
		if (hex == null || hex.equals(""))
			return null;
		hex = hex.toUpperCase();
		// An odd-length string ignores its last character, e.g. "ABC" yields one byte, 0xAB.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] chs = hex.toCharArray();
		for (int i = 0; i < len; i++) {
			int p = 2 * i;
			// Non-hex characters are not rejected: charToByte gives -1 for them, so a bad first
			// character yields high nibble F and a bad second character yields 0xFF.
			result[i] = (byte) (charToByte(chs[p]) << 4 | charToByte(chs[p + 1]));
		}
		return result;
	}
	
	/**
	 * Bytes转换成Hex字符串，中间用flag隔开
	 * @param b
	 * @param flag
	 * @return
	 */
	public static String bytesToHexStr(byte[] b,String flag) {
		StringBuilder sb = new StringBuilder("");
		if (b == null || b.length <= 0)
			return null;
		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// The separator goes before every byte except the first: {0x0A, 0xFF} with ":" gives
			// "0a:ff".
			if (sb.length() > 0){				
				// 除第一组数据外，其他数据均需要添加标识
				sb.append(flag);
			}
			if (hv.length() < 2)
				sb.append(0);
			sb.append(hv);
		}
		return sb.toString();
	}
	
	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	public static String byteToHexStr(byte b) {
		StringBuilder sb = new StringBuilder("");
		int v = b & 0xFF;
		String hv = Integer.toHexString(v);
		if (hv.length() < 2)
			sb.append(0);
		sb.append(hv);
		
		return sb.toString();
	}
	/**
	 * byte转成8个二进制数组
	 * @param b 数值
	 * @return
	 */
	public static byte[] getBooleanArray(byte b) { 
	    byte[] array = new byte[8]; 
	    // Filling from index 7 down with the lowest bit each time puts the most significant bit at
	    // index 0: 0x05 gives [0,0,0,0,0,1,0,1].
	    for (int i = 7; i >= 0; i--) { 
	        array[i] = (byte)(b & 1); 
	        b = (byte) (b>>1); 
	    } 
	    return array; 
	} 
	
	/** 将byte转成8个二进制字符串*/
	public static String byteToBit(byte b){
	    
		// Bits are written most significant first, e.g. (byte) 0x81 gives "10000001".
		return ""
			+(byte)((b >> 7 ) & 0x1) 
			+(byte)((b >> 6 ) & 0x1) 
			+(byte)((b >> 5 ) & 0x1)
			+(byte)((b >> 4 ) & 0x1)
			+(byte)((b >> 3 ) & 0x1) 
			+(byte)((b >> 2 ) & 0x1)
			+(byte)((b >> 1 ) & 0x1)
			+(byte)((b >> 0 ) & 0x1);

	}
	
	//字节数组倒置
	public static byte[] byteReverse(byte[] data){   
	    int length = data.length;   
	    byte[] tempBuf=new byte[length];
	    for(int i=0;i<length;i++){   
	        tempBuf[i]=data[data.length-i-1];   
	    }   
	     
	    return tempBuf;   
	}   
	
	//Integer 转成一个字节 
	public static byte getOneByte(int data){
		// Keeps only the low 8 bits, e.g. 0x1FF becomes (byte) 0xFF, which is -1.
		return (byte)(data >> 0);
	}

	//去掉数组中的0字节
	public static byte[] removeZeroBytes(byte[] data) {
		// Counts non-zero bytes first so the output can be sized exactly, then copies them in
		// their original order.
		int count = 0;
		for (byte b : data) {
			if (b != 0) {
				count++;
			}
		}
		byte[] out = new byte[count];
		int j = 0;
		for (byte b : data) {
			if (b != 0) {
				out[j++] = b;
			}
		}
		return out;
	}
}
