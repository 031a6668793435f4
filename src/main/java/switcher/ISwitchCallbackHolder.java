/*
 * Holder that receives a decoded ISwitchCallback object through patch, with type() naming the
 * expected id.
 */
package switcher;

public final class ISwitchCallbackHolder extends Ice.ObjectHolderBase<ISwitchCallback>
{
    public ISwitchCallbackHolder()
    {
    }

    public ISwitchCallbackHolder(ISwitchCallback value)
    {
        this.value = value;
    }

    @Override
    public void patch(Ice.Object v)
    {
        // Null is stored as is; an object of another type makes throwUOE fail with the id from
        // type().
        if(v == null || v instanceof ISwitchCallback)
        {
            value = (ISwitchCallback)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    @Override
    public String type()
    {
        return _ISwitchCallbackDisp.ice_staticId();
    }
}
