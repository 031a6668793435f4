package lz.udp.xnet;

/**
 * 为 SDK提供一个到上层的回调接口，上层可以捕获消息，
 * 然后根据具体的消息刷新界面等必要操作；
 * 上层一般通过实现 OnCallBack接口来实时获取消息，进而刷新界面等；
 */
public interface OnCallBack {
	/**
	 * 回调消息
	 * @param optCode  操作码(消息指令)
	 * @param baseInfo	 基础数据
	 * 如	byte[] seriaNo = (byte[])baseInfo;
	 */
	public void onComplete(int optCode, Object baseInfo);
}
