package com.rensanex.vdp.mcu.message;

/**
 * A message without any payload.
 */
public class EmptyMessage extends BaseMessage {
}
