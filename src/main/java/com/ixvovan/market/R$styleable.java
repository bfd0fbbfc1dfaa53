/*
 * Pairs arrays of attribute ids with index constants. Each int[] lists its ids in ascending order,
 * and each Name_attr int gives the position of that attribute's id within its array.
 */
package com.ixvovan.market;

public final class R$styleable {
    public static final int[] BtgHorizontalListView = {
    	0x010100e0, 0x01010129, 0x010103a5, 
    	0x7f010000
    };
    /**
     * Indexes follow array position, not declaration order: android_divider = 1 selects
     * 0x01010129, while btg_dividerWidth = 3 selects 0x7f010000.
     */
    public static final int BtgHorizontalListView_android_divider = 1;
    public static final int BtgHorizontalListView_android_fadingEdgeLength = 0;
    public static final int BtgHorizontalListView_android_requiresFadingEdge = 2;
    public static final int BtgHorizontalListView_btg_dividerWidth = 3;
    public static final int[] BtgRippleView = {
    	0x7f010001, 0x7f010002
    };
    public static final int BtgRippleView_btg_rv_background = 0;
    public static final int BtgRippleView_btg_rv_foreground = 1;
    public static final int[] RoundProgressBar = {
    	0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 
    	0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
    };
    /**
     * The indexes 0 to 7 each appear once for the eight entries. For example, max = 5 selects
     * 0x7f010008 and style = 7 selects 0x7f01000a.
     */
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
}
