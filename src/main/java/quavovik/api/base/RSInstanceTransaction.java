/*
 * Adds a license handle that the subclasses copy from RSLicense and pass to their native init
 * calls.
 */
package quavovik.api.base;

public abstract class RSInstanceTransaction<T> extends RSInstanceBase {

    public long licHandler;
}
