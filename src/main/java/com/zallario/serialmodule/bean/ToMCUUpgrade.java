/*
 * Adds nothing to ToMcuBaseCmd; each instance still takes a cycle number.
 */
package com.zallario.serialmodule.bean;

public class ToMCUUpgrade extends ToMcuBaseCmd {
}
