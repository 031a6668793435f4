/*
 * Streams camera JPEG frames to the devices of a DeviceList and keeps the newest frame for saving.
 * Two VideoServer observers, one at 640x480 and one at 320x240, split each frame into 1200-byte
 * packets and send them to every enabled device whose configured size matches that stream.
 * updateStreams attaches only the observers the current devices need. It runs from start, and
 * again through dispatchMessage on the handler thread when a callback posts message 0 every 20th
 * frame, so device changes are picked up. start must run first, because it sets the static
 * deviceList that the callbacks and adjustQuality read.
 */
package com.rensanex.vdp.talkback_os;

import android.os.Message;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.MessageHandlerThread;
import com.rensanex.general.protocol.ProtocolFacade;
import com.rensanex.general.protocol.bean.FrameDetail;
import com.rensanex.general.video.VideoFrame;
import com.rensanex.general.video.VideoObserver;
import com.rensanex.general.video.VideoServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @ingroup talkbackos
 *
 * 截屏管理
 */
public class SnapshotManager extends MessageHandlerThread {
    /**
     * Guards lastSnapshot, which the frame callbacks replace and saveSnapshot reads and updates.
     */
    private static Object snapshotLock = new Object();

    /**
     * Per-stream frame counters, counting oversized frames too; each value goes into the bean's
     * offset and drives the every-20th-frame quality and stream check.
     */
    private int mainFrameCount;
    private int lowFrameCount;

    /**
     * Bitmask of the stream set last applied by updateStreams: 1 for the low stream, 2 for the
     * main stream, and 0 after start or stop.
     */
    private int mode = 0;
    /**
     * Static, so it is shared across instances; both callbacks drop every frame while it is false.
     */
    private static boolean running = false;
    private static DeviceList deviceList;
    private static SnapPictureBean lastSnapshot;
    /**
     * Bytes per packet; a 3000-byte frame goes out as 3 packets of 1200, 1200 and 600 bytes.
     */
    private final int packetSize = 1200;
    /**
     * 61440 bytes; larger frames are neither sent nor kept as a snapshot, which caps a frame at 52
     * packets.
     */
    private final int maxFrameSize = 1024*10 * 6;
    private static SnapshotManager instance;


    /**
     * Lazily creates the shared instance under the class lock; running, deviceList and
     * lastSnapshot are static, so they are shared by any instance.
     */
    public static SnapshotManager getInstance() {
        synchronized (SnapshotManager.class) {
            if (instance == null) {
                instance = new SnapshotManager();
            }
            return instance;
        }
    }

    // 根据设备数量和帧大小调整JPEG质量，范围20~100
    public int adjustQuality(int quality, int imageSize) {
        // Moves the quality by at most one step per call: up when the frame is below the lower
        // size limit for the device count, down when it is above the upper one, and unchanged
        // between them. With one device while talking, quality 50 and a 30 KB frame (over 28 KB)
        // give 49; when not talking, the same frame lies between 28 and 48 KB and stays at 50.
        int newLevel = quality;
        int deviceNum = deviceList.getCount();
        if (deviceNum == 1) {
            // A single device gets tighter limits while TalkBackBusiness reports STA_TALKING (16
            // to 28 KB) than otherwise (28 to 48 KB).
            if (TalkBackBusiness.getInstance().getTalkbackState() == TalkBackBusiness.STA_TALKING) {
                if (imageSize <= 28 * 1024) {
                    if (imageSize < 16 * 1024){
                        newLevel++;
                    }
                }else{
                    newLevel--;
                }
            }else {
                if (imageSize <= 48 * 1024) {
                    if (imageSize < 28 * 1024){
                        newLevel++;
                    }
                }else {
                    newLevel--;
                }
            }
        } else if (deviceNum == 2) {
            // Each added device lowers both limits by 4 KB: 28 to 44 KB for two devices, 24 to 40
            // for three, 20 to 36 for four.
            if (imageSize <= 44 * 1024) {
                if (imageSize < 28 * 1024){
                    newLevel++;
                }
            }else {
                newLevel--;
            }
        } else if (deviceNum == 3) {
            if (imageSize <= 40 * 1024) {
                if (imageSize < 24 * 1024){
                    newLevel++;
                }
            }else {
                newLevel--;
            }
        } else if (deviceNum == 4) {
            if (imageSize <= 36 * 1024) {
                if (imageSize < 20 * 1024){
                    newLevel++;
                }
            }else {
                newLevel--;
            }
        } else {
            // With zero or more than four devices the input is returned as is, skipping both the
            // clamp and the log.
            return newLevel;
        }
        // Clamps to 20..100, so a quality of 100 with a small frame stays at 100.
        if (newLevel > 100) {
            newLevel = 100;
        } else if (newLevel < 20) {
            newLevel = 20;
        }
        if (newLevel != quality) {
            Logger2.debug("VideoBusiness",
                    String.format("Video_DQTAdjust %d to %d, size:%d", quality, newLevel, imageSize));
        }
        return newLevel;
    }

    /**
     * Observers are registered with VideoServer only while their Attached flag is true; the flags
     * stop updateStreams and stop from adding or removing an observer twice.
     */
    private VideoObserver mainStream = null;
    private boolean mainAttached = false;
    private boolean lowAttached = false;

    private VideoObserver lowStream = null;

    public SnapshotManager() {
        mainFrameCount = 0;
        lowFrameCount = 0;
        running = false;
        mainStream = new VideoObserver("JPEG", 640, 480, true) {
            @Override
            public void onFrame(VideoFrame frame) {

                if (running == false) return;
                int totalSize = frame.getLength();
                FrameDetail detailBean = new FrameDetail();
                mainFrameCount++;
                // Every 20th frame adjusts the JPEG quality from this frame's size and posts
                // message 0 so that updateStreams runs on the handler thread. This happens before
                // the size check, so an oversized frame still lowers the quality.
                if (mainFrameCount % 20 == 0) {
                    int newLevel = adjustQuality(VideoServer.getInstance().getJpegQuality(), totalSize);
                    VideoServer.getInstance().setJpegQuality(newLevel);

                    Message msg = getHandler().obtainMessage();
                    msg.what = 0;
                    getHandler().sendMessage(msg);
                }
                if (totalSize > maxFrameSize) {
                    Logger2.debug("VideoBusiness", "video is too large! " + totalSize);
                    return;
                }

                // The packet count is the frame size divided by packetSize, rounded up.
                int mod = totalSize % packetSize;
                int count = 0;
                if (mod != 0) {
                    count = totalSize / packetSize + 1;
                } else {
                    count = totalSize / packetSize;
                }

                // One bean is reused for every packet. Frame number, total size, packet size and
                // packet count stay fixed, while setStride gets the 1-based packet index,
                // setCapacity the byte offset and setCount the chunk length. The limit value is 2
                // here and 4 on the low stream.
                detailBean.setOffset(mainFrameCount);
                detailBean.setLimit(2);
                detailBean.setHeight(totalSize);
                detailBean.setMode(packetSize);
                detailBean.setWidth(0);
                detailBean.setDepth(count);
                detailBean.setData(frame.getData());
                for (int i = 0; i < count; i++) {
                    detailBean.setStride(i + 1);
                    detailBean.setCapacity(i * packetSize);
                    if (i == count - 1 && mod != 0) {
                        detailBean.setCount(mod);
                    } else {
                        detailBean.setCount(packetSize);
                    }
                    // Only enabled devices configured for 640x480 get these packets; a device
                    // still at 0x0 gets none.
                    for (int k = 0; k < deviceList.getCount(); k++) {
                        DeviceList.DeviceInfo device = deviceList.getDevice(k);
                        if (device.isEnabled() && (device.getWidth() == 640 && device.getHeight() == 480)) {
                            ProtocolFacade.sendBean(device.getAddress(), device.getKey(),
                                    ProtocolFacade.rawPort, detailBean);
                        }
                    }
                }
                // Each main frame replaces lastSnapshot with a new object, so a bean already
                // returned by saveSnapshot is not changed by later frames.
                synchronized (snapshotLock) {
                    lastSnapshot = new SnapPictureBean();
                    lastSnapshot.buff = frame.getData();
                    lastSnapshot.len = frame.getLength();
                    lastSnapshot.format = frame.getFormat();
                    lastSnapshot.height = frame.getHeight();
                    lastSnapshot.width = frame.getWidth();
                }
            }
        };
        lowStream = new VideoObserver("JPEG", 320, 240, true) {
            @Override
            public void onFrame(VideoFrame frame) {

                if (running == false) return;
                int totalSize = frame.getLength();
                FrameDetail detailBean = new FrameDetail();
                lowFrameCount++;
                // While the main observer is attached, only main frames adjust the quality, so one
                // VideoServer quality is not stepped twice per cycle; the updateStreams message is
                // still posted.
                if (lowFrameCount % 20 == 0) {
                    if (!mainAttached) {
                        int newLevel = adjustQuality(VideoServer.getInstance().getJpegQuality(), totalSize);
                        VideoServer.getInstance().setJpegQuality(newLevel);
                    }
                    Message msg = getHandler().obtainMessage();
                    msg.what = 0;
                    getHandler().sendMessage(msg);
                }
                if (totalSize > maxFrameSize) {
                    Logger2.debug("VideoBusiness", "video is too large! " + totalSize);
                    return;
                }

                int mod = totalSize % packetSize;
                int count = 0;
                if (mod != 0) {
                    count = totalSize / packetSize + 1;
                } else {
                    count = totalSize / packetSize;
                }
                detailBean.setOffset(lowFrameCount);
                detailBean.setLimit(4);
                detailBean.setHeight(totalSize);
                detailBean.setMode(packetSize);
                detailBean.setWidth(0);
                detailBean.setDepth(count);
                detailBean.setData(frame.getData());
                for (int i = 0; i < count; i++) {
                    detailBean.setStride(i + 1);
                    detailBean.setCapacity(i * packetSize);
                    if (i == count - 1 && mod != 0) {
                        detailBean.setCount(mod);
                    } else {
                        detailBean.setCount(packetSize);
                    }
                    for (int k = 0; k < deviceList.getCount(); k++) {
                        DeviceList.DeviceInfo device = deviceList.getDevice(k);
                        if (device.isEnabled() && (device.getWidth() == 320 && device.getHeight() == 240)) {
                            ProtocolFacade.sendBean(device.getAddress(), device.getKey(),
                                    ProtocolFacade.rawPort, detailBean);
                        }
                    }
                }
                // Likewise, the snapshot comes from the low stream only when the main observer is
                // not attached.
                if (!mainAttached) {
                    synchronized (snapshotLock) {
                        lastSnapshot = new SnapPictureBean();
                        lastSnapshot.buff = frame.getData();
                        lastSnapshot.len = frame.getLength();
                        lastSnapshot.format = frame.getFormat();
                        lastSnapshot.height = frame.getHeight();
                        lastSnapshot.width = frame.getWidth();
                    }
                }
            }
        };
    }


    @Override
    protected void dispatchMessage(Message msg) {
        // Message 0, posted by the frame callbacks, reruns updateStreams; other codes are ignored.
        switch (msg.what) {
            case 0:
                updateStreams();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bitmask from all devices, enabled or not: bit 1 for width 320, and bit 2 for any
     * other width, including 640 and the 0 a device has before updateInfo. Devices at 320 and 640
     * give mode 3, so both observers run. An empty list gives 0, which leaves attached observers
     * as they are but still resets mode to 0.
     */
    public void updateStreams() {
        int newMode = 0;
        for (int k = 0; k < deviceList.getDevices().size(); k++) {
            if (deviceList.getDevice(k).getWidth() == 320) {
                newMode |= 1;
            } else {
                newMode |= 2;
            }
        }
        switch (newMode) {
            case 0:
                break;
            case 1:
                // On a change to low only, both observers are detached and then the low one is
                // attached.
                if (mode != 1) {
                    if (lowAttached) {
                        VideoServer.getInstance().removeObserver(lowStream);
                        lowAttached = false;
                    }
                    if (mainAttached) {
                        VideoServer.getInstance().removeObserver(mainStream);
                        mainAttached = false;
                    }
                }
                if (!lowAttached) {
                    VideoServer.getInstance().addObserver(lowStream);
                    lowAttached = true;
                }
                break;
            case 2:
                // On a change to main only, the low observer is dropped and the main one is kept
                // or attached.
                if (mode != 2) {
                    if (lowAttached) {
                        VideoServer.getInstance().removeObserver(lowStream);
                        lowAttached = false;
                    }
                }
                if (!mainAttached) {
                    VideoServer.getInstance().addObserver(mainStream);
                    mainAttached = true;
                }
                break;
            case 3:
                // Coming from low only, the low observer is removed and then added again after the
                // main one is attached.
                if (mode == 1) {
                    if (lowAttached) {
                        VideoServer.getInstance().removeObserver(lowStream);
                        lowAttached = false;
                    }
                }
                if (!mainAttached) {
                    VideoServer.getInstance().addObserver(mainStream);
                    mainAttached = true;
                }
                if (!lowAttached) {
                    VideoServer.getInstance().addObserver(lowStream);
                    lowAttached = true;
                }
                break;
            default:
                break;
        }
        mode = newMode;
    }

    /**
     * Returns at once if already running, so a second call does not replace the device list.
     * Otherwise it stores the list, resets the quality to 50 and sets mode to 0, so updateStreams
     * attaches observers for the current devices. running is set before any observer is added.
     */
    public void start(final DeviceList deviceList) {
        Logger2.info("VideoBusiness", "视频标志：..." + running);
        if (running) return;

        this.deviceList = deviceList;
        running = true;
        VideoServer.getInstance().setJpegQuality(50);
        mode = 0;
        updateStreams();
    }

    /**
     * running is cleared before the observers are detached, so frames delivered in between are
     * dropped at the first check. lastSnapshot is kept, so saveSnapshot still returns the last
     * frame after stop.
     */
    public void stop() {
        if (!running) return;
        running = false;
        if (mainAttached) {
            VideoServer.getInstance().removeObserver(mainStream);
            mainAttached = false;
        }
        if (lowAttached) {
            VideoServer.getInstance().removeObserver(lowStream);
            lowAttached = false;
        }
        mode = 0;
    }

    /**
     * Returns null until a frame has been recorded. Otherwise it writes the frame bytes to path
     * when isSavePhoto is true, records path and saveFlag, and returns lastSnapshot itself. The
     * write happens while holding snapshotLock, so frame callbacks wait at their snapshot step
     * until it ends.
     */
    public static SnapPictureBean saveSnapshot(String path, boolean isSavePhoto) {

        synchronized (snapshotLock) {
            if (lastSnapshot != null) {
                if (isSavePhoto){
                    writeFile(path, lastSnapshot.buff, 0, lastSnapshot.len);
                    // writeFile returns no status, so saveFlag records that a write was requested,
                    // not that it succeeded.
                    lastSnapshot.saveFlag = true;
                }else {
                    lastSnapshot.saveFlag = false;
                }
                lastSnapshot.filePath = path;
                return lastSnapshot;
            }
            return null;
        }
    }

    /**
     * Writes length bytes from offset to path, replacing any existing file; any exception is
     * printed and not rethrown.
     */
    private static void writeFile(String path, byte[] data, int offset, int length) {
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(new File(path));
            fileOutputStream.write(data, offset, length);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
