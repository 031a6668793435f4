/*
 * Callback for MCU key input: single key events and complete key data.
 */
package com.zallario.serialmodule.base;

import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUKey;

public interface SerialKeyListenner {

    void HandleCompleteKey(FromMCUAllKey fromMCUAllKey);

    void HandleKey(FromMCUKey key);
}
