/*
 * Maps color resource names to constant int ids under the 0x7f09 prefix, so other code can refer
 * to plain colors and color selectors by name. Plain colors take entries 0x0000 to 0x0031, and the
 * three selectors follow at 0x0032 to 0x0034. The class has no methods, and nothing in it changes
 * at run time.
 */
package com.ixvovan.market;

public final class R$color {
    /**
     * The fifty plain color ids are consecutive, so each id from 0x7f090000 to 0x7f090031 names
     * exactly one field here.
     */
    public static final int  black=0x7f090000;
    public static final int  blue=0x7f090001;
    public static final int  blue_back=0x7f090002;
    public static final int  btg_global_black=0x7f090003;
    public static final int  btg_global_gray=0x7f090004;
    public static final int  btg_global_light_white=0x7f090005;
    public static final int  btg_global_translucent_white=0x7f090006;
    public static final int  carnation=0x7f090007;
    public static final int  checked_gray=0x7f090008;
    public static final int  counter_gray=0x7f090009;
    public static final int  dark=0x7f09000a;
    public static final int  de_lookdetail=0x7f09000b;
    public static final int  dove_gray=0x7f09000c;
    public static final int  dove_tab=0x7f09000d;
    public static final int  dove_text=0x7f09000e;
    public static final int  jaguar=0x7f09000f;
    public static final int  magnesium=0x7f090010;
    public static final int  maya=0x7f090011;
    public static final int  maya_blue=0x7f090012;
    public static final int  nine=0x7f090013;
    public static final int  orange=0x7f090014;
    public static final int  orange_tag=0x7f090015;
    /**
     * The brinetec_ group holds 0x16 to 0x1e, between orange_tag and porcelain, so ids stop
     * following alphabetical name order at this point.
     */
    public static final int  brinetec_bgColor=0x7f090016;
    public static final int  brinetec_hintTextColor=0x7f090017;
    public static final int  brinetec_textColorBlack=0x7f090018;
    public static final int  brinetec_textColorBlue=0x7f090019;
    public static final int  brinetec_textColorGrayTwo=0x7f09001a;
    public static final int  brinetec_textColorWhite=0x7f09001b;
    public static final int  brinetec_textColorYellow=0x7f09001c;
    public static final int  brinetec_tipsTextColor=0x7f09001d;
    public static final int  brinetec_titleTextColor=0x7f09001e;
    public static final int  porcelain=0x7f09001f;
    public static final int  red=0x7f090020;
    public static final int  red_back=0x7f090021;
    public static final int  red_orange=0x7f090022;
    public static final int  red_orange_tow=0x7f090023;
    public static final int  red_tab=0x7f090024;
    public static final int  repay_plan_one=0x7f090025;
    public static final int  repay_plan_two=0x7f090026;
    public static final int  shake_tree=0x7f090027;
    public static final int  tab_line_one=0x7f090028;
    public static final int  tab_line_two=0x7f090029;
    public static final int  tag_text=0x7f09002a;
    public static final int  text_color=0x7f09002b;
    /**
     * The name is spelled tranparent, so code must use it as written.
     */
    public static final int  tranparent=0x7f09002c;
    public static final int  voucher_text=0x7f09002d;
    public static final int  white=0x7f09002e;
    public static final int  white_tab=0x7f09002f;
    public static final int  white_xj=0x7f090030;
    public static final int  yellows=0x7f090031;
    /*选择器字体颜色
    */
    public static final int tab_bar_text_color_selector=0x7f090033;
    /**
     * Declared order differs from id order: prod_tab_bar_text_color_selector below has the lowest
     * selector id, 0x7f090032, and this one has the highest, 0x7f090034.
     */
    public static final int tab_bar_withdrawal_text_color_selector=0x7f090034;
    public static final int prod_tab_bar_text_color_selector=0x7f090032;
}
