/*
 * Holds a BaseInfo in the value field inherited from Ice.ObjectHolderBase, which Ice fills through
 * patch once the object has been unmarshaled.
 */
package switcher;

public final class BaseInfoHolder extends Ice.ObjectHolderBase<BaseInfo>
{
    public
    BaseInfoHolder()
    {
    }

    public
    BaseInfoHolder(BaseInfo value)
    {
        this.value = value;
    }

    public void
    patch(Ice.Object v)
    {
        // null is accepted and stored. Any other class fails through throwUOE, which names the
        // BaseInfo type id.
        if(v == null || v instanceof BaseInfo)
        {
            value = (BaseInfo)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    public String
    type()
    {
        return BaseInfo.ice_staticId();
    }
}
