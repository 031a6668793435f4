/*
 * No fields or methods are declared, so the type itself is the only information an instance
 * carries.
 */
package com.zallario.commonlib.message;

public class StartTanzhen {
}
