/*
 * Declares an empty public class with no members or state.
 */
package com.lanviza.schichtkalender;

public class httputils {
}
