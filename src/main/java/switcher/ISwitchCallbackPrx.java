/*
 * Client-side interface for the send operation, which passes a byte array and returns a boolean or
 * throws SwitchException. It offers a blocking send, begin_send overloads with an optional context
 * map and a generic or operation-specific callback, and end_send to finish any begin_send result.
 */
package switcher;

public interface ISwitchCallbackPrx extends Ice.ObjectPrx
{
    public boolean send(byte[] b)
        throws SwitchException;

    public boolean send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx)
        throws SwitchException;

    public Ice.AsyncResult begin_send(byte[] b);

    public Ice.AsyncResult begin_send(byte[] b, java.util.Map<java.lang.String, java.lang.String> __ctx);

    public Ice.AsyncResult begin_send(byte[] b, Ice.Callback __cb);

    public Ice.AsyncResult begin_send(byte[] b,
                                      java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb);

    public Ice.AsyncResult begin_send(byte[] b, Callback_ISwitchCallback_send __cb);

    public Ice.AsyncResult begin_send(byte[] b,
                                      java.util.Map<java.lang.String, java.lang.String> __ctx,
                                      Callback_ISwitchCallback_send __cb);

    public boolean end_send(Ice.AsyncResult __result)
        throws SwitchException;
}
