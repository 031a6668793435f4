/*
 * Server-side ISwitch type: an Ice object offering both ISwitch operation interfaces.
 */
package switcher;

public interface ISwitch extends Ice.Object, _ISwitchOperations, _ISwitchOperationsNC
{
    long serialVersionUID = -1425638653L;
}
