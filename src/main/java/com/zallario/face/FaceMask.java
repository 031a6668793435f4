/*
 * Custom view that draws a box around the widest detected face over the camera preview and labels
 * it as passed or in progress. drawface stores the faces and requests a redraw. onDraw colors the
 * box green or red against a similarity threshold, maps camera coordinates to view pixels with
 * factors computed in onMeasure, and then drops the stored faces. Static fields expose the scale
 * factors, the pass flag and a guide rectangle to other code.
 */
package com.zallario.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.CameraUtil;
import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.face.yuemianface.PreviewBaseDialog;

import java.util.List;

import quavovik.api.enity.YMFace;

/**
 * 自定义画图 显示人脸框
 */

public class FaceMask extends View implements PreviewBaseDialog.UpdateFaceDraw {

    private static final int DATE_END = 20180101;
    public static float OFFSET_WIDTH_VALUE;  //w
    public static float OFFSET_HIGH_VALUE;   //h
    private static final String TAG = FaceMask.class.getName();
    /**
     * Both thresholds are read once when the class loads; later changes to the stored settings do
     * not reach them unless these fields are reassigned.
     */
    public static int GATE_VALUE = MMKVHelper.getInstance().getface_similarity(); //相似度
    public static int BAIDU_GAT_VALUE = MMKVHelper.getInstance().getbaidu_face_similarity(); //相似度
    public static int TOP_LEFT_X_LIMIT; //开始点x
    public static int TOP_LEFT_Y_LIMIT; //开始点y
    public static int BOTTOM_RIGHT_X_LIMIT; //结束点x
    public static int BOTTOM_RIGHT_Y_LIMIT; //结束点y
    /**
     * Shared across instances; holds the outcome of the most recent draw.
     */
    public static boolean isGreen = false;

    Paint localPaint = null;

    FaceParam faceinfos = null;

    boolean isbaidustate = false;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtil.i(TAG, "FaceMask构造");
        if (localPaint == null) {
            localPaint = new Paint();
            localPaint.setColor(0xFF00B4FF);
            localPaint.setStrokeWidth(2);
            localPaint.setStyle(Paint.Style.STROKE);
            if (MMKVHelper.getInstance().getZjSwitch()) {
                localPaint.setTextSize(30);
            } else {
                localPaint.setTextSize(15);
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faceinfos == null) {
            return;
        }
        List<YMFace> facesList = faceinfos.ymFaces;
        //获取最大的人脸框
        int maxposition = 0;
        // Keeps the face with the largest width, rect[2]; on a tie the later face wins because of
        // <=. The list must be non-empty.
        for (int i = 1; i < facesList.size(); i++) {
            if (facesList.get(maxposition).getRect()[2] <= facesList.get(i).getRect()[2]) {
                maxposition = i;
            }
        }
        YMFace ymFace = facesList.get(maxposition);
        if (!isbaidustate){
            // The default path compares the face's own confidence using >=, while the other path
            // compares the score carried in FaceParam using a strict >.
            if (ymFace.getConfidence() >= GATE_VALUE){
                localPaint.setColor(0xff00FF00);
                isGreen = true;
            }else{
                localPaint.setColor(0xffff0000);
                isGreen = false;
            }
        }else {
            if (faceinfos.simily>BAIDU_GAT_VALUE){
                localPaint.setColor(0xff00FF00);
                isGreen = true;
            }else{
                localPaint.setColor(0xffff0000);
                isGreen = false;
            }
        }
        float ymFace_x = ymFace.getRect()[0];
        float ymFace_y = ymFace.getRect()[1];
        float ymFace_right = ymFace.getRect()[0] + ymFace.getRect()[2];
        int ymFace_w = (int) (ymFace.getRect()[2] * OFFSET_WIDTH_VALUE);
        int ymFace_h = (int) (ymFace.getRect()[3] * OFFSET_HIGH_VALUE);

        // older ROMs deliver a horizontally mirrored 640-wide preview
        if (CameraUtil.width == 640){
            // ROM versions that parse to an integer at or below DATE_END are mirrored. A face at x
            // 100 with width 200 ends at 300, so it is redrawn from 640 - 300 = 340.
            if (Integer.valueOf(LzUtil.getRomVersion()) <= DATE_END){
                ymFace_x = CameraUtil.width - ymFace_right;
            }
        }

        // Camera coordinates are scaled to view pixels; a 1280-wide view over a 640-wide frame
        // doubles every x value and width.
        int rectangle_left = (int) (ymFace_x * OFFSET_WIDTH_VALUE);
        int rectangle_top = (int) (ymFace_y * OFFSET_HIGH_VALUE);

        canvas.drawRect(rectangle_left, rectangle_top, rectangle_left + ymFace_w, rectangle_top + ymFace_h, localPaint);


        if (isGreen) {
            canvas.drawText("识别通过",  rectangle_left, rectangle_top, localPaint);
        } else {
            canvas.drawText("识别中", rectangle_left, rectangle_top, localPaint);
        }

        // Clearing the faces makes each drawface call paint one frame; a later invalidate without
        // new faces draws nothing.
        faceinfos = null;
    }


    @Override
    public void drawface(FaceParam faceinfos, boolean isbaidustate) {
        this.faceinfos = faceinfos;
        this.isbaidustate = isbaidustate;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Factors that map camera frame coordinates to this view's measured size.
        OFFSET_WIDTH_VALUE = (float) widthMeasureSpecSize / CameraUtil.width;
        OFFSET_HIGH_VALUE = (float) heightMeasureSpecSize / CameraUtil.height;

        // The guide rectangle is defined on a 640x480 reference, x 160 to 480 and y 80 to 410, and
        // scaled to the view. A 1280x720 view gives 320, 120, 960 and 615.
        float offset_rectangle_divide_width = (float) widthMeasureSpecSize / 640;
        float offset_rectangle_divide_high = (float) heightMeasureSpecSize / 480;
        Float rectangle_left =  160 * offset_rectangle_divide_width;
        Float rectangle_right =  480 * offset_rectangle_divide_width;
        Float rectangle_top =  80 * offset_rectangle_divide_high;
        Float rectangle_divide_bot =  410 * offset_rectangle_divide_high;
        TOP_LEFT_X_LIMIT = rectangle_left.intValue();
        TOP_LEFT_Y_LIMIT = rectangle_top.intValue();
        BOTTOM_RIGHT_X_LIMIT = rectangle_right.intValue();
        BOTTOM_RIGHT_Y_LIMIT = rectangle_divide_bot.intValue();
    }
}
