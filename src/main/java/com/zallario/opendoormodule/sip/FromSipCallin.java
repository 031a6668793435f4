/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.zallario.opendoormodule.sip;

public class FromSipCallin {
}
