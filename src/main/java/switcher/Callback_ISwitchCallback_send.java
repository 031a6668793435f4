/*
 * Adapts an asynchronous ISwitchCallback send call to two handlers. When the call completes,
 * __completed finishes it through the proxy's end_send and passes the boolean to response, or
 * hands a user or local exception to the matching exception overload and skips response.
 */
package switcher;

public abstract class Callback_ISwitchCallback_send extends Ice.TwowayCallback
{
    public abstract void response(boolean __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        ISwitchCallbackPrx __proxy = (ISwitchCallbackPrx)__result.getProxy();
        boolean __ret = false;
        try
        {
            __ret = __proxy.end_send(__result);
        }
        catch(Ice.UserException __ex)
        {
            exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
