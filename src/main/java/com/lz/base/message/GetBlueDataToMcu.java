/*
 * Carries no data; the arrival of an instance is itself the request.
 */
package com.lz.base.message;

/**
 * 请求读取蓝牙的数据传送到mcu
 *
 *
 */
public class GetBlueDataToMcu {
    public GetBlueDataToMcu() {
    }
}
