/*
 * Holds an IBase in the inherited value field. patch stores null or any IBase and rejects other
 * objects with an error naming the type id from _IBaseDisp.
 */
package switcher;

public final class IBaseHolder extends Ice.ObjectHolderBase<IBase>
{
    public
    IBaseHolder()
    {
    }

    public
    IBaseHolder(IBase value)
    {
        this.value = value;
    }

    public void
    patch(Ice.Object v)
    {
        if(v == null || v instanceof IBase)
        {
            value = (IBase)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    public String
    type()
    {
        return _IBaseDisp.ice_staticId();
    }
}
