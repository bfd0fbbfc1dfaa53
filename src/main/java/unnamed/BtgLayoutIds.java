/*
 * Holds eleven int constants, one per name, with consecutive values from 2130903115 to 2130903125
 * in declaration order. The class only supplies these values and has no code that computes or
 * checks them.
 */
package unnamed;

public final class BtgLayoutIds {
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
}
