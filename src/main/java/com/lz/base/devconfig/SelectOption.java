/*
 * Callback pair driven by SelectItem: doUp calls doAdd and doDown calls doDel.
 */
package com.lz.base.devconfig;

public interface SelectOption {

 public void doAdd();
 public void doDel();
}
