/*
 * Typed proxy interface for BaseInfo that adds no operations to Ice.ObjectPrx.
 */
package switcher;

public interface BaseInfoPrx extends Ice.ObjectPrx
{
}
