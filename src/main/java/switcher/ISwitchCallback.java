/*
 * Server-side ISwitchCallback type: an Ice object offering both callback operation interfaces.
 */
package switcher;

public interface ISwitchCallback extends Ice.Object, _ISwitchCallbackOperations,
                                     _ISwitchCallbackOperationsNC
{
    long serialVersionUID = -1466230806L;
}
