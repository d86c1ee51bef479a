/*
 * Marks a screen stack delegate as a ScreenHost without adding any members.
 */
package com.swmansion.rnscreens;

public interface ScreenStackDelegate extends ScreenHost {}
