/*
 * Mutable box for an ISwitchCallbackPrx, letting a call hand a proxy back through a parameter; it
 * starts null with the no-argument constructor.
 */
package switcher;

public final class ISwitchCallbackPrxHolder
{
    public ISwitchCallbackPrxHolder()
    {
    }

    public ISwitchCallbackPrxHolder(ISwitchCallbackPrx value)
    {
        this.value = value;
    }

    public ISwitchCallbackPrx value;
}
