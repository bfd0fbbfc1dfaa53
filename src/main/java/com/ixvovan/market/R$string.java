/*
 * Assigns each string resource name a fixed int as a public static final compile-time constant,
 * with no methods or state, so callers pick text by field name. Two runs are listed. The main run
 * climbs by one from 2131230752 to 2131230858 (107 fields), and a trailing btg_ block climbs from
 * 2131230720 to 2131230751 (32 fields). That block ends exactly one below the start of the main
 * run, so together the 139 ids cover 2131230720 to 2131230858 with no gaps or repeats, even though
 * the lowest values are written last.
 */
package com.ixvovan.market;

/** 资源文件字符串
 */
public final class R$string
{
    /**
     * Starts the main run at 2131230752, one above btg_tag_num_min at the bottom of the class. The
     * order in which fields are declared therefore does not match the order of their values.
     */
    public static final int already_is_newest = 2131230752;
    public static final int app_name = 2131230753;
    public static final int back = 2131230754;
    public static final int balance_sm = 2131230755;
    public static final int banklocationcode = 2131230756;
    public static final int cancel = 2131230757;
    public static final int capital_guarantee = 2131230758;
    public static final int checking_failed = 2131230759;
    public static final int checking_update = 2131230760;
    public static final int colon = 2131230761;
    public static final int data_fail = 2131230762;
    public static final int date = 2131230763;
    public static final int day = 2131230764;
    public static final int delete = 2131230765;
    public static final int down_apk_fail = 2131230766;
    public static final int down_in_bg = 2131230767;
    public static final int downloading = 2131230768;
    public static final int explain_conten = 2131230769;
    public static final int has_new_version = 2131230770;
    public static final int hello = 2131230771;
    public static final int help = 2131230772;
    public static final int help_one = 2131230773;
    public static final int help_three = 2131230774;
    public static final int help_two = 2131230775;
    /**
     * The capitalised hint_Purchase_ names come before hint_network_not_connected because
     * uppercase 'P' has a lower character code than lowercase 'n'. The ids follow that order:
     * 2131230776, 2131230777, then 2131230778.
     */
    public static final int hint_Purchase_delayed = 2131230776;
    public static final int hint_Purchase_failed = 2131230777;
    public static final int hint_network_not_connected = 2131230778;
    public static final int hint_saveuser = 2131230779;
    public static final int hour = 2131230780;
    public static final int invitation_prefix = 2131230781;
    public static final int invitation_qz = 2131230782;
    public static final int latest_update = 2131230783;
    public static final int load_fail = 2131230784;
    public static final int load_succeed = 2131230785;
    public static final int loading = 2131230786;
    public static final int loading_detail = 2131230787;
    public static final int minute = 2131230788;
    public static final int month = 2131230789;
    public static final int no_network_connection_toast = 2131230790;
    public static final int no_sdcard = 2131230791;
    public static final int not_supported = 2131230792;
    public static final int not_updated_yet = 2131230793;
    /**
     * The digit strings take consecutive ids, so number_d holds 2131230794 + d. For example,
     * number_7 is 2131230794 + 7 = 2131230801. Working out a digit's id by adding to number_0
     * depends on these ten fields staying adjacent and in this order.
     */
    public static final int number_0 = 2131230794;
    public static final int number_1 = 2131230795;
    public static final int number_2 = 2131230796;
    public static final int number_3 = 2131230797;
    public static final int number_4 = 2131230798;
    public static final int number_5 = 2131230799;
    public static final int number_6 = 2131230800;
    public static final int number_7 = 2131230801;
    public static final int number_8 = 2131230802;
    public static final int number_9 = 2131230803;
    /**
     * The brinetec_ fields fall between number_9 and pull_to_refresh, outside name order. Their
     * twenty ids, 2131230804 to 2131230823, still continue the run without a gap.
     */
    public static final int brinetec_confirm = 2131230804;
    public static final int brinetec_error_get_order_error = 2131230805;
    public static final int brinetec_keyboard = 2131230806;
    public static final int brinetec_keyboard_character = 2131230807;
    public static final int brinetec_keyboard_confirm = 2131230808;
    public static final int brinetec_keyboard_delete = 2131230809;
    public static final int brinetec_keyboard_digital = 2131230810;
    public static final int brinetec_keyboard_edit_hint = 2131230811;
    public static final int brinetec_keyboard_next = 2131230812;
    public static final int brinetec_keyboard_pre = 2131230813;
    public static final int brinetec_keyboard_symbol = 2131230814;
    public static final int brinetec_keyboard_tips = 2131230815;
    public static final int brinetec_networkError = 2131230816;
    public static final int brinetec_pay_cvn2 = 2131230817;
    public static final int brinetec_pay_validate = 2131230818;
    public static final int brinetec_plugin_initing = 2131230819;
    public static final int brinetec_plugin_pay_fail = 2131230820;
    public static final int brinetec_plugin_pay_init_fail = 2131230821;
    public static final int brinetec_plugin_pay_verify_fail = 2131230822;
    public static final int brinetec_prompt = 2131230823;
    /**
     * Resumes at 2131230824, right after the brinetec_ block. A layout field elsewhere has this
     * same name, but each class has its own namespace, so the two values never meet.
     */
    public static final int pull_to_refresh = 2131230824;
    public static final int pullup_to_load = 2131230825;
    public static final int refresh = 2131230826;
    public static final int refresh_down_text = 2131230827;
    public static final int refresh_release_text = 2131230828;
    public static final int refreshing = 2131230829;
    public static final int release_to_load = 2131230830;
    public static final int release_to_refresh = 2131230831;
    public static final int rmb = 2131230832;
    public static final int save = 2131230833;
    public static final int send = 2131230834;
    public static final int setting = 2131230835;
    public static final int stop_download = 2131230836;
    public static final int sure = 2131230837;
    public static final int temparature = 2131230838;
    public static final int the_day_after_tomorrow = 2131230839;
    public static final int time_error = 2131230840;
    public static final int tomorrow = 2131230841;
    public static final int under_constructing = 2131230842;
    public static final int update_must = 2131230843;
    public static final int update_normal = 2131230844;
    public static final int update_status = 2131230845;
    public static final int updated_at = 2131230846;
    public static final int updated_just_now = 2131230847;
    public static final int version_desc = 2131230848;
    public static final int version_name = 2131230849;
    public static final int version_update = 2131230850;
    public static final int version_update_must = 2131230851;
    public static final int xlistview_footer_hint_normal = 2131230852;
    public static final int xlistview_footer_hint_ready = 2131230853;
    public static final int xlistview_header_hint_loading = 2131230854;
    public static final int xlistview_header_hint_normal = 2131230855;
    public static final int xlistview_header_hint_ready = 2131230856;
    public static final int xlistview_header_last_time = 2131230857;
    /**
     * Closes the main run: 2131230752 + 106 = 2131230858, which matches the 107 fields from
     * already_is_newest down to here.
     */
    public static final int year = 2131230858;
    /**
     * The btg_ block holds the lowest ids although it is written last. It counts up from
     * 2131230720, so btg_global_cancel is the smallest value in the class.
     */
    public static final int btg_global_cancel =2131230720;
    public static final int btg_global_confirm =2131230721;
    public static final int btg_global_error =2131230722;
    public static final int btg_global_got_it =2131230723;
    /**
     * The guide subtitles run from 2131230724 to 2131230727, so btg_guide_sub_n equals 2131230724
     * + n. For instance, btg_guide_sub_2 is 2131230726.
     */
    public static final int btg_guide_sub_0 =2131230724;
    public static final int btg_guide_sub_1 =2131230725;
    public static final int btg_guide_sub_2 =2131230726;
    public static final int btg_guide_sub_3 =2131230727;
    public static final int btg_login_captcha =2131230728;
    public static final int btg_login_captcha_needed =2131230729;
    public static final int btg_login_do =2131230730;
    public static final int btg_login_failed =2131230731;
    public static final int btg_login_password =2131230732;
    public static final int btg_login_password_empty =2131230733;
    public static final int btg_login_progress =2131230734;
    public static final int btg_login_succeed =2131230735;
    public static final int btg_login_username =2131230736;
    public static final int btg_login_username_empty =2131230737;
    public static final int btg_logout_confirm =2131230738;
    public static final int btg_logout_do =2131230739;
    public static final int btg_logout_my_issue =2131230740;
    public static final int btg_logout_title =2131230741;
    public static final int btg_report_discard_alert =2131230742;
    public static final int btg_report_start =2131230743;
    public static final int btg_report_tag_bug =2131230744;
    public static final int btg_report_tag_hint =2131230745;
    public static final int btg_report_tag_improve =2131230746;
    public static final int btg_tag_menu_delete =2131230747;
    public static final int btg_tag_menu_edit =2131230748;
    public static final int btg_tag_menu_info =2131230749;
    public static final int btg_tag_num_max =2131230750;
    /**
     * At 2131230751 this field is one below already_is_newest at 2131230752, which joins the two
     * runs into one range. A further btg_ value that followed the pattern would be 2131230752,
     * which is already taken.
     */
    public static final int btg_tag_num_min =2131230751;
    
}
