/*
 * One-method callback interface whose DoCheck takes no input and returns nothing.
 */
package com.lz.base.devconfig;

public interface TimerCheck {

    public void DoCheck();
}
