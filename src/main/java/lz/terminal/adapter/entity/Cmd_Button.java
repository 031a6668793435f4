/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package lz.terminal.adapter.entity;

public  class Cmd_Button
{
}
