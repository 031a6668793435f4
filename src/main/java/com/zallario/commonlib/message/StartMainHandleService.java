/*
 * Declares no state, so only its class identifies an instance.
 */
package com.zallario.commonlib.message;

public class StartMainHandleService {
}
