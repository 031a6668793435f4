/*
 * Joins Ice.Object and the two IBase operation interfaces into one servant type.
 */
package switcher;

public interface IBase extends Ice.Object, _IBaseOperations, _IBaseOperationsNC
{
    long serialVersionUID = 1651805700L;
}
