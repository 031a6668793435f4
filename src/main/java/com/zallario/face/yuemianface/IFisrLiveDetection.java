/*
 * Callback that receives one liveness result as a boolean.
 */
package com.zallario.face.yuemianface;

public interface IFisrLiveDetection {
    void getFisrLiveDetection(boolean live);
}
