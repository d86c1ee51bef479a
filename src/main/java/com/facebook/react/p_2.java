/*
 * Seven int values in non-final public static fields a to g, in ascending order.
 */
package com.facebook.react;

public abstract class p_2 {
  public static int a = 2131952019;
  public static int b = 2131952384;
  public static int c = 2131952385;
  public static int d = 2131952392;
  public static int e = 2131952393;
  public static int f = 2131952394;
  public static int g = 2131952476;
}
