/*
 * A one-method callback that delivers a picture path as a String.
 */
package com.zallario.commonlib.interfaceclass;

public interface IGetPicPath {
    void picPath(String picPath);
}
