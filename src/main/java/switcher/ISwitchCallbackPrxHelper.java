/*
 * Client-side proxy for the single send operation, which ships a byte array and gets a boolean
 * back. The blocking path calls a _ISwitchCallbackDel inside a loop that runs again when the Ice
 * runtime allows a retry, reporting to an invocation observer throughout. The asynchronous path
 * marshals the bytes into an OutgoingAsync in begin_send, and end_send waits on it, turns server
 * user exceptions into SwitchException or UnknownUserException, and reads the boolean reply.
 * Static casts and stream read and write methods convert between untyped and typed proxies as in
 * IBasePrxHelper.
 */
package switcher;

import Ice.AsyncResult;
import Ice.FormatType;
import Ice.Instrumentation.InvocationObserver;
import Ice.OperationMode;

import IceInternal.ObserverHelper;

public final class ISwitchCallbackPrxHelper extends Ice.ObjectPrxHelperBase implements ISwitchCallbackPrx
{
    public boolean send(byte[] b)
        throws SwitchException
    {
        // Passes null with the explicit flag off, leaving the choice of context to the runtime.
        return send(b, null, false); // No context parameter
    }

    public boolean send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx)
        throws SwitchException
    {
        return send(b, __ctx, true);
    }

    private boolean send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx)
        throws SwitchException
    {
        // An explicitly passed null context is replaced by the shared empty context, so an
        // explicit call never sends null.
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        InvocationObserver __observer = ObserverHelper.get(this, __send_name, __ctx);
        // Retry counter threaded through __handleException, which returns the updated count each
        // time another attempt is allowed.
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            boolean __ret;
            try
            {
                try
                {
                    // send returns a value, so a oneway or batch proxy is rejected here before
                    // anything is sent.
                    __checkTwowayOnly(__send_name);
                    __delBase = __getDelegate(false);
                    // The cast relies on the delegate factories below, which build
                    // _ISwitchCallbackDelM or _ISwitchCallbackDelD objects.
                    _ISwitchCallbackDel __del = (_ISwitchCallbackDel)__delBase;
                    __ret = __del.send(b, __ctx, __observer);
                }
                catch(IceInternal.LocalExceptionWrapper __ex)
                {
                    // A wrapped local exception goes to the runtime, which either rethrows it or
                    // lets the loop run the call again without touching the retry count.
                    __handleExceptionWrapper(__delBase, __ex, __observer);
                    continue;
                }
                catch(Ice.LocalException __ex)
                {
                    // Other local exceptions either are rethrown by __handleException or yield the
                    // new count for the next pass.
                    __cnt = __handleException(__delBase, __ex, null, __cnt, __observer);
                    continue;
                }
            }
            catch(Throwable __ex)
            {
                if(__observer != null)
                {
                    __observer.detach();
                }
                throw __ex;
            }
            if(__observer != null)
            {
                __observer.detach();
            }
            return __ret;
        }
    }

    private final static String __send_name = "send";

    /**
     * These overloads differ only in the context and callback passed; all funnel into the private
     * overload, with the explicit flag set exactly when a context parameter exists.
     */
    public Ice.AsyncResult begin_send(byte[] b)
    {
        return begin_send(b, null, false, null);
    }

    public Ice.AsyncResult begin_send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        return begin_send(b, __ctx, true, null);
    }

    public Ice.AsyncResult begin_send(byte[] b, Ice.Callback __cb)
    {
        return begin_send(b, null, false, __cb);
    }

    public Ice.AsyncResult begin_send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb)
    {
        return begin_send(b, __ctx, true, __cb);
    }

    public Ice.AsyncResult begin_send(byte[] b, Callback_ISwitchCallback_send __cb)
    {
        return begin_send(b, null, false, __cb);
    }

    public Ice.AsyncResult begin_send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx, Callback_ISwitchCallback_send __cb)
    {
        return begin_send(b, __ctx, true, __cb);
    }

    private Ice.AsyncResult begin_send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx, IceInternal.CallbackBase __cb)
    {
        // Outside the try block, so a non-two-way proxy makes begin_send throw directly instead of
        // completing the result with an error.
        __checkAsyncTwowayOnly(__send_name);
        IceInternal.OutgoingAsync __result = new IceInternal.OutgoingAsync(this, __send_name, __cb);
        try
        {
            // Order matters: prepare the request, open the parameter stream, write the byte
            // sequence, close it, then send.
            __result.__prepare(__send_name, OperationMode.Normal, __ctx, __explicitCtx);
            IceInternal.BasicStream __os = __result.__startWriteParams(FormatType.DefaultFormat);
            Ice.ByteSeqHelper.write(__os, b);
            __result.__endWriteParams();
            __result.__send(true);
        }
        catch(Ice.LocalException __ex)
        {
            // A local failure while preparing or sending is stored in the result, so callers see
            // it from end_send or the callback rather than from begin_send.
            __result.__exceptionAsync(__ex);
        }
        return __result;
    }

    public boolean end_send(Ice.AsyncResult __iresult)
        throws SwitchException
    {
        // Rejects a result that did not come from this proxy's send call.
        AsyncResult.__check(__iresult, this, __send_name);
        // Waits for completion; false means the server answered with a user exception rather than
        // a normal reply.
        boolean __ok = __iresult.__wait();
        try
        {
            boolean __ret = false;
            if(!__ok)
            {
                try
                {
                    // SwitchException, the only user exception send declares, passes through; any
                    // other is wrapped in UnknownUserException.
                    __iresult.__throwUserException();
                }
                catch(SwitchException __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // The reply holds a single boolean, read between the calls that frame the parameter
            // encapsulation.
            IceInternal.BasicStream __is = __iresult.__startReadParams();
            __ret = __is.readBool();
            __iresult.__endReadParams();
            return __ret;
        }
        catch(Ice.LocalException __ex)
        {
            // Local failures while decoding the reply are reported to the observer by name before
            // being rethrown.
            InvocationObserver __obsv = __iresult.__getObserver();
            if(__obsv != null)
            {
                __obsv.failed(__ex.ice_name());
            }
            throw __ex;
        }
    }

    /**
     * Same rules as IBasePrxHelper: instanceof short-circuits, otherwise ice_isA asks the target
     * and a false answer gives null.
     */
    public static ISwitchCallbackPrx checkedCast(Ice.ObjectPrx __obj)
    {
        ISwitchCallbackPrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof ISwitchCallbackPrx)
            {
                __d = (ISwitchCallbackPrx)__obj;
            }
            else if(__obj.ice_isA(ice_staticId()))
            {
                ISwitchCallbackPrxHelper __h = new ISwitchCallbackPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    public static ISwitchCallbackPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        ISwitchCallbackPrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof ISwitchCallbackPrx)
            {
                __d = (ISwitchCallbackPrx)__obj;
            }
            else if(__obj.ice_isA(ice_staticId(), __ctx))
            {
                ISwitchCallbackPrxHelper __h = new ISwitchCallbackPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * Facet casts build a new proxy and check remotely; a missing facet yields null instead of an
     * exception.
     */
    public static ISwitchCallbackPrx checkedCast(Ice.ObjectPrx __obj, java.lang.String __facet)
    {
        ISwitchCallbackPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId()))
                {
                    ISwitchCallbackPrxHelper __h = new ISwitchCallbackPrxHelper();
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

    public static ISwitchCallbackPrx checkedCast(Ice.ObjectPrx __obj, java.lang.String __facet, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        ISwitchCallbackPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId(), __ctx))
                {
                    ISwitchCallbackPrxHelper __h = new ISwitchCallbackPrxHelper();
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
     * No remote check; any non-null proxy is wrapped.
     */
    public static ISwitchCallbackPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        ISwitchCallbackPrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof ISwitchCallbackPrx)
            {
                __d = (ISwitchCallbackPrx)__obj;
            }
            else
            {
                ISwitchCallbackPrxHelper __h = new ISwitchCallbackPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    public static ISwitchCallbackPrx uncheckedCast(Ice.ObjectPrx __obj, java.lang.String __facet)
    {
        ISwitchCallbackPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            ISwitchCallbackPrxHelper __h = new ISwitchCallbackPrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    final public static String[] __ids =
    {
        "::Ice::Object",
        "::switcher::ISwitchCallback"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    @Override
    protected Ice._ObjectDelM __createDelegateM()
    {
        return new _ISwitchCallbackDelM();
    }

    @Override
    protected Ice._ObjectDelD __createDelegateD()
    {
        return new _ISwitchCallbackDelD();
    }

    public static void __write(IceInternal.BasicStream __os, ISwitchCallbackPrx v)
    {
        __os.writeProxy(v);
    }

    public static ISwitchCallbackPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            ISwitchCallbackPrxHelper result = new ISwitchCallbackPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
