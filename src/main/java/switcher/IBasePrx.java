/*
 * Typed proxy interface for IBase that adds nothing to Ice.ObjectPrx.
 */
package switcher;

public interface IBasePrx extends Ice.ObjectPrx
{
}
