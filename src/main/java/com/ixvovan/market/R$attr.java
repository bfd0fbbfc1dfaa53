/*
 * Maps each custom view attribute name to a constant int id under the 0x7f01 prefix; the class
 * only holds constants.
 */
package com.ixvovan.market;

public final class R$attr {
    public static final int  btg_dividerWidth=0x7f010000;
    public static final int  btg_rv_background=0x7f010001;
    public static final int  btg_rv_foreground=0x7f010002;
    public static final int  roundColor=0x7f010003;
    public static final int  roundProgressColor=0x7f010004;
    public static final int  roundWidth=0x7f010005;
    public static final int  textColor=0x7f010006;
    public static final int  textSize=0x7f010007;
    /**
     * The ids run 0x0000 to 0x000a without gaps, but only the first eight follow name order, so
     * max, textIsDisplayable and style come after textSize.
     */
    public static final int  max=0x7f010008;
    public static final int  textIsDisplayable=0x7f010009;
    public static final int  style=0x7f01000a;
}
