package com.zallario.opendoormodule.sip;

/**
 *  发送给sip，同意来电，与对方通话
 *
 */
public class ToSipAnswer {
}
