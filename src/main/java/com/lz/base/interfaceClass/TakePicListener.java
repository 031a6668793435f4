/*
 * A single request method that receives an IGetPicPath object from the caller.
 */
package com.lz.base.interfaceClass;

import com.zallario.commonlib.interfaceclass.IGetPicPath;

/**
 * 响应拍照
 */
public interface TakePicListener {
    void takePic(IGetPicPath iGetPicPath);
}
