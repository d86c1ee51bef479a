/*
 * Two int values held in non-final public static fields a and b.
 */
package com.facebook.react;

public abstract class k_2 {
  public static int a = 2131231062;
  public static int b = 2131232255;
}
