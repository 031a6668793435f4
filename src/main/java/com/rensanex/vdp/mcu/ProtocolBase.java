/*
 * Generic base for MCU protocol controllers, holding a shared two-byte header.
 */
package com.rensanex.vdp.mcu;

public abstract class ProtocolBase<T>
{
    protected static byte header[]=new byte[]{(byte)0xFF,(byte)0x55};

}
