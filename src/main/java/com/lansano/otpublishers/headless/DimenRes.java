/*
 * Holds eleven int values in public static fields that are not final, so any code can reassign
 * them and none can be a switch case label; they rise strictly from dimenLa 2131166420 to dimenLk
 * 2131166515.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * Dimension resource ids.
 */
public abstract class DimenRes {
    public static int dimenLa = 2131166420;
    public static int dimenLb = 2131166425;
    public static int dimenLc = 2131166448;
    public static int dimenLd = 2131166450;
    public static int dimenLe = 2131166451;
    public static int dimenLf = 2131166452;
    public static int dimenLg = 2131166453;
    public static int dimenLh = 2131166498;
    public static int dimenLi = 2131166500;
    public static int dimenLj = 2131166512;
    public static int dimenLk = 2131166515;

    // The names the consent screens read, on the app's resources
    public static int landscapeBottomPadding = R.dimen.landscapeBottomPadding;
    public static int portraitBottomPadding = R.dimen.portraitBottomPadding;
    public static int horizontalPadding = R.dimen.horizontalPadding;
    public static int dialogWidth = R.dimen.vl_detail_panel_width;
}
