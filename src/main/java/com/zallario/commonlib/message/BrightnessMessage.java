/*
 * Declares no fields or methods, so instances differ only by type.
 */
package com.zallario.commonlib.message;

public class BrightnessMessage {
}
