/*
 * Holds int values in public static, non-final fields of an abstract holder with no methods, read
 * by name elsewhere and reassignable by any code. Numeric order differs from declaration order:
 * the layoutL run lies wholly below the layoutA to layoutW run, and values rise strictly along
 * that order, so all are distinct.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * Layout resource ids.
 */
public abstract class LayoutRes {
    /**
     * Values run from 2131558640 to 2131558665; layoutA is two above layoutLz 2131558638, so this
     * run sorts after the layoutL run. It skips 2131558644, 2131558646 and 2131558649, and layoutH
     * through layoutW are sixteen consecutive values, 2131558650 to 2131558665.
     */
    public static int layoutA = 2131558640;
    public static int layoutB = 2131558641;
    public static int layoutC = 2131558642;
    public static int layoutD = 2131558643;
    public static int layoutE = 2131558645;
    public static int layoutF = 2131558647;
    public static int layoutG = 2131558648;
    public static int layoutH = 2131558650;
    public static int layoutI = 2131558651;
    public static int layoutJ = 2131558652;
    public static int layoutK = 2131558653;
    public static int layoutL = 2131558654;
    public static int layoutM = 2131558655;
    public static int layoutN = 2131558656;
    public static int layoutO = 2131558657;
    public static int layoutP = 2131558658;
    public static int layoutQ = 2131558659;
    public static int layoutR = 2131558660;
    public static int layoutS = 2131558661;
    public static int layoutT = 2131558662;
    public static int layoutU = 2131558663;
    public static int layoutV = 2131558664;
    public static int layoutW = 2131558665;
    /**
     * Lowest values here, from 2131558500; layoutLb skips 2131558501, layoutLc through layoutLj
     * run consecutively to 2131558510, and layoutLk jumps 108 to 2131558618.
     */
    public static int layoutLa = 2131558500;
    public static int layoutLb = 2131558502;
    public static int layoutLc = 2131558503;
    public static int layoutLd = 2131558504;
    public static int layoutLe = 2131558505;
    public static int layoutLf = 2131558506;
    public static int layoutLg = 2131558507;
    public static int layoutLh = 2131558508;
    public static int layoutLi = 2131558509;
    public static int layoutLj = 2131558510;
    public static int layoutLk = 2131558618;
    public static int layoutLl = 2131558620;
    public static int layoutLm = 2131558621;
    public static int layoutLn = 2131558622;
    public static int layoutLo = 2131558623;
    public static int layoutLp = 2131558624;
    public static int layoutLq = 2131558625;
    public static int layoutLr = 2131558627;
    public static int layoutLs = 2131558628;
    public static int layoutLt = 2131558629;
    public static int layoutLu = 2131558631;
    public static int layoutLv = 2131558632;
    public static int layoutLw = 2131558633;
    public static int layoutLx = 2131558636;
    public static int layoutLy = 2131558637;
    public static int layoutLz = 2131558638;

    // The names the consent screens read, on the app's resources
    public static int ui_v2_uc_preference_center_layout = R.layout.ui_v2_uc_preference_center_layout;
    public static int purpose_option_item = R.layout.purpose_option_item;
    public static int iab_illustration_details = R.layout.iab_illustration_details;
    public static int tvQrCodeLayout = R.layout.tvQrCodeLayout;
    public static int filter_layout = R.layout.filter_layout;
    public static int BOTTOM_SHEET_VENDOR_LIST_FILTER_LAYOUT = R.layout.BOTTOM_SHEET_VENDOR_LIST_FILTER_LAYOUT;
}
