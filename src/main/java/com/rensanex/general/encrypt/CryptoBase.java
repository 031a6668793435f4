/*
 * Empty abstract base type that GVS_Encrypt extends, declaring no members.
 */
package com.rensanex.general.encrypt;

public abstract class CryptoBase {
}
