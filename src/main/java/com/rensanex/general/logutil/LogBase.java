/*
 * Empty abstract base class that Logger2 extends; it declares no members.
 */
package com.rensanex.general.logutil;

public abstract class LogBase {

}
