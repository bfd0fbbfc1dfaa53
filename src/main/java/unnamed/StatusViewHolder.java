/*
 * Holds the five views of one timeline row so PurchaseDetailsAdapter can rebind recycled rows
 * without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StatusViewHolder {
    ImageView statusBackground;
    RelativeLayout timelineLayout;
    ImageView statusIcon;
    TextView statusNameText;
    TextView statTimeText;

    StatusViewHolder() {}
}
