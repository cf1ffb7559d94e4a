/*
 * Declares an empty public class with no members, state or behaviour.
 */
package com.lanviza.schichtkalender;

public class a_samsung {
}
