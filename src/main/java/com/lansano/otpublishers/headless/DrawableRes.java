/*
 * Holds five rising int values, drawableLa to drawableLe, in reassignable public static fields of
 * an abstract holder that has no methods.
 */
package com.lansano.otpublishers.headless;

/**
 * Drawable resource ids.
 */
public abstract class DrawableRes {
    public static int drawableLa = 2131231033;
    public static int drawableLb = 2131231061;
    public static int drawableLc = 2131232241;
    public static int drawableLd = 2131232242;
    public static int drawableLe = 2131232245;
}
