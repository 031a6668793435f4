/*
 * Keeps one process-wide DatagramSocket behind a lazily created singleton and sends UDP datagrams
 * through it, either to a given host and port or to the broadcast address and port held in LzCode.
 * open must succeed before any send, because each send method uses the shared socket directly.
 * close releases the socket and clears the reference, so a later open builds a fresh one. Send
 * methods return 0 on success, and 1, 2 or 3 for a socket error, a failed host lookup or another
 * I/O error.
 */
package lz.udp.xnet;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import lz.protocol.data.LzCode;
import lz.protocol.util.LogUtil;

/**
 * UDPSocket 创建UDP监听和关闭
 * 设置广播
 * 发送广播包
 */
public class UDPSocket {
	/**
	 * 远端通信端口
	 */
	public static final int REMOTE_PORT = 5000;
	
	/**
	 * 本控制端监听端口
	 * 为-1时由Socket选择；
	 * 默认为-1
	 */
	public static int LISTEN_PORT = -1;
	
	/**
	 * 超时时间 ms
	 */
	private static final int TIMEOUT =  5000;
	
	/**
	 * 最大重新连接次数 
	 */
	private static final int MAXNUM = 5;
	
	/**
	 * Created on the first getInstance call; the synchronized method stops two threads from each
	 * building their own instance.
	 */
	private static UDPSocket instance;
	private DatagramSocket ds = null;
	
	private String remoteIP = "";
	
	/**构造方法私有
	 * 
	 */
	private UDPSocket(){ 
		
	};

	/**取得实例
	 * @return UDPSocket
	 */
	public static synchronized UDPSocket getInstance(){
		if ( instance == null ){
			instance = new UDPSocket();
		}
		return instance;	
	}
	
	/***
	 * --UDP--
	 * 打开本地UDP监听端口
	 * @return 成功与否
	 */
	public boolean open(){
		// An existing socket is kept as it is, so changing LISTEN_PORT after a successful open has
		// no effect until close is called.
		if ( ds == null ){
			try {
				if ( LISTEN_PORT == -1 ){
					// Left unbound; Java binds an unbound DatagramSocket to a system-chosen port
					// on its first send.
					ds = new DatagramSocket(null);
				}
				else{// 指定本地端口
					ds = new DatagramSocket(null);
					// Address reuse must be set before bind, which is why the socket is first
					// created unbound with a null address.
					ds.setReuseAddress(true);					
					ds.bind( new InetSocketAddress( LISTEN_PORT ) );
				}
				return true;
			} catch (Exception e) {
				System.out.println("Exception: Port bind fail !");
				e.printStackTrace();
				// Clears the half-made socket so the next open tries again from the start.
				close();
				return false;
			}			
		}
		return true;
	}
	
	/***
	 * 关闭本地UDP监听端口
	 */
	public void close(){
		if ( ds != null ){
			if ( !ds.isClosed() ){
				ds.close();	
			}			
			ds = null;			
		}
		System.gc();
	}
	
	/**
	 * 广播UDP包
	 * @param data 数据
	 * @return 状态
	 */
	public int broadcastPacket(byte[] data){
		// UnknownHostException and SocketException both extend IOException, so their catches must
		// come before the IOException one; only the socket case also prints a stack trace.
		try {
			System.out.println("XNET_BROADCASE_IP:"+LzCode.XNET_BROADCASE_IP);
			System.out.println("XNET_BROADCASE_PORT:"+LzCode.XNET_BROADCASE_PORT);
			
			InetAddress destIp=InetAddress.getByName(LzCode.XNET_BROADCASE_IP);
			DatagramPacket dp = new DatagramPacket(data, data.length, destIp, LzCode.XNET_BROADCASE_PORT);
			//设置广播方式 
			ds.setBroadcast(true);
			// The broadcast flag is turned on just before sending and stays on for every later
			// send on the same socket.
			ds.send(dp);
			return 0;
		} catch (SocketException e) {
			e.printStackTrace();
			LogUtil.logE("SocketException:"+e.getMessage());
			return 1;
		} catch( UnknownHostException e ){
			LogUtil.logE("UnknownHostException:"+e.getMessage());
			return 2;
		}catch (IOException e) {
			LogUtil.logE("IOException:"+e.getMessage());
			return 3;
		}
	}
	
	/**
	 * 发送UDP包
	 * @param data  要发送的数据
	 * @param remoteIp 目标IP
	 * @param port  目标端口
	 * @return  发送结果
	 */
	public int sendPacket(byte[] data,String remoteIp,int port){
		try {
			InetAddress destIp = InetAddress.getByName(remoteIp);
			DatagramPacket dp = new DatagramPacket(data, data.length,destIp,port);
			ds.send(dp);
			return 0;
		} catch (SocketException e) {
			e.printStackTrace();
			LogUtil.logE("SocketException:"+e.getMessage());
			return 1;
		} catch( UnknownHostException e ){
			LogUtil.logE("UnknownHostException:"+e.getMessage());
			return 2;
		}catch (IOException e) {
			LogUtil.logE("IOException:"+e.getMessage());
			return 3;
		}
	}
	
	/**
	 * 发送UDP包  去往广播地址
	 * @param data  要发送的数据
	 * @return  发送结果
	 */
	public int sendPacket(byte[] data){
		try {
			// Uses the same target as broadcastPacket, but this overload leaves the socket's
			// broadcast flag as it is.
			InetAddress destIp = InetAddress.getByName(LzCode.XNET_BROADCASE_IP);
			DatagramPacket dp = new DatagramPacket(data, data.length,destIp,LzCode.XNET_BROADCASE_PORT);
			ds.send(dp);
			return 0;
		} catch (SocketException e) {
			e.printStackTrace();
			LogUtil.logE("SocketException:"+e.getMessage());
			return 1;
		} catch( UnknownHostException e ){
			LogUtil.logE("UnknownHostException:"+e.getMessage());
			return 2;
		}catch (IOException e) {
			LogUtil.logE("IOException:"+e.getMessage());
			return 3;
		}
	}
	
	/**
	 * 取得UDP监听Socket
	 * @return UDP Socket
	 */
	public DatagramSocket getUDPSocket(){
		return ds;
	}
	
	/**
	 * Standalone test that sends one text datagram to port 3000 on the local host through its own
	 * socket, apart from the singleton.
	 */
	public static void main(String[] args) throws IOException {
		DatagramSocket datagramSocket = new DatagramSocket();

		String info = "Hello UDPserver";
		
		InetAddress local = InetAddress.getLocalHost();
		DatagramPacket sendPacket = new DatagramPacket(info.getBytes(), info.getBytes().length, local, 3000);
		datagramSocket.setSoTimeout(TIMEOUT);
		datagramSocket.send(sendPacket);
		datagramSocket.close();
	}

	public String getRemoteIP() {
		return remoteIP;
	}

	public void setRemoteIP(String remoteIP) {
		this.remoteIP = remoteIP;
	}
	
	
	
}
