/*
 * Logs one recognition result: the face feature vector, the face rectangle, the mask result, and
 * the matched person's id, confidence and uuid. Nothing is kept. The class is one instance created
 * the first time it is asked for.
 */
package com.zallario.face.yuemianface;

import com.zallario.commonlib.utils.LogUtil;

import java.util.Arrays;

import quavovik.api.enity.YMFace;
import quavovik.api.enity.YMPerson;

public class FaceDateCollect {
    private String TAG = "FaceDateCollect";
    private static FaceDateCollect singleton = null;

    private FaceDateCollect() {

    }

    public static FaceDateCollect getInstance() {
        if (singleton == null) {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that passed the outer one from each creating an instance.
            synchronized (FaceDateCollect.class) {
                if (singleton == null) {
                    singleton = new FaceDateCollect();
                }
            }
        }
        return singleton;
    }



    /**
     * face and mYMPerson are used directly, so both must be non-null.
     */
    public void saveFeature(float[] mfeature, YMFace face, int mask_compare, YMPerson mYMPerson) {
        LogUtil.i(TAG, "feature=" + Arrays.toString(mfeature));
        LogUtil.i(TAG, "rect=" + Arrays.toString(face.getRect()));
        LogUtil.i(TAG, "口罩结果=" + mask_compare);
        LogUtil.i(TAG, "用户信息 personId=" + mYMPerson.getPerson_id() + " confidence=" + mYMPerson.getConfidence()+"  uuid="+mYMPerson.getUuid());
    }



}
