/*
 * Abstract base that the talk-back module extends, with the same descriptive contract as
 * OsModuleBase: a debug switch and getters for name, description, version, dependencies and
 * release log.
 */
package com.rensanex.vdp.talkback_os;

public abstract class TalkBackModuleBase {

    public abstract void enableModuleDebug(boolean show);

    /**
     * 获取SDK名称
     *
     * @return SDK名称
     */
    public abstract String getModuleName();

    /**
     * 获取SDK描述
     */
    public abstract String getModuleDescribe();

    /**
     * 获取SDK版本信息
     *
     * @return SDK版本信
     */
    public abstract String getModuleVersion();

    public abstract String getMoudleDependencies();

    public abstract String getModuleReleaseLog();

}
