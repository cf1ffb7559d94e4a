/*
 * Declares an empty public class with no behaviour or fields.
 */
package com.lanviza.schichtkalender;

public class restart {
}
