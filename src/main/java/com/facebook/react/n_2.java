/*
 * Seven int values in non-final public static fields a to g, listed in ascending order.
 */
package com.facebook.react;

public abstract class n_2 {
  public static int a = 2131558433;
  public static int b = 2131558486;
  public static int c = 2131558499;
  public static int d = 2131558667;
  public static int e = 2131558678;
  public static int f = 2131558679;
  public static int g = 2131558680;
}
