/*
 * Holds six int values in reassignable public static fields, rising from colorA to colorF, in an
 * abstract holder with no methods, so other code only reads them by name.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * Color resource ids.
 */
public abstract class ColorRes {
    public static int colorA = 2131099694;
    public static int colorB = 2131099761;
    public static int colorC = 2131099774;
    public static int colorD = 2131099872;
    public static int colorE = 2131099889;
    public static int colorF = 2131100899;

    // The names the consent screens read, on the app's resources
    public static int button_background = R.color.button_background;
    public static int button_text = R.color.button_text;
}
