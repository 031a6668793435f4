/*
 * Has no fields or methods; Ads holds a list of it for event tracking.
 */
package com.zallario.admodule.rtb;

public class AdTracking {
}
