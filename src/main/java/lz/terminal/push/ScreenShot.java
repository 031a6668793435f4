/*
 * Empty EventBus event that PushUtil posts to trigger a screenshot.
 */
package lz.terminal.push;

/**
 * 触发截屏
 */
public class ScreenShot {
    public ScreenShot() {
    }
}
