/*
 * Carries one network-availability flag, required by the constructor and changeable by setter. For
 * example, toString prints NetAvailable{isNetAvailable=true}.
 */
package com.zallario.commonlib.message;

public class NetAvailable {
    private boolean isNetAvailable;

    public NetAvailable(boolean isNetAvailable) {
        this.isNetAvailable = isNetAvailable;
    }

    public boolean isNetAvailable() {
        return isNetAvailable;
    }

    public void setNetAvailable(boolean netAvailable) {
        isNetAvailable = netAvailable;
    }

    @Override
    public String toString() {
        return "NetAvailable{" +
                "isNetAvailable=" + isNetAvailable +
                '}';
    }
}
