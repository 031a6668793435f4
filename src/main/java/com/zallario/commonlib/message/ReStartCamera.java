/*
 * Declares nothing, so any information lies in the type itself.
 */
package com.zallario.commonlib.message;

public class ReStartCamera {
}
