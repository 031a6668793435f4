/*
 * Empty abstract base class with no members, extended by UdpManager.
 */
package com.rensanex.general.udp;

public abstract class UdpModuleBase {
}
