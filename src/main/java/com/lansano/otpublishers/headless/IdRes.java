/*
 * Holds a flat table of int values in public static fields, with no methods or logic; other code
 * only reads them by name. The fields are neither final nor constant expressions, so any code can
 * reassign one at runtime, every reader then sees the new value, and none can serve as a switch
 * case label. Declaration order is not numeric order: every idL-prefixed run sorts just below the
 * plain run with the same suffix, and values rise strictly along idLa to idLz, idA to idZ, idLa0
 * to idLz0, idA0 to idZ0, and so on up to idLn8, so no two fields share a value.
 */
package com.lansano.otpublishers.headless;

import com.pelvador.membermobile.R;

/**
 * View id resource ids.
 */
public abstract class IdRes {
    /**
     * Values run from 2131361880 to 2131362009 in rising order, and idA is one above idLz
     * 2131361879, so numerically this run sits between the idL run and the idL0 run. Gaps occur:
     * idE 2131361934 to idF 2131361936 skips 2131361935, and idP 2131361951 to idQ 2131361998
     * jumps by 47; no field in the class holds a skipped value.
     */
    public static int idA = 2131361880;
    public static int idB = 2131361931;
    public static int idC = 2131361932;
    public static int idD = 2131361933;
    public static int idE = 2131361934;
    public static int idF = 2131361936;
    public static int idG = 2131361941;
    public static int idH = 2131361942;
    public static int idI = 2131361943;
    public static int idJ = 2131361944;
    public static int idK = 2131361946;
    public static int idL = 2131361947;
    public static int idM = 2131361948;
    public static int idN = 2131361949;
    public static int idO = 2131361950;
    public static int idP = 2131361951;
    public static int idQ = 2131361998;
    public static int idR = 2131361999;
    public static int idS = 2131362000;
    public static int idT = 2131362001;
    public static int idU = 2131362004;
    public static int idV = 2131362005;
    public static int idW = 2131362006;
    public static int idX = 2131362007;
    public static int idY = 2131362008;
    public static int idZ = 2131362009;
    /**
     * Lowest values in the class: idLa through idLx are the consecutive numbers 2131361816 to
     * 2131361839, then idLy and idLz jump to 2131361878 and 2131361879. A numeric sort of all
     * fields therefore begins with this run, not with idA.
     */
    public static int idLa = 2131361816;
    public static int idLb = 2131361817;
    public static int idLc = 2131361818;
    public static int idLd = 2131361819;
    public static int idLe = 2131361820;
    public static int idLf = 2131361821;
    public static int idLg = 2131361822;
    public static int idLh = 2131361823;
    public static int idLi = 2131361824;
    public static int idLj = 2131361825;
    public static int idLk = 2131361826;
    public static int idLl = 2131361827;
    public static int idLm = 2131361828;
    public static int idLn = 2131361829;
    public static int idLo = 2131361830;
    public static int idLp = 2131361831;
    public static int idLq = 2131361832;
    public static int idLr = 2131361833;
    public static int idLs = 2131361834;
    public static int idLt = 2131361835;
    public static int idLu = 2131361836;
    public static int idLv = 2131361837;
    public static int idLw = 2131361838;
    public static int idLx = 2131361839;
    public static int idLy = 2131361878;
    public static int idLz = 2131361879;
    /**
     * Values run from 2131362106 to 2131362231, and idA0 is one above idLz0 2131362105. Gaps
     * include idA0 to idB0 (6), idD0 2131362114 to idE0 2131362157 (43) and idR0 to idS0 (23);
     * idS0 through idZ0 are consecutive, 2131362224 to 2131362231.
     */
    public static int idA0 = 2131362106;
    public static int idB0 = 2131362112;
    public static int idC0 = 2131362113;
    public static int idD0 = 2131362114;
    public static int idE0 = 2131362157;
    public static int idF0 = 2131362159;
    public static int idG0 = 2131362160;
    public static int idH0 = 2131362161;
    public static int idI0 = 2131362162;
    public static int idJ0 = 2131362165;
    public static int idK0 = 2131362166;
    public static int idL0 = 2131362195;
    public static int idM0 = 2131362196;
    public static int idN0 = 2131362197;
    public static int idO0 = 2131362198;
    public static int idP0 = 2131362199;
    public static int idQ0 = 2131362200;
    public static int idR0 = 2131362201;
    public static int idS0 = 2131362224;
    public static int idT0 = 2131362225;
    public static int idU0 = 2131362226;
    public static int idV0 = 2131362227;
    public static int idW0 = 2131362228;
    public static int idX0 = 2131362229;
    public static int idY0 = 2131362230;
    public static int idZ0 = 2131362231;
    /**
     * Values run from 2131362010, one above idZ 2131362009, to 2131362105. idLa0 through idLi0 are
     * consecutive up to 2131362018, idLj0 skips 2131362019, idLm0 2131362023 jumps to idLn0
     * 2131362034 and then to idLo0 2131362092.
     */
    public static int idLa0 = 2131362010;
    public static int idLb0 = 2131362011;
    public static int idLc0 = 2131362012;
    public static int idLd0 = 2131362013;
    public static int idLe0 = 2131362014;
    public static int idLf0 = 2131362015;
    public static int idLg0 = 2131362016;
    public static int idLh0 = 2131362017;
    public static int idLi0 = 2131362018;
    public static int idLj0 = 2131362020;
    public static int idLk0 = 2131362021;
    public static int idLl0 = 2131362022;
    public static int idLm0 = 2131362023;
    public static int idLn0 = 2131362034;
    public static int idLo0 = 2131362092;
    public static int idLp0 = 2131362093;
    public static int idLq0 = 2131362094;
    public static int idLr0 = 2131362095;
    public static int idLs0 = 2131362096;
    public static int idLt0 = 2131362097;
    public static int idLu0 = 2131362099;
    public static int idLv0 = 2131362101;
    public static int idLw0 = 2131362102;
    public static int idLx0 = 2131362103;
    public static int idLy0 = 2131362104;
    public static int idLz0 = 2131362105;
    /**
     * Values run from 2131362331 to 2131362515; idA1 lies 18 above idLz1 2131362313, so the
     * numbers between belong to no field. idM1 through idW1 are the consecutive values 2131362487
     * to 2131362497.
     */
    public static int idA1 = 2131362331;
    public static int idB1 = 2131362332;
    public static int idC1 = 2131362350;
    public static int idD1 = 2131362351;
    public static int idE1 = 2131362352;
    public static int idF1 = 2131362353;
    public static int idG1 = 2131362450;
    public static int idH1 = 2131362451;
    public static int idI1 = 2131362452;
    public static int idJ1 = 2131362453;
    public static int idK1 = 2131362472;
    public static int idL1 = 2131362477;
    public static int idM1 = 2131362487;
    public static int idN1 = 2131362488;
    public static int idO1 = 2131362489;
    public static int idP1 = 2131362490;
    public static int idQ1 = 2131362491;
    public static int idR1 = 2131362492;
    public static int idS1 = 2131362493;
    public static int idT1 = 2131362494;
    public static int idU1 = 2131362495;
    public static int idV1 = 2131362496;
    public static int idW1 = 2131362497;
    public static int idX1 = 2131362512;
    public static int idY1 = 2131362514;
    public static int idZ1 = 2131362515;
    /**
     * Values run from 2131362233 to 2131362313; idLa1 is two above idZ0 2131362231, so 2131362232
     * is held by no field. idLk1 through idLz1 are sixteen consecutive values, 2131362298 to
     * 2131362313.
     */
    public static int idLa1 = 2131362233;
    public static int idLb1 = 2131362234;
    public static int idLc1 = 2131362235;
    public static int idLd1 = 2131362244;
    public static int idLe1 = 2131362245;
    public static int idLf1 = 2131362246;
    public static int idLg1 = 2131362247;
    public static int idLh1 = 2131362248;
    public static int idLi1 = 2131362249;
    public static int idLj1 = 2131362282;
    public static int idLk1 = 2131362298;
    public static int idLl1 = 2131362299;
    public static int idLm1 = 2131362300;
    public static int idLn1 = 2131362301;
    public static int idLo1 = 2131362302;
    public static int idLp1 = 2131362303;
    public static int idLq1 = 2131362304;
    public static int idLr1 = 2131362305;
    public static int idLs1 = 2131362306;
    public static int idLt1 = 2131362307;
    public static int idLu1 = 2131362308;
    public static int idLv1 = 2131362309;
    public static int idLw1 = 2131362310;
    public static int idLx1 = 2131362311;
    public static int idLy1 = 2131362312;
    public static int idLz1 = 2131362313;
    /**
     * Values run from 2131362615, one above idLz2 2131362614, to 2131362862. The widest gap in the
     * class is here: idL2 2131362641 to idM2 2131362767, a jump of 126. idO2 through idV2 are
     * consecutive, 2131362842 to 2131362849.
     */
    public static int idA2 = 2131362615;
    public static int idB2 = 2131362616;
    public static int idC2 = 2131362618;
    public static int idD2 = 2131362626;
    public static int idE2 = 2131362627;
    public static int idF2 = 2131362628;
    public static int idG2 = 2131362629;
    public static int idH2 = 2131362630;
    public static int idI2 = 2131362638;
    public static int idJ2 = 2131362639;
    public static int idK2 = 2131362640;
    public static int idL2 = 2131362641;
    public static int idM2 = 2131362767;
    public static int idN2 = 2131362773;
    public static int idO2 = 2131362842;
    public static int idP2 = 2131362843;
    public static int idQ2 = 2131362844;
    public static int idR2 = 2131362845;
    public static int idS2 = 2131362846;
    public static int idT2 = 2131362847;
    public static int idU2 = 2131362848;
    public static int idV2 = 2131362849;
    public static int idW2 = 2131362851;
    public static int idX2 = 2131362852;
    public static int idY2 = 2131362853;
    public static int idZ2 = 2131362862;
    /**
     * Values run from 2131362516, one above idZ1 2131362515, to 2131362614. idLj2 through idLs2
     * are ten consecutive values, 2131362552 to 2131362561, and idLt2 2131362570 jumps to idLu2
     * 2131362597.
     */
    public static int idLa2 = 2131362516;
    public static int idLb2 = 2131362517;
    public static int idLc2 = 2131362518;
    public static int idLd2 = 2131362519;
    public static int idLe2 = 2131362520;
    public static int idLf2 = 2131362523;
    public static int idLg2 = 2131362532;
    public static int idLh2 = 2131362533;
    public static int idLi2 = 2131362536;
    public static int idLj2 = 2131362552;
    public static int idLk2 = 2131362553;
    public static int idLl2 = 2131362554;
    public static int idLm2 = 2131362555;
    public static int idLn2 = 2131362556;
    public static int idLo2 = 2131362557;
    public static int idLp2 = 2131362558;
    public static int idLq2 = 2131362559;
    public static int idLr2 = 2131362560;
    public static int idLs2 = 2131362561;
    public static int idLt2 = 2131362570;
    public static int idLu2 = 2131362597;
    public static int idLv2 = 2131362598;
    public static int idLw2 = 2131362599;
    public static int idLx2 = 2131362600;
    public static int idLy2 = 2131362612;
    public static int idLz2 = 2131362614;
    /**
     * Values run from 2131362892, one above idLz3 2131362891, to 2131362919, the densest plain
     * run: only 2131362898 (between idF3 and idG3) and 2131362915 (between idV3 and idW3) are
     * skipped.
     */
    public static int idA3 = 2131362892;
    public static int idB3 = 2131362893;
    public static int idC3 = 2131362894;
    public static int idD3 = 2131362895;
    public static int idE3 = 2131362896;
    public static int idF3 = 2131362897;
    public static int idG3 = 2131362899;
    public static int idH3 = 2131362900;
    public static int idI3 = 2131362901;
    public static int idJ3 = 2131362902;
    public static int idK3 = 2131362903;
    public static int idL3 = 2131362904;
    public static int idM3 = 2131362905;
    public static int idN3 = 2131362906;
    public static int idO3 = 2131362907;
    public static int idP3 = 2131362908;
    public static int idQ3 = 2131362909;
    public static int idR3 = 2131362910;
    public static int idS3 = 2131362911;
    public static int idT3 = 2131362912;
    public static int idU3 = 2131362913;
    public static int idV3 = 2131362914;
    public static int idW3 = 2131362916;
    public static int idX3 = 2131362917;
    public static int idY3 = 2131362918;
    public static int idZ3 = 2131362919;
    /**
     * Values run from 2131362863, one above idZ2 2131362862, to 2131362891. After skipping
     * 2131362864, 2131362866 and 2131362871, idLg3 through idLz3 are twenty consecutive values,
     * 2131362872 to 2131362891.
     */
    public static int idLa3 = 2131362863;
    public static int idLb3 = 2131362865;
    public static int idLc3 = 2131362867;
    public static int idLd3 = 2131362868;
    public static int idLe3 = 2131362869;
    public static int idLf3 = 2131362870;
    public static int idLg3 = 2131362872;
    public static int idLh3 = 2131362873;
    public static int idLi3 = 2131362874;
    public static int idLj3 = 2131362875;
    public static int idLk3 = 2131362876;
    public static int idLl3 = 2131362877;
    public static int idLm3 = 2131362878;
    public static int idLn3 = 2131362879;
    public static int idLo3 = 2131362880;
    public static int idLp3 = 2131362881;
    public static int idLq3 = 2131362882;
    public static int idLr3 = 2131362883;
    public static int idLs3 = 2131362884;
    public static int idLt3 = 2131362885;
    public static int idLu3 = 2131362886;
    public static int idLv3 = 2131362887;
    public static int idLw3 = 2131362888;
    public static int idLx3 = 2131362889;
    public static int idLy3 = 2131362890;
    public static int idLz3 = 2131362891;
    /**
     * Values run from 2131362964, one above idLz4 2131362963, to 2131363098. idD4 through idJ4 are
     * consecutive, 2131362984 to 2131362990; idV4 2131363033 jumps 44 to idW4, and idY4 2131363079
     * jumps 19 to idZ4.
     */
    public static int idA4 = 2131362964;
    public static int idB4 = 2131362967;
    public static int idC4 = 2131362968;
    public static int idD4 = 2131362984;
    public static int idE4 = 2131362985;
    public static int idF4 = 2131362986;
    public static int idG4 = 2131362987;
    public static int idH4 = 2131362988;
    public static int idI4 = 2131362989;
    public static int idJ4 = 2131362990;
    public static int idK4 = 2131363006;
    public static int idL4 = 2131363007;
    public static int idM4 = 2131363012;
    public static int idN4 = 2131363015;
    public static int idO4 = 2131363025;
    public static int idP4 = 2131363026;
    public static int idQ4 = 2131363027;
    public static int idR4 = 2131363028;
    public static int idS4 = 2131363029;
    public static int idT4 = 2131363030;
    public static int idU4 = 2131363032;
    public static int idV4 = 2131363033;
    public static int idW4 = 2131363077;
    public static int idX4 = 2131363078;
    public static int idY4 = 2131363079;
    public static int idZ4 = 2131363098;
    /**
     * Values run from 2131362920, one above idZ3 2131362919, to 2131362963. idLj4 through idLt4
     * are eleven consecutive values, 2131362935 to 2131362945, and idLu4 2131362947 then jumps to
     * idLv4 2131362959.
     */
    public static int idLa4 = 2131362920;
    public static int idLb4 = 2131362921;
    public static int idLc4 = 2131362923;
    public static int idLd4 = 2131362924;
    public static int idLe4 = 2131362925;
    public static int idLf4 = 2131362926;
    public static int idLg4 = 2131362927;
    public static int idLh4 = 2131362928;
    public static int idLi4 = 2131362929;
    public static int idLj4 = 2131362935;
    public static int idLk4 = 2131362936;
    public static int idLl4 = 2131362937;
    public static int idLm4 = 2131362938;
    public static int idLn4 = 2131362939;
    public static int idLo4 = 2131362940;
    public static int idLp4 = 2131362941;
    public static int idLq4 = 2131362942;
    public static int idLr4 = 2131362943;
    public static int idLs4 = 2131362944;
    public static int idLt4 = 2131362945;
    public static int idLu4 = 2131362947;
    public static int idLv4 = 2131362959;
    public static int idLw4 = 2131362960;
    public static int idLx4 = 2131362961;
    public static int idLy4 = 2131362962;
    public static int idLz4 = 2131362963;
    /**
     * Values run from 2131363142 to 2131363307; idA5 is two above idLz5 2131363140, so 2131363141
     * is held by no field. idT5 through idZ5 are consecutive, 2131363301 to 2131363307.
     */
    public static int idA5 = 2131363142;
    public static int idB5 = 2131363147;
    public static int idC5 = 2131363148;
    public static int idD5 = 2131363154;
    public static int idE5 = 2131363161;
    public static int idF5 = 2131363162;
    public static int idG5 = 2131363164;
    public static int idH5 = 2131363168;
    public static int idI5 = 2131363169;
    public static int idJ5 = 2131363170;
    public static int idK5 = 2131363211;
    public static int idL5 = 2131363213;
    public static int idM5 = 2131363215;
    public static int idN5 = 2131363222;
    public static int idO5 = 2131363224;
    public static int idP5 = 2131363250;
    public static int idQ5 = 2131363263;
    public static int idR5 = 2131363264;
    public static int idS5 = 2131363265;
    public static int idT5 = 2131363301;
    public static int idU5 = 2131363302;
    public static int idV5 = 2131363303;
    public static int idW5 = 2131363304;
    public static int idX5 = 2131363305;
    public static int idY5 = 2131363306;
    public static int idZ5 = 2131363307;
    /**
     * Values run from 2131363099, one above idZ4 2131363098, to 2131363140. idLo5 through idLw5
     * are nine consecutive values, 2131363117 to 2131363125, and idLy5 2131363130 jumps 10 to
     * idLz5.
     */
    public static int idLa5 = 2131363099;
    public static int idLb5 = 2131363100;
    public static int idLc5 = 2131363101;
    public static int idLd5 = 2131363102;
    public static int idLe5 = 2131363103;
    public static int idLf5 = 2131363105;
    public static int idLg5 = 2131363106;
    public static int idLh5 = 2131363107;
    public static int idLi5 = 2131363108;
    public static int idLj5 = 2131363109;
    public static int idLk5 = 2131363111;
    public static int idLl5 = 2131363112;
    public static int idLm5 = 2131363113;
    public static int idLn5 = 2131363115;
    public static int idLo5 = 2131363117;
    public static int idLp5 = 2131363118;
    public static int idLq5 = 2131363119;
    public static int idLr5 = 2131363120;
    public static int idLs5 = 2131363121;
    public static int idLt5 = 2131363122;
    public static int idLu5 = 2131363123;
    public static int idLv5 = 2131363124;
    public static int idLw5 = 2131363125;
    public static int idLx5 = 2131363127;
    public static int idLy5 = 2131363130;
    public static int idLz5 = 2131363140;
    /**
     * Values run from 2131363335, one above idLz6 2131363334, to 2131363369. idK6 through idZ6 are
     * sixteen consecutive values, 2131363354 to 2131363369.
     */
    public static int idA6 = 2131363335;
    public static int idB6 = 2131363338;
    public static int idC6 = 2131363339;
    public static int idD6 = 2131363340;
    public static int idE6 = 2131363341;
    public static int idF6 = 2131363343;
    public static int idG6 = 2131363344;
    public static int idH6 = 2131363345;
    public static int idI6 = 2131363347;
    public static int idJ6 = 2131363349;
    public static int idK6 = 2131363354;
    public static int idL6 = 2131363355;
    public static int idM6 = 2131363356;
    public static int idN6 = 2131363357;
    public static int idO6 = 2131363358;
    public static int idP6 = 2131363359;
    public static int idQ6 = 2131363360;
    public static int idR6 = 2131363361;
    public static int idS6 = 2131363362;
    public static int idT6 = 2131363363;
    public static int idU6 = 2131363364;
    public static int idV6 = 2131363365;
    public static int idW6 = 2131363366;
    public static int idX6 = 2131363367;
    public static int idY6 = 2131363368;
    public static int idZ6 = 2131363369;
    /**
     * Values run from 2131363308, one above idZ5 2131363307, to 2131363334, with one gap:
     * 2131363321 lies between idLm6 2131363320 and idLn6 2131363322.
     */
    public static int idLa6 = 2131363308;
    public static int idLb6 = 2131363309;
    public static int idLc6 = 2131363310;
    public static int idLd6 = 2131363311;
    public static int idLe6 = 2131363312;
    public static int idLf6 = 2131363313;
    public static int idLg6 = 2131363314;
    public static int idLh6 = 2131363315;
    public static int idLi6 = 2131363316;
    public static int idLj6 = 2131363317;
    public static int idLk6 = 2131363318;
    public static int idLl6 = 2131363319;
    public static int idLm6 = 2131363320;
    public static int idLn6 = 2131363322;
    public static int idLo6 = 2131363323;
    public static int idLp6 = 2131363324;
    public static int idLq6 = 2131363325;
    public static int idLr6 = 2131363326;
    public static int idLs6 = 2131363327;
    public static int idLt6 = 2131363328;
    public static int idLu6 = 2131363329;
    public static int idLv6 = 2131363330;
    public static int idLw6 = 2131363331;
    public static int idLx6 = 2131363332;
    public static int idLy6 = 2131363333;
    public static int idLz6 = 2131363334;
    /**
     * Values run from 2131363414, one above idLz7 2131363413, to 2131363444. idA7 through idP7 are
     * sixteen consecutive values, 2131363414 to 2131363429.
     */
    public static int idA7 = 2131363414;
    public static int idB7 = 2131363415;
    public static int idC7 = 2131363416;
    public static int idD7 = 2131363417;
    public static int idE7 = 2131363418;
    public static int idF7 = 2131363419;
    public static int idG7 = 2131363420;
    public static int idH7 = 2131363421;
    public static int idI7 = 2131363422;
    public static int idJ7 = 2131363423;
    public static int idK7 = 2131363424;
    public static int idL7 = 2131363425;
    public static int idM7 = 2131363426;
    public static int idN7 = 2131363427;
    public static int idO7 = 2131363428;
    public static int idP7 = 2131363429;
    public static int idQ7 = 2131363431;
    public static int idR7 = 2131363433;
    public static int idS7 = 2131363434;
    public static int idT7 = 2131363435;
    public static int idU7 = 2131363438;
    public static int idV7 = 2131363439;
    public static int idW7 = 2131363440;
    public static int idX7 = 2131363441;
    public static int idY7 = 2131363442;
    public static int idZ7 = 2131363444;
    /**
     * Values run from 2131363370, one above idZ6 2131363369, to 2131363413. idLa7 through idLr7
     * are eighteen consecutive values ending at 2131363387, then idLs7 jumps to 2131363406 and the
     * last eight are again consecutive.
     */
    public static int idLa7 = 2131363370;
    public static int idLb7 = 2131363371;
    public static int idLc7 = 2131363372;
    public static int idLd7 = 2131363373;
    public static int idLe7 = 2131363374;
    public static int idLf7 = 2131363375;
    public static int idLg7 = 2131363376;
    public static int idLh7 = 2131363377;
    public static int idLi7 = 2131363378;
    public static int idLj7 = 2131363379;
    public static int idLk7 = 2131363380;
    public static int idLl7 = 2131363381;
    public static int idLm7 = 2131363382;
    public static int idLn7 = 2131363383;
    public static int idLo7 = 2131363384;
    public static int idLp7 = 2131363385;
    public static int idLq7 = 2131363386;
    public static int idLr7 = 2131363387;
    public static int idLs7 = 2131363406;
    public static int idLt7 = 2131363407;
    public static int idLu7 = 2131363408;
    public static int idLv7 = 2131363409;
    public static int idLw7 = 2131363410;
    public static int idLx7 = 2131363411;
    public static int idLy7 = 2131363412;
    public static int idLz7 = 2131363413;
    /**
     * Highest values in the class, from 2131363445, one above idZ7 2131363444, to 2131363471; this
     * run stops at idLn8, so no idLo8 or idA8 exists.
     */
    public static int idLa8 = 2131363445;
    public static int idLb8 = 2131363446;
    public static int idLc8 = 2131363447;
    public static int idLd8 = 2131363448;
    public static int idLe8 = 2131363449;
    public static int idLf8 = 2131363452;
    public static int idLg8 = 2131363463;
    public static int idLh8 = 2131363464;
    public static int idLi8 = 2131363465;
    public static int idLj8 = 2131363466;
    public static int idLk8 = 2131363467;
    public static int idLl8 = 2131363468;
    public static int idLm8 = 2131363470;
    public static int idLn8 = 2131363471;

    // The names the consent screens read, on the app's resources
    public static int purposes_list = R.id.purposes_list;
    public static int preference_center_title = R.id.preference_center_title;
    public static int save_consent_preferences = R.id.save_consent_preferences;
    public static int main_text = R.id.main_text;
    public static int main_info_text = R.id.main_info_text;
    public static int close_consent_pref = R.id.close_consent_pref;
    public static int header_divider = R.id.header_divider;
    public static int powered_by_logo = R.id.powered_by_logo;
    public static int option_checkbox = R.id.option_checkbox;
    public static int option_radio_button = R.id.option_radio_button;
    public static int iab_illustration_title = R.id.iab_illustration_title;
    public static int iab_illustration_group_name = R.id.iab_illustration_group_name;
    public static int vendor_detail_header = R.id.vendor_detail_header;
    public static int vendor_detail_content = R.id.vendor_detail_content;
    public static int illustration_detail_back = R.id.illustration_detail_back;
    public static int vd_linear_lyt = R.id.vd_linear_lyt;
    public static int illustration_details = R.id.illustration_details;
    public static int mainLayout = R.id.mainLayout;
    public static int qrLayout = R.id.qrLayout;
    public static int qrTitle = R.id.qrTitle;
    public static int qrImage = R.id.qrImage;
    public static int backButton = R.id.backButton;
    public static int filter_title = R.id.filter_title;
    public static int filter_list = R.id.filter_list;
    public static int btn_clear_filter = R.id.btn_clear_filter;
    public static int btn_apply_filter = R.id.btn_apply_filter;
    public static int back_icon = R.id.back_icon;
    public static int parent_layout = R.id.parent_layout;
    public static int type_header = R.id.type_header;
    public static int google_vendor_item = R.id.google_vendor_item;
    public static int iab_vendor_item = R.id.iab_vendor_item;
    public static int type_divider = R.id.type_divider;
    public static int purpose_header = R.id.purpose_header;
    public static int filter_item = R.id.filter_item;
    public static int vendor_list_filters_title = R.id.vendor_list_filters_title;
    public static int rv_vendor_list_filter_items = R.id.rv_vendor_list_filter_items;
    public static int ot_btn_clear = R.id.ot_btn_clear;
    public static int ot_btn_apply = R.id.ot_btn_apply;
    public static int bg_bottom_dialog = R.id.bg_bottom_dialog;
    public static int ic_btn_vl_back = R.id.ic_btn_vl_back;
    public static int vendor_list_type_header = R.id.vendor_list_type_header;
    public static int google_vendors_item = R.id.google_vendors_item;
    public static int check_google_vendors = R.id.check_google_vendors;
    public static int tv_google_vendors = R.id.tv_google_vendors;
    public static int iab_vendors_item = R.id.iab_vendors_item;
    public static int check_iab_vendors = R.id.check_iab_vendors;
    public static int tv_iab_vendors = R.id.tv_iab_vendors;
    public static int vendor_list_purpose_header = R.id.vendor_list_purpose_header;
    public static int vendor_list_type_divider = R.id.vendor_list_type_divider;
    public static int vl_filter_item = R.id.vl_filter_item;
}
