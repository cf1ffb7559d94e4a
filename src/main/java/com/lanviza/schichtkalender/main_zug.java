/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.lanviza.schichtkalender;

public class main_zug {
}
