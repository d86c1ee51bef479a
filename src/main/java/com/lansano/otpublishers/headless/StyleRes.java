/*
 * Holds five rising int values, styleLa to styleLe, in reassignable public static fields.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * Style resource ids.
 */
public abstract class StyleRes {

    public static int styleLa = 2131952022;
    public static int styleLb = 2131952023;
    public static int styleLc = 2131952025;
    public static int styleLd = 2131952027;
    public static int styleLe = 2131952380;

    // The names the consent screens read, on the app's resources
    public static int ui_v2_bottom_sheet_style = R.style.ui_v2_bottom_sheet_style;
    public static int sdk_theme = R.style.sdk_theme;
    public static int bottomSheetDialogTheme = R.style.OTDefaultBottomSheetDialog;
    public static int tvTheme = R.style.AppTheme;
}
