/*
 * Declares the RestartSipService class, which has no fields or methods.
 */
package com.zallario.opendoormodule.sip;

public class RestartSipService {
}
