/*
 * Holds fifteen int values in public static, non-final fields of an abstract holder with no
 * methods; they rise strictly from stringLa to stringLo, so no two share a value, and any code may
 * reassign one.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * String resource ids.
 */
public abstract class StringRes {
    public static int stringLa = 2131886329;
    public static int stringLb = 2131886330;
    public static int stringLc = 2131886333;
    public static int stringLd = 2131886613;
    public static int stringLe = 2131886616;
    public static int stringLf = 2131886617;
    public static int stringLg = 2131886640;
    public static int stringLh = 2131886641;
    public static int stringLi = 2131886642;
    public static int stringLj = 2131886643;
    public static int stringLk = 2131886644;
    public static int stringLl = 2131886645;
    public static int stringLm = 2131886647;
    public static int stringLn = 2131886757;
    public static int stringLo = 2131886808;

    // The names the consent screens read, on the app's resources
    public static int powered_by_text = R.string.powered_by_text;
}
