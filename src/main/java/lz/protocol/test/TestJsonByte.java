/*
 * Same manual check as Test: prints a marker, serialises a two-field JSON object, converts its
 * text from hex to bytes and back, and prints the resulting hex.
 */
package lz.protocol.test;

import lz.protocol.util.ByteUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TestJsonByte {

	public static void main(String[] args) {
		testJson();
		
	}
	
	private static void testJson(){
		try {
			
			System.out.println(111111);
			JSONObject json=new JSONObject();
			json.put("code", 20001);
			json.put("msg","woailuo");
			
			String str=json.toString();	
			String strLength=ByteUtil.bytesToHexStr(ByteUtil.hexStrToBytes(str));
			System.out.println(strLength);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	}

}
