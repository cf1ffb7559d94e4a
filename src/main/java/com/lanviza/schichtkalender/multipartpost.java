/*
 * Declares an empty public class that has no members at all.
 */
package com.lanviza.schichtkalender;

public class multipartpost {
}
