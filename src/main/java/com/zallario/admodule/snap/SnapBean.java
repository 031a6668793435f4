/*
 * Declares an empty class with no fields or methods.
 */
package com.zallario.admodule.snap;

public class SnapBean {
}
