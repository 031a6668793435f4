/*
 * A singleton that sends keep-alive requests by UDP broadcast and dispatches the callbacks for
 * replies. start() creates the encoder and decoders, and it must run before reqKeepAlive or
 * resKeepAlive, which use them; stop() clears them again. reqKeepAlive stores the caller's
 * callback under a fresh sequence number and then broadcasts on a new thread; onCallBack, given a
 * reply's sequence number, runs that callback on a shared pool and removes it from the map.
 */
package lz.udp.codec;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lz.protocol.data.UdpBaseInfo;
import lz.protocol.util.CalculateUtil;
import lz.protocol.util.LogUtil;
import lz.udp.xnet.OnCallBack;
import lz.udp.xnet.OnCallBackThread;
import lz.udp.xnet.UDPSocket;

/**
 *
 * @Description: UDP服务类
 */
public class DPServer {
    private static final int POOL_SIZE=3; //每个CPU的回调线程数
    private DPGetEncoder _xnetEncoder = null ;
    /**
     * The pool is static and sized at three threads per core, so 4 cores give 12 threads shared by
     * all callbacks.
     */
    private static ExecutorService _threadPool   =   Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()*POOL_SIZE);
    private DPGetDecoder _xnetDecoder = null ;
    private PDResultDecoder qsaResultDecoder = null ;
    // 按seqno保存等待应答的回调
    private ConcurrentHashMap<Short,OnCallBack> _callBackMap ;

    private static DPServer _instance = null ;
    private DPServer()
    {
        _callBackMap = new ConcurrentHashMap<Short,OnCallBack>();
    }
    /**
     * Being synchronized, concurrent first calls still create only one instance.
     */
    public synchronized static DPServer getInstance()
    {
        if(_instance == null)
        {
            System.out.println("_instance is null") ;
            _instance = new DPServer();

        }
        return _instance;
    }
    public void start()
    {
        System.out.println("UDPThread start1") ;
        init();
    }
    public void stop()
    {
        deInit();
    }
    private void init()
    {
        qsaResultDecoder = new PDResultDecoder();
        _xnetEncoder = new DPGetEncoder();
        _xnetDecoder = new DPGetDecoder();
    }
    private void deInit()
    {
        qsaResultDecoder = null;
        _xnetEncoder = null;
        _xnetDecoder = null;
    }
    // keepAlive request
    public void reqKeepAlive(String serialNum,int ver, int from, int role,int regCnt,OnCallBack callBack)
    {
        LogUtil.logD("reqKeepAlive begin");
        short seqno = CalculateUtil.getSeqno();
        byte[] sendData = _xnetEncoder.encodeKeepAlive(ver, from,(short)0x01,seqno,role,regCnt, serialNum);
        // The callback is stored before the send so that a fast reply can find it; without a
        // callback the packet is still sent.
        if(callBack != null)
        {
            LogUtil.logD("callback put seqno="+seqno);
            _callBackMap.put(seqno, callBack);
        }
        SendUdpThread udpThread = new SendUdpThread(sendData) ;
        LogUtil.logD("reqKeepAlive end");
        // SendUdpThread is itself a Thread but is passed here as a Runnable to another Thread, and
        // only that outer thread is started.
        new Thread(udpThread).start();
    }

    // keepalive Response
    public UdpBaseInfo resKeepAlive(byte[] buffer, int len)
    {
        LogUtil.logD("resKeepAlive begin");
        // Decodes with DPGetDecoder, not the reply decoder; a short packet comes back with ack
        // flag 100.
        UdpBaseInfo keepalive = _xnetDecoder.decodeKeepAlive(buffer, len);
        LogUtil.logD(keepalive.toString());
        LogUtil.logD("resKeepAlive end");
        return keepalive;
    }
    // call back，在线程池中异步执行
    public void onCallBack(Short seqno,int result,Object obj)
    {
        LogUtil.logD("QSAServer.onCallBack seqno=" + seqno+"_callBackMap length="+_callBackMap.size());
        // A sequence number with no stored callback, or one already handled, is only logged.
        OnCallBack callBack =_callBackMap.get(seqno);
        if(callBack != null)
        {
            OnCallBackThread onCallBackThread = new OnCallBackThread(callBack,result,obj);
            _threadPool.execute(onCallBackThread);
            // The entry is removed after the callback is scheduled, so a later reply with the same
            // sequence number finds nothing.
            _callBackMap.remove(seqno) ;
        }
        else
        {
            LogUtil.logD("QSAServer.onCallBack--- callBack is null");
        }

    }

    class SendUdpThread extends Thread
    {
        byte[] data ;
        public SendUdpThread(byte[] data)
        {
            this.data = data ;
        }
        @Override
        public void run() {

            // Thread.run does nothing here because this thread has no target Runnable.
            super.run();
            try {
                UDPSocket.getInstance().broadcastPacket(data);

            } catch (Exception e) {
                // Send errors are only printed, and the registered callback stays in the map.
                System.out.println("Send UDP err");
            }

        }

    }

}
