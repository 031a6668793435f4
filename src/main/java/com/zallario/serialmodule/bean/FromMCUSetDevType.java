/*
 * Only parses the frame through BaseCmd and adds no fields or accessors.
 */
package com.zallario.serialmodule.bean;

public class FromMCUSetDevType extends BaseCmd {
    public FromMCUSetDevType(byte[] bytes) {
        super(bytes);
    }
}
