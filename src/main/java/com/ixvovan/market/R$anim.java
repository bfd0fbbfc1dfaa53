/*
 * Maps each animation resource name to a fixed int id, so other code can refer to an animation by
 * one of these constants; the class has no methods and no mutable state.
 */
package com.ixvovan.market;

public final class R$anim {
    /**
     * All 18 ids share the 0x7f04 prefix and number their entries 0x0000 to 0x0011 with no gaps,
     * in alphabetical order of name.
     */
    public static final int bank_card_picker_in=0x7f040000;
    public static final int bank_card_picker_out=0x7f040001;
    public static final int dialog_rotate=0x7f040002;
    public static final int fade=0x7f040003;
    public static final int hold=0x7f040004;
    public static final int invitation_picker_in=0x7f040005;
    public static final int invitation_picker_out=0x7f040006;
    public static final int loading_animation=0x7f040007;
    public static final int push_left_in=0x7f040008;
    public static final int push_left_out=0x7f040009;
    public static final int slide_bottom_in=0x7f04000a;
    public static final int slide_left_in=0x7f04000b;
    public static final int slide_left_out=0x7f04000c;
    public static final int slide_right_in=0x7f04000d;
    public static final int slide_right_out=0x7f04000e;
    public static final int slide_top_out=0x7f04000f;
    public static final int zoom_enter=0x7f040010;
    public static final int zoom_exit=0x7f040011;
}
