/*
 * Maps each layout name to a fixed int as a public static final constant, so code can pick a
 * layout by field name instead of by number. The values climb by exactly one per field in the
 * order written, from 2130903040 to 2130903205, giving 166 distinct ids with no gaps or repeats.
 * The class has no methods and no state. Each field is a compile-time constant, so Java copies its
 * value into every class that reads it, and a changed number reaches those classes only once they
 * are recompiled.
 */
package com.ixvovan.market;

/** 布局资源
 */
public final class R$layout
{
    /**
     * First id of the run. Every later field equals 2130903040 plus the number of fields above it,
     * so inserting or removing a field without renumbering breaks that rule for everything below.
     */
    public static final int account_assets = 2130903040;
    /**
     * Fields are in character-code name order, which puts acticitty_back_detail and
     * acticity_product_apply before the activity_ names. They take the second and third ids,
     * 2130903041 and 2130903042.
     */
    public static final int acticitty_back_detail = 2130903041;
    public static final int acticity_product_apply = 2130903042;
    public static final int activity_account_centre = 2130903043;
    public static final int activity_accumulative_total = 2130903044;
    public static final int activity_asset_detail = 2130903045;
    public static final int activity_asset_list = 2130903046;
    public static final int activity_balance_code = 2130903047;
    public static final int activity_balance_register = 2130903048;
    public static final int activity_bank_card_bound = 2130903049;
    public static final int activity_bank_card_manage = 2130903050;
    public static final int activity_bank_card_picker = 2130903051;
    public static final int activity_bank_card_unbound = 2130903052;
    public static final int activity_bind_success = 2130903053;
    public static final int activity_change = 2130903054;
    public static final int activity_contact = 2130903055;
    public static final int activity_current = 2130903056;
    public static final int activity_current_detail = 2130903057;
    public static final int activity_de_asset_detail = 2130903058;
    public static final int activity_deal_password = 2130903059;
    public static final int activity_deal_record = 2130903060;
    public static final int activity_enchash_show_bank = 2130903061;
    public static final int activity_enchashment = 2130903062;
    public static final int activity_enchashment_success = 2130903063;
    public static final int activity_feedback = 2130903064;
    public static final int activity_guide = 2130903065;
    public static final int activity_help = 2130903066;
    public static final int activity_invitation = 2130903067;
    public static final int activity_login = 2130903068;
    /**
     * A check of the run: 29 fields come before this one, and 2130903040 + 29 = 2130903069, the
     * value it holds.
     */
    public static final int activity_main = 2130903069;
    public static final int activity_message = 2130903070;
    public static final int activity_opening_bank = 2130903071;
    public static final int activity_password_gesture = 2130903072;
    public static final int activity_password_manage = 2130903073;
    public static final int activity_password_set = 2130903074;
    public static final int activity_password_update = 2130903075;
    public static final int activity_phone_number = 2130903076;
    public static final int activity_product_de_detail = 2130903077;
    public static final int activity_product_detail = 2130903078;
    public static final int activity_product_financial = 2130903079;
    public static final int activity_product_sort = 2130903080;
    public static final int activity_purchase = 2130903081;
    public static final int activity_purchase_details = 2130903082;
    public static final int activity_purchase_new = 2130903083;
    public static final int activity_purchase_success = 2130903084;
    public static final int activity_recharge = 2130903085;
    public static final int activity_recharge_money = 2130903086;
    public static final int activity_recharge_success = 2130903087;
    public static final int activity_register_success = 2130903088;
    public static final int activity_repassword_deal = 2130903089;
    public static final int activity_set_safety_bank = 2130903090;
    public static final int activity_setting = 2130903091;
    public static final int activity_show_safety = 2130903092;
    public static final int activity_sina_bank_success = 2130903093;
    public static final int activity_sina_success = 2130903094;
    public static final int activity_splash = 2130903095;
    public static final int activity_unbind_bank = 2130903096;
    public static final int activity_unionpay_authen = 2130903097;
    public static final int activity_usable_asse = 2130903098;
    public static final int activity_usable_balance = 2130903099;
    public static final int activity_verification_code = 2130903100;
    public static final int activity_voucher = 2130903101;
    public static final int activity_web_view = 2130903102;
    public static final int activity_withdraw_deposit = 2130903103;
    public static final int activity_withdrawal = 2130903104;
    public static final int activity_withdrawal_confirm = 2130903105;
    public static final int activity_withdrawal_success = 2130903106;
    /**
     * From here on the names no longer start with activity_, but the run goes on unbroken at
     * 2130903106 + 1.
     */
    public static final int add_bank = 2130903107;
    public static final int assetlist_item = 2130903108;
    public static final int balance_dialog = 2130903109;
    public static final int balance_show_dialog = 2130903110;
    public static final int balance_sm_dialog = 2130903111;
    public static final int balance_unbind_bank = 2130903112;
    public static final int banner_invitation = 2130903113;
    public static final int bar_navigation = 2130903114;
    
    /**
     * The btg_ fields form their own block between blank lines, yet they stay in the same
     * sequence. They take over from bar_navigation at 2130903114 + 1 and run eleven values to
     * 2130903125.
     */
    public static final int btg_activity = 2130903115; 
    public static final int btg_fragment_guide = 2130903116; 
    public static final int btg_fragment_login = 2130903117; 
    public static final int btg_fragment_report = 2130903118; 
    public static final int btg_fragment_tag_edit = 2130903119; 
    public static final int btg_view_fab_action = 2130903120; 
    public static final int btg_view_fab_bg = 2130903121; 
    public static final int btg_view_global_progress = 2130903122; 
    public static final int btg_view_member = 2130903123; 
    public static final int btg_view_priority_pick = 2130903124; 
    public static final int btg_view_tag_state = 2130903125; 
    
    /**
     * Numbering resumes right after the btg_ block at 2130903126. The blank lines only group the
     * fields and leave no hole in the ids.
     */
    public static final int buyed_asset = 2130903126;
    public static final int buyed_asset_item = 2130903127;
    public static final int contact_itme = 2130903128;
    public static final int current_show_bank_itme = 2130903129;
    /**
     * The dialog_ entries keep name order among themselves and their ids follow it. A new name
     * placed among them would push every later id up by one.
     */
    public static final int dialog_content_loading = 2130903130;
    public static final int dialog_content_product_detail = 2130903131;
    public static final int dialog_counter_debx = 2130903132;
    public static final int dialog_loading = 2130903133;
    public static final int dialog_process = 2130903134;
    public static final int dialog_try_money = 2130903135;
    public static final int dialog_voucher = 2130903136;
    public static final int die_buyed_asset = 2130903137;
    public static final int egg = 2130903138;
    public static final int exit_butt = 2130903139;
    public static final int explaindialog = 2130903140;
    public static final int fragement_balance_bank = 2130903141;
    public static final int fragement_itm = 2130903142;
    public static final int fragement_product_tab = 2130903143;
    public static final int fragement_recharge_money = 2130903144;
    public static final int fragment_asset_new = 2130903145;
    public static final int fragment_home = 2130903146;
    public static final int fragment_more = 2130903147;
    public static final int fragment_product = 2130903148;
    public static final int fragment_product_curr = 2130903149;
    public static final int fragment_product_de = 2130903150;
    public static final int fragment_set_passwrod = 2130903151;
    public static final int invitation_picker = 2130903152;
    public static final int invitation_picker_web = 2130903153;
    public static final int ioc_notification = 2130903154;
    /**
     * The shared list_item_ prefix keeps these eleven fields together, so they hold the contiguous
     * ids 2130903155 to 2130903165.
     */
    public static final int list_item_asset = 2130903155;
    public static final int list_item_asset_detail = 2130903156;
    public static final int list_item_asset_detail_single = 2130903157;
    public static final int list_item_bank_card = 2130903158;
    public static final int list_item_bank_card_picker = 2130903159;
    public static final int list_item_common = 2130903160;
    public static final int list_item_common_with_hint = 2130903161;
    public static final int list_item_product = 2130903162;
    public static final int list_item_setting = 2130903163;
    public static final int list_item_withdrawal = 2130903164;
    public static final int list_item_withdrawal_repayment = 2130903165;
    public static final int live_buyed_asset = 2130903166;
    public static final int live_dialog = 2130903167;
    public static final int loading_dialog = 2130903168;
    public static final int message_itm = 2130903169;
    public static final int mydialog = 2130903170;
    public static final int notification_view = 2130903171;
    public static final int page_banner = 2130903172;
    public static final int page_indicator = 2130903173;
    /**
     * The brinetec_plugin_ fields sit between page_indicator and payment_dialog, outside the name
     * order kept elsewhere. Their ids 2130903174 to 2130903180 still fill the slots right after
     * page_indicator's 2130903173.
     */
    public static final int brinetec_plugin_credit_keyboard = 2130903174;
    public static final int brinetec_plugin_hxkeyboard = 2130903175;
    public static final int brinetec_plugin_keyboard = 2130903176;
    public static final int brinetec_plugin_record = 2130903177;
    public static final int brinetec_plugin_spinner_itme = 2130903178;
    public static final int brinetec_plugin_vedio = 2130903179;
    public static final int brinetec_plugin_wait_dialog = 2130903180;
    /**
     * This value picks up at 2130903181, one past the last brinetec_plugin_ id, so the numbering
     * is unbroken across the out-of-order block.
     */
    public static final int payment_dialog = 2130903181;
    public static final int product_curr_item = 2130903182;
    public static final int product_curr_sort_item = 2130903183;
    public static final int product_section_header = 2130903184;
    public static final int province_itm = 2130903185;
    /**
     * R$string declares a field with this same name holding 2131230824. The two never clash
     * because each sits in its own class, and their values fall in separate ranges.
     */
    public static final int pull_to_refresh = 2130903186;
    public static final int purchase_details_itme = 2130903187;
    public static final int purchase_voucher_itm = 2130903188;
    public static final int recharge_bank_list = 2130903189;
    public static final int refresh_top_item = 2130903190;
    public static final int repay_plan = 2130903191;
    public static final int repayplan_item = 2130903192;
    public static final int setting_dialog = 2130903193;
    public static final int shake = 2130903194;
    public static final int shake_tree = 2130903195;
    public static final int usable_balance_itm = 2130903196;
    public static final int voucher_choose_dialog = 2130903197;
    public static final int voucher_dialog = 2130903198;
    public static final int voucher_itm = 2130903199;
    public static final int voucher_itme = 2130903200;
    public static final int voucher_list = 2130903201;
    public static final int withdrawal_amount = 2130903202;
    public static final int withdrawal_repayment = 2130903203;
    /**
     * Name order puts footer before header because 'f' sorts before 'h'. So footer gets 2130903204
     * and header gets the final value.
     */
    public static final int xlistview_footer = 2130903204;
    /**
     * Last id: 2130903040 + 165 = 2130903205, which confirms 166 fields in one unbroken run.
     * Following the same rule, one more field would get 2130903206.
     */
    public static final int xlistview_header = 2130903205;
}
