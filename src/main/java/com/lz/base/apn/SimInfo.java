/*
 * Holds one SIM card's identifiers and carrier data, which are filled in by other code. It has a
 * check for whether MCC and MNC are set. Equality and hashing use the ICCID plus MCC and MNC, so a
 * HashSet merges records for the same card even when they come from different sources.
 */
package com.lz.base.apn;

public class SimInfo {
    public CharSequence mCarrierName;
    public CharSequence mIccId;
    public int mSimSlotIndex;
    public CharSequence mNumber;
    public CharSequence mCountryIso;
    public CharSequence mImei;
    public CharSequence mImsi;
    /**
     * Mobile country code; it stays 0 when no source filled it in, and isUseful treats 0 as
     * missing, as it does for mMNC.
     */
    public int mMCC;
    public int mMNC;

    /**
     * SIM卡信息中是否包含有效信息（MCC 和 MNC 均大于 0）
     */
    public boolean isUseful() {
        return mMCC > 0 && mMNC > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        final SimInfo simInfo = (SimInfo) o;
        if (mMCC != simInfo.mMCC) {
            return false;
        }
        if (mMNC != simInfo.mMNC) {
            return false;
        }

        // A null ICCID makes two distinct instances unequal even when every other field matches,
        // so blank records never merge in a set.
        return mIccId != null && mIccId.equals(simInfo.mIccId);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same ICCID, MCC and MNC always give the same hash, and a null ICCID
        // hashes as 0.
        int result = mIccId != null ? mIccId.hashCode() : 0;
        result = result * 31 + mMCC;
        result = result * 31 + mMNC;
        return result;
    }

    @Override
    public String toString() {
        // JSON-like text for logging; null CharSequence fields print as the word null inside
        // quotes.
        return "{" +
                "\"mCarrierName\":\"" + mCarrierName + "\"" +
                ",\"mIccId\":\"" + mIccId + "\"" +
                ",\"mSimSlotIndex\":" + mSimSlotIndex +
                ",\"mNumber\":\"" + mNumber + "\"" +
                ",\"mCountryIso\":\"" + mCountryIso + "\"" +
                ",\"mImei\":\"" + mImei + "\"" +
                ",\"mImsi\":\"" + mImsi + "\"" +
                ",\"mMCC\":" + mMCC +
                ",\"mMNC\":" + mMNC +
                ",\"isUseful\":" + isUseful() +
                '}';
    }
}
