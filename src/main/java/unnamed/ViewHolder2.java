/*
 * Holds one coupon row's icon and three text views so that CouponAdapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder2 {
    ImageView icon;
    TextView amount;
    TextView validTime;
    TextView useLimit;

    ViewHolder2() {
    }
}
