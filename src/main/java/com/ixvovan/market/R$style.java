/*
 * Lists style resource ids as public static final int constants, one per style name, with no
 * methods or state. The 47 values are consecutive from 2131099648 to 2131099694, and each is used
 * once. As compile-time constants, they are copied into the classes that read them.
 */
package com.ixvovan.market;

public final class R$style {
    /**
     * AppTheme is written first but holds 2131099649. BtgAlertDialog below it has the lowest
     * value, 2131099648, so file order and value order differ for these two.
     */
    public static final int AppTheme = 2131099649;
    public static final int BtgAlertDialog = 2131099648;
    /**
     * The capitalised names take the first four ids, 2131099648 to 2131099651, because uppercase
     * letters sort before lowercase ones by character code. account_centre_lin then continues at
     * 2131099652.
     */
    public static final int MyDialog = 2131099650;
    public static final int TabBarStyle = 2131099651;
    public static final int account_centre_lin = 2131099652;
    public static final int account_centre_text = 2131099653;
    public static final int account_centre_text1 = 2131099654;
    public static final int asset_list_style = 2131099655;
    public static final int asset_list_style_with_text_size = 2131099656;
    public static final int btg_global_text_btn_negative = 2131099657;
    public static final int btg_global_text_btn_positive = 2131099658;
    public static final int btg_global_text_content = 2131099659;
    public static final int btg_global_text_gray = 2131099660;
    public static final int btg_progress_dialog = 2131099661;
    public static final int btg_tag_priority_text_light_content = 2131099662;
    public static final int current_relativelayout = 2131099663;
    public static final int current_textview = 2131099664;
    public static final int dashed_style = 2131099665;
    public static final int dialog_width_button_style = 2131099666;
    public static final int fixed_title_style = 2131099667;
    public static final int full_width_button_style = 2131099668;
    public static final int guide_indicator_style = 2131099669;
    public static final int home_style_new = 2131099670;
    public static final int input_box_cell_style = 2131099671;
    public static final int input_box_cleaner_button_style = 2131099672;
    public static final int input_box_content_style = 2131099673;
    public static final int input_box_content_style1 = 2131099674;
    public static final int input_box_left_hint_style = 2131099675;
    public static final int invitation_picker_anim_style = 2131099676;
    public static final int list_view_style = 2131099677;
    public static final int loading_dialog = 2131099678;
    public static final int loading_dialog_style = 2131099679;
    public static final int mProgress_circle = 2131099680;
    /**
     * The brinetec_ styles come after mProgress_circle (2131099680), outside name order. They
     * still take the next six ids, 2131099681 to 2131099686, so product_detail_dialog_style
     * resumes at 2131099687.
     */
    public static final int brinetec_fullHeightDialog = 2131099681;
    public static final int brinetec_keyboardButton = 2131099682;
    public static final int brinetec_keyboardDigitButton = 2131099683;
    public static final int brinetec_keyboardDigitButton_hx = 2131099684;
    public static final int brinetec_pluginNormalText = 2131099685;
    public static final int brinetec_pluginSpinnerButton = 2131099686;
    public static final int product_detail_dialog_style = 2131099687;
    public static final int product_detail_style = 2131099688;
    public static final int purchase_details_imageview = 2131099689;
    public static final int purchase_details_textview = 2131099690;
    public static final int purchase_details_textview_time = 2131099691;
    public static final int tab = 2131099692;
    public static final int text_input_style = 2131099693;
    /**
     * Last value: 2131099648 + 46 = 2131099694, which matches the 47 fields.
     */
    public static final int withdraw_tab_style = 2131099694;
}
