/*
 * Holds 48 int values in public static fields named a to z and then A to V. The values rise
 * strictly down the list but are not consecutive; for example g holds 2131886212 and h holds
 * 2131886216. No field can be derived from a neighbour by adding an offset.
 */
package com.facebook.react;

/**
 * The fields are not final, so values are read at run time rather than inlined into callers, and a
 * reassignment anywhere is seen by all later reads.
 */
public abstract class o_2 {
  public static int a = 2131886107;
  public static int b = 2131886207;
  public static int c = 2131886208;
  public static int d = 2131886209;
  public static int e = 2131886210;
  public static int f = 2131886211;
  public static int g = 2131886212;
  public static int h = 2131886216;
  public static int i = 2131886217;
  public static int j = 2131886218;
  public static int k = 2131886219;
  public static int l = 2131886222;
  public static int m = 2131886223;
  public static int n = 2131886224;
  public static int o = 2131886225;
  public static int p = 2131886226;
  public static int q = 2131886228;
  public static int r = 2131886229;
  public static int s = 2131886230;
  public static int t = 2131886231;
  public static int u = 2131886232;
  public static int v = 2131886233;
  public static int w = 2131886234;
  public static int x = 2131886235;
  public static int y = 2131886236;
  public static int z = 2131886237;
  public static int A = 2131886239;
  public static int B = 2131886242;
  public static int C = 2131886255;
  public static int D = 2131886456;
  public static int E = 2131886457;
  public static int F = 2131886463;
  public static int G = 2131886521;
  public static int H = 2131886522;
  public static int I = 2131886523;
  public static int J = 2131886705;
  public static int K = 2131886709;
  public static int L = 2131886712;
  public static int M = 2131886714;
  public static int N = 2131886716;
  public static int O = 2131886738;
  public static int P = 2131886740;
  public static int Q = 2131886743;
  public static int R = 2131886746;
  public static int S = 2131886768;
  public static int T = 2131886773;
  public static int U = 2131886790;
  public static int V = 2131886791;
}
