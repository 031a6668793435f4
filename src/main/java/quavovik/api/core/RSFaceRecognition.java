/*
 * Public face recognition API that forwards every call to one process-wide RSFaceRecognitionImp.
 * The constructor obtains that shared object, and init() and unInit() take part in its reference
 * count. The album operations (enrolment, uuid lookup, deletion and similarity search) pass
 * straight through. Overloads without a count, limit or top value supply 200.
 */
package quavovik.api.core;

import android.util.Log;

import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.YMPerson;

public class RSFaceRecognition extends RSInstanceTransaction {
    private static final String TAG = RSFaceRecognition.class.getSimpleName();

    /**
     * Every RSFaceRecognition holds the same object, so album changes made through one are seen by
     * all.
     */
    private RSFaceRecognitionImp instance;

    /**
     * Binds to the shared face recognition implementation.
     * @param pile license providing the native license handle
     * @param db_path path of the recognition database
     */
    public RSFaceRecognition(RSLicense pile, String db_path) {
        // Only the first construction in the process creates the shared object; the license and
        // path passed to later constructions are ignored, and the first path stays in use.
        instance = RSFaceRecognitionImp.getInstance(pile, db_path);
    }

    public void init() {
        if (instance != null) {
            // The implementation does not read the null path. The first init() across all facades
            // creates the native handle, and later ones only add to the count and receive that
            // same handle.
            this.handle = instance.init(null);
        } else {
            Log.e(TAG, "RSFaceRecognitionImp initialize fail !");
        }
    }

    public void unInit() {
        if (instance != null) {
            // Each call counts one release, and the native engine is freed only when releases
            // match earlier inits. This object's handle field keeps its old value either way.
            instance.unInit();
        }
    }

    public void setRecognitionConfidence(float confidence) {
        instance.setRecognitionConfidence(confidence);
    }

    public void resetAlbum() {
        instance.resetAlbum();
    }

    public int personCreate(float[] feature, int count) {
        return instance.personCreate(feature, count);
    }

    public int personCreate(float[] feature) {
        return instance.personCreate(feature, 200);
    }

    public int personCreateWithName(float[] feature, int count, String uuid) {
        return instance.personCreateWithName(feature, count, uuid);
    }

    public int personCreateWithName(float[] feature, String uuid) {
        return instance.personCreateWithName(feature, 200, uuid);
    }

    public int personAddFace(int person_id, float[] feature, int count) {
        return instance.personAddFace(person_id, feature, count);
    }

    public int personAddFace(int person_id, float[] feature) {
        return instance.personAddFace(person_id, feature, 200);
    }

    public void setUuid(int personId, String uuid) {
        instance.setUuid(personId, uuid);
    }

    public String getUuid(int personId) {
        return instance.getUuid(personId);
    }

    public int getPersonIdByUuid(String uuid) {
        return instance.getPersonIdByUuid(uuid);
    }

    public int personDelete(String uuid) {
        return instance.personDelete(uuid);
    }

    public int personDelete(int pPersonId) {
        return instance.personDelete(pPersonId);
    }

    public int getFaceCountByPersonId(int pPersonId) {
        return instance.getFaceCountByPersonId(pPersonId);
    }

    public int getAlbumSize() {
        return instance.getAlbumSize();
    }

    public List<YMPerson> findSimilarPerson(float[] feature, int top) {
        return instance.findSimilarPerson(feature, top);
    }

    public List<YMPerson> findSimilarPerson(float[] feature) {
        return instance.findSimilarPerson(feature, 200);
    }

    public List<Integer> getEnrolledPersonIds() {
        return instance.getEnrolledPersonIds();
    }

    public List<float[]> getFaceFeaturesByPersonId(int personId) {
        return instance.getFaceFeaturesByPersonId(personId);
    }

    public YMPerson faceIdentification(float[] feature, int top) {
        return instance.faceIdentification(feature, top);
    }

    public YMPerson faceIdentification(float[] feature) {
        return faceIdentification(feature, 200);
    }

}
