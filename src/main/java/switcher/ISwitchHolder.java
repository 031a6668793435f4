/*
 * Holder that receives a decoded ISwitch object through patch.
 */
package switcher;

public final class ISwitchHolder extends Ice.ObjectHolderBase<ISwitch>
{
    public ISwitchHolder()
    {
    }

    public ISwitchHolder(ISwitch value)
    {
        this.value = value;
    }

    @Override
    public void patch(Ice.Object v)
    {
        // Null is stored; any other type makes throwUOE fail with the id from type().
        if(v == null || v instanceof ISwitch)
        {
            value = (ISwitch)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    @Override
    public String type()
    {
        return _ISwitchDisp.ice_staticId();
    }
}
