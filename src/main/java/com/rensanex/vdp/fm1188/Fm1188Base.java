package com.rensanex.vdp.fm1188;

/**
 模块:		FM1188 Module
 版本:		FM1188 Module_V1.01_20181129
 描述:		FM1188芯片驱动；
 版本说明:	V1.01: 初版；
 依赖:		
 1.LogUtil_V1.01_20181114.aar；
 2.Hardware_V1.01_20181120.aar;
 3.ToolsUtils_V1.01_20181115.aar
 4.udpConnect_V1.00_20181129.aar
 */
public abstract class Fm1188Base {
}
