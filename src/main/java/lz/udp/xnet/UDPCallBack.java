package lz.udp.xnet;

/**
 * SDK提供一个到上层的回调接口，上层可以捕获消息
 * 然后根据具体的消息刷新界面等必要操作；
 * 上层一般通过实现 UDPCallBack接口来实时获取消息，进而刷新界面等
 */
public interface UDPCallBack {

	/**
	 * SDK回调实现
	 * @param optCode
	 * @param code
	 * @param length
	 * @param bt
	 */
	public void oncontinue(Short optCode,int code ,int length , Object bt);

}
