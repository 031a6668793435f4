/*
 * Declares an empty abstract base that SystemServerManager extends.
 */
package com.rensanex.www.systemservera;

public abstract class ManagerBase {
}
