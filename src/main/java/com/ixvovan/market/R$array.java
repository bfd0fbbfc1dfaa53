/*
 * Holds the int ids of two array resources, both under the 0x7f07 prefix, as constants.
 */
package com.ixvovan.market;

public final class R$array {
    public static final int  btg_report_tag_priority_name=0x7f070000;
    public static final int  btg_tag_priority_res=0x7f070001;
}
