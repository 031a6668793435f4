/*
 * Mutable box for an IBasePrx, used where a proxy must be handed back through a parameter.
 */
package switcher;

public final class IBasePrxHolder
{
    public IBasePrxHolder()
    {
    }

    public IBasePrxHolder(IBasePrx value)
    {
        this.value = value;
    }

    public IBasePrx value;
}
