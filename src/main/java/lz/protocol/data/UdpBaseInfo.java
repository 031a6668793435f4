/*
 * Mutable holder for one UDP protocol message: header values, an action flag and a content string
 * read according to optCode. Subclasses add message fields; every field starts at zero or null,
 * and nothing is validated.
 */
package lz.protocol.data;

//UDP 协议数据基本类
public class UdpBaseInfo {
	//UDP数据长度,
	private int length;
	//版本
	private int ver;
	//发送端类型 1:APP 2:设备
	private int from;
	//帧代码 唯一代码，方便调试网络分析
	private short seqno;
	//请求命令字
	private short optCode;
	//序列帧号
	private String serial_num;
	//数据回应标志 1:表示回应
	private int ackFlag;
	//具体数据 根据optCode 的内容来定
	private String content;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	private int action; //  1 表示要手机发回回应，2 表示不需要手机处理

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public short getSeqno() {
		return seqno;
	}

	public void setSeqno(short seqno) {
		this.seqno = seqno;
	}

	/**
	 * Reply codes from LzCode such as 0x8001 are negative as shorts, so this returns -32767 for
	 * XAG_OPT_KEEPALIVE.
	 */
	public short getOptCode() {
		return optCode;
	}

	public void setOptCode(short optCode) {
		this.optCode = optCode;
	}

	public String getSerial_num() {
		return serial_num;
	}

	public void setSerial_num(String serial_num) {
		this.serial_num = serial_num;
	}

	public int getAckFlag() {
		return ackFlag;
	}

	public void setAckFlag(int ackFlag) {
		this.ackFlag = ackFlag;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public UdpBaseInfo() {
	}

	/**
	 * Lists every header field and the content, but not action or any subclass field.
	 */
	@Override
	public String toString() {
		return "UdpBaseInfo [length=" + length + ", ver=" + ver + ", from="
				+ from + ", seqno=" + seqno + ", optCode=" + optCode + ", serial_num=" + serial_num + ", ackFlag="
				+ ackFlag + ", content=" + content + "]";
	}

}
