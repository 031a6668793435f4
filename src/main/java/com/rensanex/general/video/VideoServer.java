/*
 * Singleton hub that receives frames from a LocalCamera as its FrameListener and hands each frame
 * to registered VideoObservers, raw for YUV420SP observers and centre-cropped to JPEG for the
 * rest. Adding the first observer posts an open request, and removing the last posts a close
 * request, to a Looper thread that makes the camera calls. A second thread takes at most one frame
 * every 200 ms through pendingFrame, measures brightness and switches the ExposureController to
 * night mode. observerLock guards the observer list; brightnessLock guards the exposure state.
 */
package com.rensanex.general.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.video.camera.Camera2;
import com.rensanex.general.video.camera.CameraConfig;
import com.rensanex.general.video.camera.FrameData;
import com.rensanex.general.video.camera.FrameListener;
import com.rensanex.general.video.camera.local.LocalCamera;
import com.rensanex.general.video.yuv.YuvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides camera frames to the registered observers.
 */
public class VideoServer implements FrameListener{

    private static VideoServer instance;

    private final String tag="VideoServer";


    private Object observerLock = new Object();
    /**
     * Guarded by observerLock; duplicates are allowed, and an observer added twice receives each
     * frame twice.
     */
    private List<VideoObserver> observers = new ArrayList<VideoObserver>();
    private String format;
    /**
     * When null, exposure and gain calls do nothing and the brightness thread makes no
     * measurement.
     */
    private ExposureController sensor = null;
    private Camera2 camera = null;


    /**
     * Passed to CameraConfig each time the camera is opened, so setCameraId takes effect at the
     * next open.
     */
    private int cameraId = -1;
    private int previewWidth;
    private int previewHeight;

    /**
     * Indicates whether an enabled observer is registered
     */
    private boolean active = false;

    /**
     * Exposure state
     * 0: normal exposure
     * 1: night mode switched on after a bright frame
     */
    private int exposureState = 0x0;

    /**
     * Threshold of average brightness of a frame
     */
    private int brightnessThreshold = 50;
    /**
     * With 1, the first sample above brightnessThreshold switches night mode on.
     */
    private int frameCountThreshold = 1;
    /**
     * Counts bright samples while not in night mode; dark samples do not reset it.
     */
    private int brightCount = 0;
    private int frameCounter = 0;

    private boolean useSoftwareBrightness = false; //Indicates use software generate brightness or camera
    private Thread brightnessThread = null;
    /**
     * Hand-off slot between onFrame and the brightness thread: onFrame fills it only when null,
     * and the thread clears it after each pass.
     */
    private byte[] pendingFrame;

    private Object brightnessLock = new Object();

    private long lastFrameTime = 0;

    private int jpegQuality = 70;
    private Handler handler = null;
    private Thread workerThread = null;
    private boolean handlerReady=false;


    /**
     * Returns the shared instance
     * @return
     */
    public static VideoServer getInstance(){
        // Locking on the class makes concurrent first calls create a single instance.
        synchronized(VideoServer.class){
            if(instance==null)
               instance= new VideoServer();
        }
        return instance;
    }

    /**
     * Runs on the worker thread. what 0 opens the camera at 25 fps with the size of the observer
     * in msg.obj; what 1 closes it; other values are ignored.
     */
    private void dispatchMessage(Message msg) {
        switch(msg.what) {
            case 0: {
                // Open camera
                if(camera!=null){
                    VideoObserver observer= (VideoObserver) msg.obj;
                    CameraConfig config=new CameraConfig();
                    config.setCameraId(this.cameraId);
                    config.setFps(25);
                    config.setWidth(observer.getWidth());
                    config.setHeight(observer.getHeight());
                    camera.setSettings(config);
                    boolean result=camera.open();
                    if(result==false){
                        Logger2.warn(tag,"Open Camera fail.");
                    }
                }
            }
            break;
            case 1: {
                // Close camera
                if(camera!=null){
                    camera.close();
                }
            }
        }
    }



    /**
     * 设置当前的相机
     * @param cameraid
     */
    public void setCameraId(int cameraid){
        this.cameraId=cameraid;
    }


    /**
     * Specify customized controller
     * @param sensor
     */
    public void setSensor(ExposureController sensor) {
        this.sensor=sensor;
    }

    /**
     * The threshold value is also sent to the sensor as the gain.
     */
    public void setBrightnessThreshold(int values) {
        this.brightnessThreshold=values;
        setGain(values);
    }


    public void setExposure(int value){
        if(this.sensor!=null) this.sensor.applyExposure(value);
    }

    public void setGain(int value){
        if(this.sensor!=null) this.sensor.applyGain(value);
    }

    public void setJpegQuality(int quality) {
        jpegQuality=quality;
    }

    public int getJpegQuality() {
       return jpegQuality;
    }


/**
 * Creates the camera and registers this object for its frames, starts the handler thread and waits
 * until its Handler exists so addObserver can post at once; only then does the brightness thread
 * start.
 */
public VideoServer(){
      camera = new LocalCamera();
        camera.setListener(this);

         workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
             // prepare must precede the no-argument Handler, which binds to this thread's Looper.
             Looper.prepare();
             handler= new Handler() {
                 @Override
                 public void handleMessage(Message msg) {
                     VideoServer.this.dispatchMessage(msg);
                 }
             };
             // Set after handler is assigned; the constructor's loop below waits for this flag.
             handlerReady=true;
             // Blocks here processing messages; nothing in this class quits the loop.
             Looper.loop();
            }
        });
        workerThread.start();
        while(handlerReady==false){
            try{
                Thread.sleep(1);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Start brightness calculate thread
        startBrightnessThread();
    }



    private void startBrightnessThread() {

        brightnessThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(true) {
                    // Holding brightnessLock keeps removeObserver's reset from interleaving with a
                    // measurement.
                    synchronized(brightnessLock) {
                        if(active == true) {
                            if(pendingFrame != null) {
                                if(sensor!=null) {
                                    int brightness = 0;

                                    // Calculate brightness
                                    long start = System.currentTimeMillis();
                                    if(useSoftwareBrightness) {
                                        brightness = YuvUtils.averageBrightness(pendingFrame, previewWidth, previewHeight);
                                    } else {
                                        brightness = sensor.getBrightness();
                                    }
                                    Logger2.debug(tag, "Brightness:" + brightness + " cost:" + (System.currentTimeMillis() - start)+"ms");

                                    // Example: threshold 50 and frameCountThreshold 1; a sample of
                                    // 60 sets exposureState to 1 and calls setNightMode(true), and
                                    // later samples are skipped until the state is reset to 0.
                                    if(exposureState != 1 && brightness > brightnessThreshold) {
                                            brightCount++;
                                            if(brightCount >= frameCountThreshold) {

                                                // Apply new exposure program
                                                exposureState = 1;
                                                brightCount = 0;
                                                sensor.setNightMode(true);
                                            }
                                    }
                                }
                            }
                        } else {
                            // With no enabled observer, each wake resets the state and turns night
                            // mode off.
                            exposureState = 0;
                            brightCount = 0;
                            if(sensor != null) {
                                sensor.setNightMode(false);
                            }
                        }
                    }
                    // Clearing the slot lets onFrame post the next sample; it is also cleared when
                    // nothing was measured.
                    pendingFrame = null;
                    try {
                        // wait needs this monitor; onFrame notifies on the same Thread object.
                        synchronized (brightnessThread) {
                            // Sleeps until onFrame notifies with a new sample, unless one came
                            // after the sample was cleared above.
                            if (pendingFrame == null) {
                                brightnessThread.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        brightnessThread.start();
    }

    /**
     * Checks if there is observer active
     * @return
     */
    private boolean hasActiveObserver() {
        // Callers hold observerLock while this iterates.
        for(VideoObserver o: observers) {
            if(o.isEnabled()) return true;
        }
        return false;
    }

    private boolean isSupportedFormat(VideoObserver observer) {
        if(("JPEG".equals(observer.getFormat())) || ("YUV420SP".equals(observer.getFormat())))
        return true;
        return false;
    }

    /**
     * Add observer to the observer list
     * @param o
     */
    public boolean addObserver(VideoObserver o) {
        synchronized(observerLock) {
            // Unsupported formats return false and leave the list unchanged.
            if(isSupportedFormat(o)) {
                observers.add(o);
                // Only the first observer opens the camera, so its width and height set the
                // capture size for all later observers.
                if(observers.size() == 1) {
                    if(handler!=null){
                        Message msg = handler.obtainMessage();
                        msg.what=0;
                        msg.obj=o;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        Logger2.error(tag,"video handler is null");
                    }
                    // Restarts the 40-frame warm-up before brightness sampling.
                    frameCounter = 0; //Re-start calculate frame brightness
                }
                // Recomputed from the enabled flags, so a disabled observer alone does not start
                // sampling.
                active = hasActiveObserver();
            }
            else
            {
                    Logger2.warn(tag,"observer ask video format is unsupport!");
                    return false;
            }
            return true;
        }
    }

    /**
     * Null or an empty list does nothing; ArrayList.remove takes out the first equal entry only.
     */
    public void removeObserver(VideoObserver o) {
            synchronized(observerLock)
            {
                Log.v(tag, "got lock1...");
                if(o!=null&&observers.size()!=0) {
                    observers.remove(o);
                    active = hasActiveObserver();
                    // On the last removal the close is posted, then, with brightnessLock taken
                    // after observerLock, exposure state and night mode are reset and exposure is
                    // set to 0.
                    if(observers.size() == 0) {

                        if(handler!=null)
                        {
                            Message msg = handler.obtainMessage();
                            msg.what=1;
                            handler.sendMessage(msg);
                        }
                        synchronized(brightnessLock) {
                            Log.v(tag, "got lock2...");
                            exposureState = 0;
                            brightCount = 0;
                            if(sensor != null) {
                                sensor.setNightMode(false);
                            }
                        }
                        setExposure(0);
                    }
                }
            }
    }

    /**
     * Called from onFrame with observerLock held, so a slow observer delays the others and blocks
     * addObserver and removeObserver.
     */
    private void deliverFrame(VideoObserver observer,VideoFrame data) {

        observer.onFrame(data);
    }


    @Override
    public void onFrame(FrameData frame) {
        synchronized(observerLock) {
            //Deliver frame data to all observers
            byte [] data=frame.getData();
            int len=frame.getLength();

            format=frame.getFormat();
            previewHeight=frame.getHeight();
            previewWidth=frame.getWidth();

            // A frame without data updates the preview size but is neither counted nor delivered.
            if(data == null) return;
            frameCounter++;
            for(VideoObserver o : observers) {
                if("YUV420SP".equals(o.getFormat()))
                {
                    // The camera's array itself goes to the observer, with the frame's own length.
                    deliverFrame(o,new VideoFrame("YUV420SP",previewWidth,previewHeight,data,len));
                }
                else{
                    long start=System.currentTimeMillis();
                    int leftw=0,rightw=0, lefth=0, righth = 0;
                    rightw=o.getWidth();
                    righth=o.getHeight();
                    // Centre crop: preview 1280x720 and observer 640x480 give leftw 320, rightw
                    // 960, lefth 120, righth 600, a 640x480 rectangle; on a side where the
                    // observer is not smaller, the rectangle runs from 0 to the observer's size.
                    if(previewWidth>o.getWidth()){
                        leftw=(previewWidth-o.getWidth())/2;
                        rightw=leftw+o.getWidth();

                    }
                    if(previewHeight>o.getHeight()){
                        lefth=(previewHeight-o.getHeight())/2;
                        righth=lefth+o.getHeight();
                    }
                    byte[] jpegData=YuvUtils.cropToJpeg(data,previewWidth,previewHeight,leftw,lefth, rightw, righth,jpegQuality);
                    // The JPEG frame reports the observer's size and the compressed byte count.
                    VideoFrame jpegFrame = new VideoFrame("JPEG",o.getWidth(),o.getHeight(),jpegData,jpegData.length);
                    deliverFrame(o,jpegFrame);

                }
            }

            // Brightness is sampled only after the first 40 frames, at most once every 200 ms
            if(frameCounter < 40) return;
            // At the requested 25 fps, 40 frames take about 1.6 s; after that a sample is posted
            // at most every 200 ms, and only if the last one was consumed.
            if(active == true && System.currentTimeMillis() - lastFrameTime >= 200) {
                if(pendingFrame == null) {
                    lastFrameTime = System.currentTimeMillis();
                    pendingFrame = data;

                    synchronized (brightnessThread) {
                        if(brightnessThread != null) {
                            brightnessThread.notify();
                        }
                    }
                }
            }
        }
    }
}
