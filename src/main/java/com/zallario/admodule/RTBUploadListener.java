/*
 * Reports whether an upload for the given RtbAdInfo succeeded or failed.
 */
package com.zallario.admodule;

import com.zallario.database.db.entity.RtbAdInfo;

public interface RTBUploadListener {

    void success(RtbAdInfo rtbAdInfo);

    void fail(RtbAdInfo rtbAdInfo);

}
