/*
 * Holds one identification result: a person id, its confidence as a float and an optional uuid.
 */
package quavovik.api.enity;

public class YMPerson {
    private int person_id;
    private float confidence;
    private String uuid;

    /**
     * The no-argument form leaves person_id 0, confidence 0 and uuid null.
     */
    public YMPerson(){}
    /**
     * Leaves uuid null; the three-argument constructor or setUuid gives one.
     */
    public YMPerson(int person_id, float confidence) {
        this.person_id = person_id;
        this.confidence = confidence;
    }
    public YMPerson(int person_id, float confidence, String uuid) {
        this.person_id = person_id;
        this.confidence = confidence;
        this.uuid = uuid;
    }

    public int getPerson_id() {
        return person_id;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setPerson_id(int person_id) {
        this.person_id = person_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
