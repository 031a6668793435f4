/*
 * Empty base type with no members; EtherSetConfig extends it.
 */
package com.zallario.netmodule;

public abstract class NetSetInfo {
}
