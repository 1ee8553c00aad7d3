/*
 * Declares an empty public class html, with no fields or methods.
 */
package com.allebex;

public class html {

}
