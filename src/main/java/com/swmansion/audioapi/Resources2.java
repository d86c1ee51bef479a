/*
 * Holds integer resource ids for the audio notification's drawables, view ids and layouts, grouped
 * into nested classes whose private constructors keep them from being instantiated.
 */
package com.swmansion.audioapi;

public final class Resources2 {
  private Resources2() {}

  /**
   * These fields are not final, so readers get the value current at access time rather than a
   * constant inlined at compile time.
   */
  public static final class drawable {
    public static int logo = 2131231068;

    public static int next = 2131232191;

    public static int pause = 2131232254;

    public static int play = 2131232285;

    public static int previous = 2131232288;

    public static int skip_backward_15 = 2131232301;

    public static int skip_forward_15 = 2131232302;

    public static int stop = 2131232304;

    private drawable() {}
  }

  public static final class Ids {
    public static int notification_action_btn = 2131362808;

    public static int notification_content = 2131362810;

    public static int notification_title = 2131362813;

    private Ids() {}
  }

  public static final class layout {
    public static int btn_round_ripple = 2131558457;

    public static int notification_collapsed = 2131558601;

    public static int notification_expanded = 2131558602;

    private layout() {}
  }
}
