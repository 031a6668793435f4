/*
 * Two-call contract each settings presentation uses to schedule or cancel its pending handler
 * message.
 */
package lz.terminal.ui.snap18.sceondaryscreen;

public interface ITimer {
    void opentime();
    void closetime();
}
