/*
 * States of the bound-card list: no data, list loaded, or an entry picked.
 */
package unnamed;

public enum BoundListMode
{
   NO_BOUND,      // 初始无数据,无选定的数据
   BOUND_LIST_INIT,      // 已绑定的卡片的列表数据初始化
   BOUND_LIST_PICKER;      // 已绑定卡片的列表数据选中
}
