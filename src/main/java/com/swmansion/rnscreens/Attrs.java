/*
 * Holds twenty-six attribute resource ids as static int fields of an abstract class, which is
 * never instantiated directly.
 */
package com.swmansion.rnscreens;

public abstract class Attrs {
  /**
   * The values rise by exactly one from each field to the next in declaration order.
   */
  public static int res0x7f010040 = 2130772032;

  public static int res0x7f010041 = 2130772033;

  public static int res0x7f010042 = 2130772034;

  public static int res0x7f010043 = 2130772035;

  public static int res0x7f010044 = 2130772036;

  public static int res0x7f010045 = 2130772037;

  public static int res0x7f010046 = 2130772038;

  public static int res0x7f010047 = 2130772039;

  public static int res0x7f010048 = 2130772040;

  public static int res0x7f010049 = 2130772041;

  public static int res0x7f01004a = 2130772042;

  public static int res0x7f01004b = 2130772043;

  public static int res0x7f01004c = 2130772044;

  public static int res0x7f01004d = 2130772045;

  public static int res0x7f01004e = 2130772046;

  public static int res0x7f01004f = 2130772047;

  public static int res0x7f010050 = 2130772048;

  public static int res0x7f010051 = 2130772049;

  public static int res0x7f010052 = 2130772050;

  public static int res0x7f010053 = 2130772051;

  public static int res0x7f010054 = 2130772052;

  public static int res0x7f010055 = 2130772053;

  public static int res0x7f010056 = 2130772054;

  public static int res0x7f010057 = 2130772055;

  public static int res0x7f010058 = 2130772056;

  /**
   * The fields are not final, so a reader sees the value current at access time rather than a
   * constant inlined at compile time.
   */
  public static int res0x7f010059 = 2130772057;
}
