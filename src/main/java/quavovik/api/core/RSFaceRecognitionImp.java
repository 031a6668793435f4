/*
 * Owns the single native face recognition engine and its album of enrolled persons. One instance
 * is created lazily and shared. init(String) and unInit() keep a reference count, so the native
 * handle is created on the first init and freed when the unInits catch up. Every album method is
 * synchronized on the instance and returns -1 or null while the handle is -1; otherwise it calls
 * into the native layer. List results are filled by the native call and kept only when it reports
 * status 0.
 */
package quavovik.api.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.YMPerson;
import quavovik.jni.RSFaceJni;

class RSFaceRecognitionImp extends RSInstanceTransaction {
    private static final String TAG = RSFaceRecognitionImp.class.getSimpleName();
    /**
     * Created once by getInstance(); the arguments of that first call fix the license handle and
     * database path for the process.
     */
    private static RSFaceRecognitionImp instance = null;
    /**
     * Number of init(String) calls since the last native release; unInitCount below counts
     * unInit() calls over the same span.
     */
    private int initCount = 0;
    private int unInitCount = 0;
    private String db_path;

    private RSFaceRecognitionImp(RSLicense pile, String db_path) {
        licHandler = pile.handle;
        this.db_path = db_path;
    }

    public static RSFaceRecognitionImp getInstance(RSLicense pile, String db_path) {
        if (instance == null) {
            synchronized (RSFaceRecognitionImp.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each building an instance.
                    instance = new RSFaceRecognitionImp(pile, db_path);
                }
            }
        }
        return instance;
    }

    /**
     * The db_path argument is not read; the native engine is opened with the path given to the
     * constructor. For example, three calls raise initCount to 3, but only the first, made at
     * count 0, opens the engine, and all three return the same handle.
     */
    public synchronized long init(String db_path) {
        if (initCount <= 0) {
            this.init();
        }
        initCount++;
        return this.handle;
    }

    /**
     * Calling this directly opens a new native handle without touching the counters.
     */
    public synchronized void init() {
        this.handle = RSFaceJni.rsInitFaceRecognition(licHandler, db_path);
    }

    public synchronized void unInit() {
        // Once the engine is released the handle is -1, so extra unInit calls only log and leave
        // the counters unchanged.
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return;
        }
        // After three inits, the first two unInit calls only raise unInitCount to 1 and then 2.
        // The third reaches 3, frees the engine and zeroes both counters, so the next init reopens
        // it.
        this.unInitCount++;
        // Release the native handle only once every init() has been balanced
        if (this.initCount == this.unInitCount) {
            RSFaceJni.rsUnInitFaceRecognition(handle);
            this.handle = -1L;
            this.initCount = 0;
            this.unInitCount = 0;
        }
    }

    synchronized void setRecognitionConfidence(float confidence) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return;
        }
        RSFaceJni.rsRecognitionSetConfidence(handle, confidence);
    }

    synchronized void resetAlbum() {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return;
        }
        RSFaceJni.rsRecognitionResetAlbum(handle);
    }

    synchronized void setUuid(int personId, String uuid) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return;
        }
        RSFaceJni.rsRecognitionPersonSetUuid(handle, personId, uuid);
    }

    synchronized String getUuid(int personId) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        return RSFaceJni.rsRecognitionPersonGetUuid(handle, personId);
    }

    synchronized int getPersonIdByUuid(String uuid) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        // Finds the person by scanning. Each enrolled id's uuid is fetched natively and compared
        // with equals, the first matching id is returned, and -1 means no match.
        List<Integer> enrolledPersonIds = getEnrolledPersonIds();
        for (Integer person_id: enrolledPersonIds) {
            String str = RSFaceJni.rsRecognitionPersonGetUuid(handle, person_id);
            if (str.equals(uuid)) {
                return person_id;
            }
        }
        return -1;
    }


    synchronized int personDelete(String uuid) {
        int person_id = getPersonIdByUuid(uuid);
        // Only a positive id is deleted, and on success the native delete result is returned.
        // Otherwise the lookup result, which is -1 when no person matched, is returned unchanged.
        if (person_id > 0) {
            person_id = personDelete(person_id);
        }
        return person_id;
    }

    synchronized int personDelete(int pPersonId) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        return RSFaceJni.rsRecognitionPersonDelete(handle, pPersonId);
    }

    synchronized int getFaceCountByPersonId(int pPersonId) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        return RSFaceJni.rsGetFaceCountByPersonId(handle, pPersonId);
    }

    synchronized int getAlbumSize() {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        return RSFaceJni.rsRecognitionGetAlbumSize(handle);
    }

    synchronized List<Integer> getEnrolledPersonIds() {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        // The native call appends the enrolled ids to the list; any nonzero status discards the
        // list and yields null.
        long status = RSFaceJni.rsGetEnrolledPersonIds(handle, ids);
        return status == 0 ? ids : null;
    }

    synchronized List<float[]> getFaceFeaturesByPersonId(int personId) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        ArrayList<float[]> id = new ArrayList<>();
        long status = RSFaceJni.rsGetFaceFeaturesByPersonId(handle, personId, id);
        return status == 0 ? id : null;
    }

    /**
     * Create a new person ID
     * @param feature face feature of the new person
     * @return person ID
     */
    synchronized int personCreate(float[] feature) {
        return personCreate(feature, 200);
    }

    synchronized int personCreate(float[] feature, int limit) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (feature == null) {
            Log.e(TAG, "feature is null");
            return -1;
        }
        // limit is passed to the native create call unchanged. The result is the native return
        // value, or -1 from the checks above.
        return RSFaceJni.rsRecognitionPersonCreate(handle, feature, limit);
    }

    synchronized int personCreateWithName(float[] feature, int limit, String uuid) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (feature == null) {
            Log.e(TAG, "feature is null");
            return -1;
        }
        return RSFaceJni.rsRecognitionPersonCreateWithName(handle, feature, limit, uuid);
    }

    /**
     * Add a face to a person ID
     * @param person_id person ID the face is added to
     * @param feature face feature to add
     */
    synchronized int personAddFace(int person_id, float[] feature) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (feature == null) {
            Log.e(TAG, "feature is null");
            return -1;
        }
        return RSFaceJni.rsRecognitionPersonAddFace(handle, person_id, feature, 200);
    }

    synchronized int personAddFace(int person_id, float[] feature, int limit) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return -1;
        }
        if (feature == null) {
            Log.e(TAG, "feature is null");
            return -1;
        }
        return RSFaceJni.rsRecognitionPersonAddFace(handle, person_id, feature, limit);
    }

    synchronized YMPerson faceIdentification(float[] feature) {
        return faceIdentification(feature, 200);
    }

    synchronized YMPerson faceIdentification(float[] feature, int limit) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        // Features must hold exactly 512 floats; any other length is rejected before reaching
        // native code.
        if (feature == null || feature.length != 512) {
            Log.e(TAG, "feature parameter error !");
            return null;
        }
        ArrayList<YMPerson> pResult = new ArrayList<>();
        long status = RSFaceJni.rsFindSimilarPerson(handle, feature, limit, pResult);
        if (status != 0) {
            pResult = null;
        }

        // Only the first entry the native search added is returned. Null therefore covers a failed
        // search, an empty result and an uninitialised engine alike.
        if (pResult != null && pResult.size() > 0) {
            return pResult.get(0);
        } else {
            return null;
        }
    }


    synchronized List<YMPerson> findSimilarPerson(float[] feature) {
        return findSimilarPerson(feature, 200);
    }

    synchronized List<YMPerson> findSimilarPerson(float[] feature, int top) {
        if (-1L == handle) {
            Log.e(TAG, "Uninitialized, please initialize first !");
            return null;
        }
        if (feature == null || feature.length != 512) {
            Log.e(TAG, "feature parameter error !");
            return null;
        }
        ArrayList<YMPerson> pResult = new ArrayList<>();
        long status = RSFaceJni.rsFindSimilarPerson(handle, feature, top, pResult);
        if (status != 0) {
            pResult = null;
        }
        // An empty list means the search succeeded without matches, while null means a failed
        // check or a nonzero native status.
        return pResult;
    }

}
