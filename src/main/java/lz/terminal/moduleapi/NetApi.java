package lz.terminal.moduleapi;

/**
 * 网络相关方法
 */
public class NetApi {
}
