/*
 * Holds 35 int values in public static fields named a to z and then A to I, listed in ascending
 * order. The fields are not final, so readers always fetch the current value, and an assignment
 * anywhere changes it for every reader.
 */
package com.facebook.react;

/**
 * Declared abstract with only static fields, so it is read statically and never instantiated.
 */
public abstract class l_2 {
  public static int a = 2131361843;
  public static int b = 2131361844;
  public static int c = 2131361845;
  public static int d = 2131361881;
  public static int e = 2131361882;
  public static int f = 2131361883;
  public static int g = 2131361885;
  public static int h = 2131361886;
  public static int i = 2131361887;
  public static int j = 2131361888;
  public static int k = 2131361889;
  public static int l = 2131361937;
  public static int m = 2131362110;
  public static int n = 2131362116;
  public static int o = 2131362315;
  public static int p = 2131362449;
  public static int q = 2131362479;
  public static int r = 2131362591;
  public static int s = 2131362608;
  public static int t = 2131362633;
  public static int u = 2131362719;
  public static int v = 2131362840;
  public static int w = 2131363000;
  public static int x = 2131363036;
  public static int y = 2131363062;
  public static int z = 2131363063;
  public static int A = 2131363064;
  public static int B = 2131363067;
  public static int C = 2131363070;
  public static int D = 2131363071;
  public static int E = 2131363280;
  public static int F = 2131363281;
  public static int G = 2131363405;
  public static int H = 2131363443;
  public static int I = 2131363454;
}
