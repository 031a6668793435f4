/*
 * Client-side interface for the callBack and heartbeat operations, both returning a boolean or
 * throwing SwitchException. Each has a blocking form, begin overloads with an optional context map
 * and a generic or operation-specific callback, and an end method that completes the AsyncResult
 * of its own begin call.
 */
package switcher;

public interface ISwitchPrx extends Ice.ObjectPrx
{
    /**
     * callBack takes a byte array, the same argument shape as the callback interface's send.
     */
    public boolean callBack(byte[] b)
        throws SwitchException;

    public boolean callBack(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx)
        throws SwitchException;

    /**
     * The begin forms return at once; the outcome comes later through end_callBack or the supplied
     * callback.
     */
    public Ice.AsyncResult begin_callBack(byte[] b);

    public Ice.AsyncResult begin_callBack(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx);

    public Ice.AsyncResult begin_callBack(byte[] b, Ice.Callback __cb);

    public Ice.AsyncResult begin_callBack(byte[] b,
                                          java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb);

    public Ice.AsyncResult begin_callBack(byte[] b, Callback_ISwitch_callBack __cb);

    public Ice.AsyncResult begin_callBack(byte[] b,
                                          java.util.Map<java.lang.String, java.lang.String> __ctx,
                                          Callback_ISwitch_callBack __cb);

    /**
     * Yields the boolean or SwitchException of the call begun by begin_callBack.
     */
    public boolean end_callBack(Ice.AsyncResult __result)
        throws SwitchException;

    /**
     * heartbeat carries an Ice identity, an address string and two ints, uptime and playerCount,
     * plus the same optional context as callBack.
     */
    public boolean heartbeat(Ice.Identity id, String address, int uptime, int playerCount)
        throws SwitchException;

    public boolean heartbeat(Ice.Identity id, String address, int uptime, int playerCount, java.util.Map<java.lang.String, java.lang.String> __ctx)
        throws SwitchException;

    public Ice.AsyncResult begin_heartbeat(Ice.Identity id, String address, int uptime, int playerCount);

    public Ice.AsyncResult begin_heartbeat(Ice.Identity id, String address, int uptime, int playerCount, java.util.Map<java.lang.String, java.lang.String> __ctx);

    public Ice.AsyncResult begin_heartbeat(Ice.Identity id, String address, int uptime, int playerCount, Ice.Callback __cb);

    public Ice.AsyncResult begin_heartbeat(Ice.Identity id, String address, int uptime, int playerCount,
                                           java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb);

    public Ice.AsyncResult begin_heartbeat(Ice.Identity id, String address, int uptime, int playerCount, Callback_ISwitch_heartbeat __cb);

    public Ice.AsyncResult begin_heartbeat(Ice.Identity id, String address, int uptime, int playerCount,
                                           java.util.Map<java.lang.String, java.lang.String> __ctx,
                                           Callback_ISwitch_heartbeat __cb);

    /**
     * Yields the boolean or SwitchException of the call begun by begin_heartbeat.
     */
    public boolean end_heartbeat(Ice.AsyncResult __result)
        throws SwitchException;
}
