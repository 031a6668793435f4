/*
 * Mutable box whose public value field lets a call pass a BaseInfoPrx back to its caller.
 */
package switcher;

public final class BaseInfoPrxHolder
{
    public
    BaseInfoPrxHolder()
    {
    }

    public
    BaseInfoPrxHolder(BaseInfoPrx value)
    {
        this.value = value;
    }

    public BaseInfoPrx value;
}
