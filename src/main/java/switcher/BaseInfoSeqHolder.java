/*
 * Mutable box whose public value field carries a BaseInfo list into or out of a call; the
 * no-argument constructor leaves it null.
 */
package switcher;

public final class BaseInfoSeqHolder
{
    public
    BaseInfoSeqHolder()
    {
    }

    public
    BaseInfoSeqHolder(java.util.ArrayList<BaseInfo> value)
    {
        this.value = value;
    }

    public java.util.ArrayList<BaseInfo> value;
}
