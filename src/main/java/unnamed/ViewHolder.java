/*
 * Plain holder for one list row's message text, icon and title views, with package-private fields
 * and constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    /**
     * 内容
     */
    TextView messageView;
    /**
     * 图标
     */
    ImageView iconView;
    /**
     * 标题
     */
    TextView titleView;

    ViewHolder() {}
}
