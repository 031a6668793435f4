package com.zallario.opendoormodule.sip;

/**
 *  发送给sip，直接挂断电话
 *
 */
public class ToSipHungup {
}
