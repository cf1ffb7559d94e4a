/*
 * An empty public class, with no fields or methods of its own.
 */
package com.lanviza.schichtkalender;

public class httputilsservice {
}
