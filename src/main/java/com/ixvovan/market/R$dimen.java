/*
 * Maps dimension resource names, such as margins, paddings, text sizes and widget sizes, to
 * constant int ids under the 0x7f05 prefix. Fields are declared in groups by purpose, not by id,
 * and each group's own note names its use. Every entry from 0x7f050000 to 0x7f050067 appears
 * exactly once, 104 fields in all, so no id in that range is unassigned. Nothing here holds state
 * or runs code.
 */
package com.ixvovan.market;

public final class R$dimen {
    /** 标准布局边界距离
     */
    public static final int activity_horizontal_margin=0x7f050001;
    public static final int activity_vertical_margin=0x7f050002;
    /** 内容资源与边界距离
     */
    public static final int content_margin=0x7f050006;
    /**
     * content_margin and content_margin2 are adjacent ids, 0x06 and 0x07, next to the _home
     * variants at 0x08 to 0x0a.
     */
    public static final int content_margin2=0x7f050007;
    /** 非常小的padding/margin
     */
    public static final int content_small_padding=0x7f05000f;
    /** 默认字体大小
     */
    public static final int content_text_size=0x7f050011;
    /** 内容资源与内容资源之间的间距
     */
    public static final int content_related_margin=0x7f05000d;
    /** 内容资源内的内间距
     */
    public static final int content_related_padding=0x7f05000e;
    /** 内容资源内标题与内容之间的内间距
     */
    public static final int content_related_padding_title=0x7f050034;
    /** TabBar内的文字大小
     */
    public static final int tab_bar_font_size=0x7f05002f;
    /** TabBar文字距离上方的距离
     */
    public static final int tab_bar_padding_top=0x7f050031;
    /** cell 高度
     */
    public static final int action_list_item_height=0x7f050000;
    /**
     * Although declared under the cell height note, these two hold unrelated ids, 0x23 and 0x30.
     */
    public static final int input_box_min_height=0x7f050023;
    public static final int tab_bar_padding_bottom=0x7f050030;
    /** 大标题字体大小
     */
    public static final int textsize_bigtitle=0x7f050032;
    /** 和字体内容相关的cell
     */
    public static final int list_border_width=0x7f050024;
    public static final int list_margin=0x7f050029;
    public static final int list_corners_radius=0x7f050025;
    public static final int list_corners_radius_sub=0x7f050026;
    /* 字体大小       
     */
    public static final int content_text_size_much_big=0x7f050017;
    public static final int content_text_size_big=0x7f050012;
    public static final int content_text_size_sub=0x7f05001a;
    public static final int content_text_size_middle=0x7f050016;
    public static final int content_text_size_small=0x7f050018;
    public static final int content_text_size_smallest=0x7f050019;
    public static final int content_text_size_ultra_big=0x7f05001b;
    /**
     * At 0x33, this is the last id of the name-ordered run that starts at 0x00.
     */
    public static final int try_money_bottom_progressBar_width=0x7f050033;
    /*弱提示框
     */
    public static final int gesture_hint_width=0x7f05001c;
    /*阴影
     */
    public static final int list_shadow_offset_left_top=0x7f05002a;
    public static final int list_shadow_offset_right_bottom=0x7f05002b;
    /*导航栏字体
     */
    public static final int nav_button_title_text_size=0x7f05002d;
    public static final int nav_title_text_size=0x7f05002e;
    /*主页Amount*/
    	//广场横向padding边距
    public static final int home_broad_padding_horizontal=0x7f050020;
    	//整数部分宽度
    public static final int home_decimal_width=0x7f050021;
    	//小数部分宽度
    public static final int home_decimal_width2=0x7f050022;
    	//背景边框大小，主页
    public static final int home_amount_border=0x7f05001d;
    /**
     * home_amount_margin, 0x35, follows content_related_padding_title at 0x34 instead of sitting
     * beside home_amount_border and home_amount_corner at 0x1d and 0x1e.
     */
    public static final int home_amount_margin=0x7f050035;
    public static final int content_text_size_large_home=0x7f050015;
    public static final int content_text_size_big_home=0x7f050013;
    public static final int content_margin_home=0x7f050008;
    public static final int content_margin_home2=0x7f050009;
    public static final int content_margin_home3=0x7f05000a;
    public static final int content_small_padding_home=0x7f050010;
    public static final int home_banner_height=0x7f05001f;
    public static final int list_item_padding=0x7f050027;
    public static final int list_item_text_size=0x7f050028;
    public static final int list_text_icon_margin=0x7f05002c;
    public static final int home_amount_corner=0x7f05001e;
    public static final int content_padding=0x7f05000b;
    public static final int content_padding_sub=0x7f05000c;
    //资金详情页margin
    public static final int content_asset_detail_up_padding=0x7f050005;
    public static final int content_asset_detail_down_padding=0x7f050003;
    public static final int content_asset_detail_right_padding=0x7f050004;
    public static final int content_text_size_large_big=0x7f050014;
    /**
     * The btg_ block spans 0x36 to 0x5c and is sorted by name across all its groups: fab sizes
     * first, then global fonts and margins, then the guide, login, report and tag entries.
     */
    public static final int  btg_login_margin_top=0x7f05004c;
    public static final int  btg_login_logo_width=0x7f05004b;
    public static final int  btg_login_logo_height=0x7f05004a;
    public static final int  btg_login_text_height=0x7f05004d;
    public static final int  btg_login_dialog_width=0x7f050049;
    public static final int  btg_login_captcha_width=0x7f050048;
    public static final int  btg_report_dialog_width=0x7f050053;
    public static final int  btg_report_dialog_height=0x7f050050;
    public static final int  btg_report_dialog_btn_width=0x7f05004f;
    public static final int  btg_report_dialog_btn_height=0x7f05004e;
    public static final int  btg_report_dialog_picker_height=0x7f050052;
    public static final int  btg_guide_button_height=0x7f050046;
    public static final int  btg_guide_view_width=0x7f050047;
    public static final int  btg_report_member_item_width=0x7f050056;
    public static final int  btg_report_member_item_height=0x7f050055;
    public static final int  btg_report_member_icon_size=0x7f050054;
    public static final int  btg_report_tag_state_text_width=0x7f050058;
    public static final int  btg_report_top_height=0x7f050059;
    public static final int  btg_report_tag_assignee_size=0x7f050057;
    public static final int  btg_report_dialog_margin_top=0x7f050051;
    /** Global resources   */
    public static final int btg_global_margin_tiny=0x7f050045;

    public static final int btg_global_margin_standard=0x7f050044;

    public static final int btg_global_margin_large=0x7f050043;

    public static final int btg_global_margin_great=0x7f050042;

    public static final int btg_global_font_standard=0x7f050041;

    public static final int btg_global_font_large=0x7f05003f;

    public static final int btg_global_font_less_big=0x7f050040;
    /**
     * Font ids do not follow list order: big is 0x3c, grand 0x3d, great 0x3e, large 0x3f, less_big
     * 0x40 and standard 0x41.
     */
    public static final int btg_global_font_big=0x7f05003c;
    public static final int btg_global_font_great=0x7f05003e;
    public static final int btg_global_font_grand=0x7f05003d;
    /** Tag resources  */
    public static final int btg_tag_height_max=0x7f05005a;
    public static final int btg_tag_ripple_size=0x7f05005c;
    public static final int btg_tag_ripple_foreground_size=0x7f05005b;
    //FAB resources
    public static final int btg_fab_action_size=0x7f050037;
    public static final int btg_fab_action_offset=0x7f050036;
    public static final int btg_fab_menu_item_overshoot=0x7f050039;
    public static final int btg_fab_menu_base_size=0x7f050038;
    public static final int btg_fab_menu_item_size=0x7f05003a;
    public static final int btg_fab_menu_item_spacing=0x7f05003b;
    /**
     * The brinetec_ sizes take 0x7f05005e to 0x7f050066. They are bracketed by
     * content_text_size_small_two at 0x5d and textsize_small_three at 0x67, so the highest id in
     * this class is not a brinetec_ entry.
     */
    public static final int brinetec_normal_textsize=0x7f050062;
    public static final int brinetec_middle_textsize=0x7f050061;
    public static final int brinetec_small_textsize=0x7f050065;
    public static final int brinetec_larger_textsize=0x7f050060;
    public static final int brinetec_large_textsize=0x7f05005f;
    public static final int brinetec_smaller_textsize=0x7f050066;
    public static final int brinetec_pw_textsize=0x7f050063;
    public static final int brinetec_button_textsize=0x7f05005e;
    public static final int brinetec_pwkeyboard_button_textsize=0x7f050064;
    public static final int textsize_small_three=0x7f050067;
    /**
     * Declared last, its id, 0x5d, sits just below the brinetec_ run and just after the btg_ tag
     * entries that end at 0x5c.
     */
    public static final int content_text_size_small_two=0x7f05005d;

}
