/*
 * Shared lifecycle contract: a native handle, -1 until set, plus init and unInit.
 */
package quavovik.api.base;

public abstract class RSInstanceBase {

    public long handle = -1;
    public abstract void init();
    public abstract void unInit();
}
