/*
 * On success, receives a URL string together with a UFileRequest. The failure callback carries no
 * details.
 */
package com.zallario.commonlib.interfaceclass;

import cn.ucloud.ufile.UFileRequest;

public interface _IUfileCallBack {
    void success(String url,UFileRequest request);
    void failed();
}
