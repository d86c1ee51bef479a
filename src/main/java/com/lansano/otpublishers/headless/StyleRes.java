/*
 * Holds five rising int values, styleLa to styleLe, in reassignable public static fields.
 */
package com.lansano.otpublishers.headless;

/**
 * Style resource ids.
 */
public abstract class StyleRes {

    public static int styleLa = 2131952022;
    public static int styleLb = 2131952023;
    public static int styleLc = 2131952025;
    public static int styleLd = 2131952027;
    public static int styleLe = 2131952380;
}
