/*
 * Abstract subclass of a_2 that declares no members of its own.
 */
package com.facebook.react;

public abstract class P extends a_2 {}
