/*
 * Empty abstract base type extended by ExTimerManager, declaring no members.
 */
package com.rensanex.general.extimer;

public abstract class ExTimerBase {
}
