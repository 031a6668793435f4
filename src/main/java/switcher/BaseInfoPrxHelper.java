/*
 * Turns generic Ice proxies into BaseInfoPrx and moves them through streams. The checkedCast
 * variants confirm the target's type with ice_isA before wrapping and return null on a mismatch,
 * while the uncheckedCast variants wrap without asking; every variant returns null for a null
 * input. Wrapping means creating a new helper and copying the source proxy's state into it with
 * __copyFrom. __write and __read carry such proxies through an IceInternal.BasicStream.
 */
package switcher;

public final class BaseInfoPrxHelper extends Ice.ObjectPrxHelperBase implements BaseInfoPrx
{
    /**
     * Holds the same ids in the same order as BaseInfo.__ids, and index 1 is the id that
     * checkedCast passes to ice_isA.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::switcher::BaseInfo"
    };

    public static BaseInfoPrx checkedCast(Ice.ObjectPrx __obj)
    {
        BaseInfoPrx __d = null;
        if(__obj != null)
        {
            try
            {
                // A proxy that already implements BaseInfoPrx is returned as is, with no remote
                // call; only a ClassCastException leads to the ice_isA check.
                __d = (BaseInfoPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // ice_isA on a proxy is a remote invocation, so this line can block and can throw
                // Ice local exceptions, which are not caught here. A false answer leaves __d null.
                if(__obj.ice_isA(ice_staticId()))
                {
                    BaseInfoPrxHelper __h = new BaseInfoPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    public static BaseInfoPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        BaseInfoPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (BaseInfoPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // Works like the check above, but sends the context map along with the ice_isA
                // request.
                if(__obj.ice_isA(ice_staticId(), __ctx))
                {
                    BaseInfoPrxHelper __h = new BaseInfoPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    public static BaseInfoPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        BaseInfoPrx __d = null;
        if(__obj != null)
        {
            // The facet forms never try the plain cast, because ice_facet returns a different
            // proxy whose type is unknown until it is asked.
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                // A FacetNotExistException is swallowed below, so a missing facet returns null,
                // just like a type mismatch.
                if(__bb.ice_isA(ice_staticId()))
                {
                    BaseInfoPrxHelper __h = new BaseInfoPrxHelper();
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

    public static BaseInfoPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        BaseInfoPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId(), __ctx))
                {
                    BaseInfoPrxHelper __h = new BaseInfoPrxHelper();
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

    public static BaseInfoPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        BaseInfoPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (BaseInfoPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // Makes no remote call: any proxy that is not already a BaseInfoPrx is wrapped
                // whether or not its target is really a BaseInfo, and a wrong target only shows up
                // on later use.
                BaseInfoPrxHelper __h = new BaseInfoPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    public static BaseInfoPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        BaseInfoPrx __d = null;
        if(__obj != null)
        {
            // Attaches the facet and wraps it without checking that the facet exists.
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            BaseInfoPrxHelper __h = new BaseInfoPrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    public static String ice_staticId()
    {
        return __ids[1];
    }

    protected Ice._ObjectDelM
    __createDelegateM()
    {
        return new _BaseInfoDelM();
    }

    protected Ice._ObjectDelD
    __createDelegateD()
    {
        return new _BaseInfoDelD();
    }

    public static void __write(IceInternal.BasicStream __os, BaseInfoPrx v)
    {
        __os.writeProxy(v);
    }

    public static BaseInfoPrx __read(IceInternal.BasicStream __is)
    {
        // A null proxy read from the stream stays null, and any other proxy is wrapped in a new
        // helper without a type check.
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            BaseInfoPrxHelper result = new BaseInfoPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
