/*
 * Parses reply packets into UdpBaseInfo objects, reading the same 23-byte header as DPGetDecoder.
 * Open-door, push-command and JSON push replies carry a single ack byte at offset 23; keep-alive
 * replies carry net mode, strength and ack flag at 23 to 25. Short packets give ack flag 100.
 */
package lz.udp.codec;

import lz.protocol.data.HeartInfo;
import lz.protocol.data.UdpBaseInfo;
import lz.protocol.util.ByteUtil;

/**
 * @ClassName: PDResultDecoder
 * @Description: 应答报文解码类
 */
public class PDResultDecoder
{
	/**
	 * Same header layout and return values as DPGetDecoder.decodeHeaderInfo: 100 for fewer than 23
	 * bytes, otherwise 0.
	 */
	public int decodeHeaderInfo(byte[] buffer, int len, UdpBaseInfo basic)

	{
		int dpLen = 23; // DP报文头长度
		if(len < dpLen){
			return 100; // 100 错误包长度
		}
		basic.setVer(ByteUtil.getByte(buffer, 0)) ;
		basic.setLength(ByteUtil.getByte(buffer,1)) ;   // 报文长度
		basic.setFrom(ByteUtil.getByte(buffer, 2)) ;
		basic.setOptCode(ByteUtil.getShort(buffer, 3));
		basic.setSeqno(ByteUtil.getShort(buffer, 5)) ;
		byte[] serialNumByte = ByteUtil.getBytes(buffer, 7, 16);
		basic.setSerial_num(ByteUtil.bytesToHexStr(serialNumByte));
		return 0;
	}
	
	// KeepAlive
	public HeartInfo decodeKeepAlive(byte[] buffer, int len)
	{
		HeartInfo keepalive = new HeartInfo();
		if(len < 27){
			keepalive.setAckFlag(100); // 100 错误包长度
			return keepalive;
		}
		// 解析UDP基本信息内容
		decodeHeaderInfo(buffer,len,keepalive) ;
		keepalive.setNetMode(ByteUtil.getByte(buffer, 23));
		keepalive.setNetStrength(ByteUtil.getByte(buffer, 24));
		keepalive.setAckFlag(ByteUtil.getByte(buffer, 25));  // 获取是否应答位
        return keepalive;
	}

	// OpenDoor
	public UdpBaseInfo decodeOpenDoor(byte[] buffer, int len)
	{
		UdpBaseInfo openInfo = new UdpBaseInfo();
		// 24 bytes is the header plus the single ack byte read below.
		if(len < 24){
			openInfo.setAckFlag(100); // 100 错误包长度
			return openInfo;
		}
		// 解析UDP基本信息内容
		decodeHeaderInfo(buffer,len,openInfo) ;
		openInfo.setAckFlag(ByteUtil.getByte(buffer, 23));
		return openInfo;
	}

	// PushCmd
	public UdpBaseInfo decodeSendCmd(byte[] buffer, int len)
	{
		UdpBaseInfo pushInfo = new UdpBaseInfo();
		if(len < 25){
			pushInfo.setAckFlag(100); // 100 错误包长度
			return pushInfo;
		}
		// 解析UDP基本信息内容
		decodeHeaderInfo(buffer,len,pushInfo) ;
		pushInfo.setAckFlag(ByteUtil.getByte(buffer, 23));
		return pushInfo;
	}

	public UdpBaseInfo decodeSendCmdWithJson(byte[] buffer, int len){
		UdpBaseInfo basic = new UdpBaseInfo();
		if(len < 25){
			basic.setAckFlag(100); // 100 错误包长度
			return basic;
		}
		// 解析UDP基本信息内容
		decodeHeaderInfo(buffer,len,basic) ;
		basic.setAckFlag(ByteUtil.getByte(buffer, 23));  // 获取是否应答位
		return basic;
	}
}
