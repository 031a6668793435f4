/*
 * Empty abstract base class that ProtocolFacade extends; it declares no members.
 */
package com.rensanex.general.protocol;

public abstract class ProtocolBase {

}
