/*
 * UdpBaseInfo subclass holding one integer push code behind a plain getter and setter.
 */
package lz.protocol.data;

// 此类由主设备发往APP 其他从设备等，提示状态
public class PushCmdInfo extends UdpBaseInfo {
	private int pushCode;

	public PushCmdInfo() {
	}

	public int getPushCode() {
		return pushCode;
	}

	public void setPushCode(int pushCode) {
		this.pushCode = pushCode;
	}

}
