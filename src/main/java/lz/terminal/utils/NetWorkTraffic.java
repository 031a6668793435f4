/*
 * Reports network traffic counted since boot. The total and mobile counters come from Android
 * TrafficStats and are converted to KB. A per-UID TCP total is read as raw bytes from the files
 * under /proc/uid_stat. The singleton holds no state, so every call reads fresh counters.
 */
package lz.terminal.utils;

import android.net.TrafficStats;

import com.zallario.commonlib.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public class NetWorkTraffic {





    private static NetWorkTraffic INSTANCE;

    public static NetWorkTraffic getInstance(){

        // Lazy creation; the inner null check inside the lock stops two racing threads from
        // building two instances.
        if (INSTANCE == null){

            synchronized (NetWorkTraffic.class){

                if (INSTANCE == null){

                    INSTANCE = new NetWorkTraffic();

                }

            }

        }

        return INSTANCE;

    }





    /**

     *

     * @return 从开机开始算起的接收流量(KB)，不支持时为0

     */

    public long getTotalRxBytes(){

        // TrafficStats returns UNSUPPORTED when the counter is unavailable, mapped here to 0;
        // otherwise integer division truncates, e.g. 2,049,000 bytes gives 2000 KB.
        return TrafficStats.getTotalRxBytes()==TrafficStats.UNSUPPORTED?0:(TrafficStats.getTotalRxBytes()/1024);

    }



    /**

     *

     * @return 从开机开始算起的发送流量(KB)，不支持时为0

     */

    public long getTotalTxBytes(){

        return TrafficStats.getTotalTxBytes()== TrafficStats.UNSUPPORTED?0:(TrafficStats.getTotalTxBytes()/1024);

    }



    /**

     *

     * @return 从开机开始算起的移动网络接收流量(KB)，不支持时为0

     */

    public long getMobileRxBytes(){

        return TrafficStats.getMobileRxBytes()==TrafficStats.UNSUPPORTED?0:(TrafficStats.getMobileRxBytes()/1024);

    }



    /**

     *

     * 读取/proc/uid_stat下指定uid的TCP收发流量

     *

     * @return 从开机开始算起的流量，uid不存在时为0

     */

    public Long getTotalBytesManual(int mUid) {

        // File.list returns null when the directory is missing or unreadable, which is reported as
        // 0.
        String[] fileNames = new File("/proc/uid_stat/").list();
        if (fileNames == null) {
            return 0L;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < fileNames.length; i++) {
            buffer.append(fileNames[i]);
            buffer.append("   ");
        }
        File file = null;
        // The directory name must equal the decimal UID exactly; an absent UID returns 0 without
        // opening any file.
        if (Arrays.asList(fileNames).contains(String.valueOf(mUid))) {
            file = new File("/proc/uid_stat/" + String.valueOf(mUid));
        } else {
            return 0L;
        }
        File receivedFile = new File(file, "tcp_rcv");
        File sentFile = new File(file, "tcp_snd");
        String receivedLine 	= "0";
        String sentLine = "0";
        // Both readers are closed by try-with-resources, and only the first line of each file is
        // used.
        try (BufferedReader receivedReader = new BufferedReader(new FileReader(receivedFile));
             BufferedReader sentReader = new BufferedReader(new FileReader(sentFile))) {
            receivedLine = receivedReader.readLine();
            if (receivedLine != null) {
                LogUtil.e("流量receivedLine*****", "receivedLine:" + receivedLine);
            }else {
                // An empty file counts as 0 so the parse below gets a number.
                receivedLine ="0";
            }
            sentLine = sentReader.readLine();
            if (sentLine != null) {
                LogUtil.e("流量sentLine*****", "sentLine:" + sentLine);
            }else {
                sentLine ="0";
            }
        } catch (IOException e) {
            // After a read error each line keeps what was read before the failure, or its starting
            // "0".
            e.printStackTrace();

        }

        // The result is raw bytes, not KB like the other methods: received plus sent, e.g. lines
        // "1000" and "500" give 1500.
        return Long.valueOf(receivedLine)+Long.valueOf(sentLine);

    }



}
