/*
 * Converts untyped Ice proxies into IBasePrx proxies and moves them through marshaling streams.
 * The checkedCast overloads ask the target object, through ice_isA, whether it implements the id
 * from ice_staticId before wrapping, while uncheckedCast wraps without asking; all of them return
 * null for a null input. Wrapping builds a fresh helper and copies the source proxy's state into
 * it with __copyFrom, and __read does the same for a proxy decoded from a stream. The two delegate
 * factories supply the IBase delegate classes the base proxy class uses to carry invocations.
 */
package switcher;

public final class IBasePrxHelper extends Ice.ObjectPrxHelperBase implements IBasePrx
{
    /**
     * A proxy that already implements IBasePrx is returned as is with no remote call; otherwise
     * ice_isA contacts the target, and a false answer yields null rather than an exception.
     */
    public static IBasePrx checkedCast(Ice.ObjectPrx __obj)
    {
        IBasePrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof IBasePrx)
            {
                __d = (IBasePrx)__obj;
            }
            else if(__obj.ice_isA(ice_staticId()))
            {
                IBasePrxHelper __h = new IBasePrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * Same as the one-argument form, except that the request context map travels with the ice_isA
     * call.
     */
    public static IBasePrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        IBasePrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof IBasePrx)
            {
                __d = (IBasePrx)__obj;
            }
            else if(__obj.ice_isA(ice_staticId(), __ctx))
            {
                IBasePrxHelper __h = new IBasePrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    public static IBasePrx checkedCast(Ice.ObjectPrx __obj, java.lang.String __facet)
    {
        IBasePrx __d = null;
        if(__obj != null)
        {
            // The facet proxy is a new proxy, so the instanceof shortcut of the other overloads is
            // skipped and the type is checked remotely.
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            // A facet the target lacks surfaces as FacetNotExistException, which is swallowed so
            // the cast returns null.
            try
            {
                if(__bb.ice_isA(ice_staticId()))
                {
                    IBasePrxHelper __h = new IBasePrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    public static IBasePrx checkedCast(Ice.ObjectPrx __obj, java.lang.String __facet, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        IBasePrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId(), __ctx))
                {
                    IBasePrxHelper __h = new IBasePrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    /**
     * Performs no remote check: any non-null proxy is wrapped, whatever type the target really
     * has.
     */
    public static IBasePrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        IBasePrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof IBasePrx)
            {
                __d = (IBasePrx)__obj;
            }
            else
            {
                IBasePrxHelper __h = new IBasePrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    public static IBasePrx uncheckedCast(Ice.ObjectPrx __obj, java.lang.String __facet)
    {
        IBasePrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            IBasePrxHelper __h = new IBasePrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    /**
     * Index 1 holds this interface's type id, which ice_staticId returns; index 0 is the root Ice
     * object id.
     */
    final public static String[] __ids =
    {
        "::Ice::Object",
        "::switcher::IBase"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    @Override
    protected Ice._ObjectDelM __createDelegateM()
    {
        return new _IBaseDelM();
    }

    @Override
    protected Ice._ObjectDelD __createDelegateD()
    {
        return new _IBaseDelD();
    }

    public static void __write(IceInternal.BasicStream __os, IBasePrx v)
    {
        __os.writeProxy(v);
    }

    public static IBasePrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        // A null proxy in the stream decodes to null instead of an empty helper.
        if(proxy != null)
        {
            IBasePrxHelper result = new IBasePrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
