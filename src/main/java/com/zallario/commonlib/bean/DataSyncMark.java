/*
 * Keeps one sync record each for card, householder and room data, where a DataSync pairs a synced
 * flag with a long time. A new mark starts with three fresh records, each false and 0. A getter
 * returns null only after its setter is given null.
 */
package com.zallario.commonlib.bean;

public class DataSyncMark {

    private DataSync cardData = new DataSync();
    private DataSync houseHolderData = new DataSync();
    private DataSync roomData = new DataSync();


    public DataSync getCardData() {
        return cardData;
    }

    public void setCardData(DataSync cardData) {
        this.cardData = cardData;
    }

    public DataSync getHouseHolderData() {
        return houseHolderData;
    }

    public void setHouseHolderData(DataSync houseHolderData) {
        this.houseHolderData = houseHolderData;
    }

    public DataSync getRoomData() {
        return roomData;
    }

    public void setRoomData(DataSync roomData) {
        this.roomData = roomData;
    }

    /**
     * Inner rather than static, so code outside this class needs an existing mark to build one, as
     * in mark.new DataSync(true, t).
     */
    public class DataSync{
        private boolean isSync;
        private long time;

        public DataSync() {
        }

        public DataSync(boolean isSync, long time) {
            this.isSync = isSync;
            this.time = time;
        }

        public boolean isSync() {
            return isSync;
        }

        public void setSync(boolean sync) {
            isSync = sync;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "DataSync{" +
                    "isSync=" + isSync +
                    ", time=" + time +
                    '}';
        }
    }
}
