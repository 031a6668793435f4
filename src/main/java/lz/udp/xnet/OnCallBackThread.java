/*
 * Wraps one callback call as a Runnable: the constructor captures the listener, code and data, and
 * run delivers them once, skipping a null listener.
 */
package lz.udp.xnet;

/**回调处理线程
 */
public class OnCallBackThread implements Runnable{
	OnCallBack _callBack=null;
	
	int _optCode = 0;
	
	Object _baseInfo = null;
	
	public OnCallBackThread(OnCallBack callBack, int optCode, Object baseInfo) {
		_callBack = callBack;
		_baseInfo = baseInfo;
		_optCode = optCode;
	}

	@Override
	public void run() {
		if(_callBack!=null)
			_callBack.onComplete(_optCode,_baseInfo);
	}

}
