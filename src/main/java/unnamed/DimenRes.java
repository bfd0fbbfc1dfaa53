/*
 * Holds integer resource identifiers for dimension values as public constants. The values rise by
 * one in the alphabetical order of the names, from btg_fab_action_offset to btg_tag_ripple_size. A
 * few of them are assigned in the static block rather than where they are declared.
 */
package unnamed;

public final class DimenRes {
// @formatter:off
	public static final int btg_fab_action_offset;
	/**
	 * Like the other fields without an initializer, this is a blank final: the static block must
	 * assign it exactly once, or the class does not compile.
	 */
	public static final int btg_fab_action_size;
	public static final int btg_fab_menu_base_size;
	public static final int btg_fab_menu_item_overshoot;
	public static final int btg_fab_menu_item_size;
	public static final int btg_fab_menu_item_spacing;
	/**
	 * Initialized by a constant expression, so this is a compile-time constant and code that reads
	 * it keeps the value it saw when that code was compiled.
	 */
	public static final int btg_global_font_big = 2131034172;
	public static final int btg_global_font_grand = 2131034173;
	public static final int btg_global_font_great = 2131034174;
	public static final int btg_global_font_large = 2131034175;
	public static final int btg_global_font_less_big = 2131034176;
	public static final int btg_global_font_standard = 2131034177;
	public static final int btg_global_margin_great = 2131034178;
	public static final int btg_global_margin_large = 2131034179;
	public static final int btg_global_margin_standard = 2131034180;
	public static final int btg_global_margin_tiny = 2131034181;
	public static final int btg_guide_button_height = 2131034182;
	public static final int btg_guide_view_width = 2131034183;
	public static final int btg_login_captcha_width = 2131034184;
	public static final int btg_login_dialog_width = 2131034185;
	public static final int btg_login_logo_height = 2131034186;
	public static final int btg_login_logo_width = 2131034187;
	public static final int btg_login_margin_top = 2131034188;
	public static final int btg_login_text_height = 2131034189;
	public static final int btg_report_dialog_btn_height = 2131034190;
	public static final int btg_report_dialog_btn_width = 2131034191;
	public static final int btg_report_dialog_height = 2131034192;
	public static final int btg_report_dialog_margin_top = 2131034193;
	public static final int btg_report_dialog_picker_height = 2131034194;
	public static final int btg_report_dialog_width = 2131034195;
	public static final int btg_report_member_icon_size;
	public static final int btg_report_member_item_height = 2131034197;
	public static final int btg_report_member_item_width = 2131034198;
	public static final int btg_report_tag_assignee_size;
	public static final int btg_report_tag_state_text_width = 2131034200;
	public static final int btg_report_top_height = 2131034201;
	public static final int btg_tag_height_max;
	public static final int btg_tag_ripple_foreground_size;
	public static final int btg_tag_ripple_size;
// @formatter:on

	static {
		// These assignments run once when the class is initialized; fields set here are not
		// compile-time constants, so readers fetch them from this class at run time.
		btg_fab_action_offset = 2131034166;
		btg_fab_action_size = 2131034167;
		btg_fab_menu_base_size = 2131034168;
		btg_fab_menu_item_overshoot = 2131034169;
		btg_fab_menu_item_size = 2131034170;
		btg_fab_menu_item_spacing = 2131034171;
		btg_report_member_icon_size = 2131034196;
		btg_report_tag_assignee_size = 2131034199;
		btg_tag_height_max = 2131034202;
		btg_tag_ripple_foreground_size = 2131034203;
		btg_tag_ripple_size = 2131034204;
	}
}
