/*
 * Holds five rising int values, drawableLa to drawableLe, in reassignable public static fields of
 * an abstract holder that has no methods.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * Drawable resource ids.
 */
public abstract class DrawableRes {
    public static int drawableLa = 2131231033;
    public static int drawableLb = 2131231061;
    public static int drawableLc = 2131232241;
    public static int drawableLd = 2131232242;
    public static int drawableLe = 2131232245;

    // The names the consent screens read, on the app's resources
    public static int tabBackground = R.drawable.tab_background;
}
