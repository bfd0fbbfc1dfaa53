/*
 * Holds the four views of one coupon row so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class CouponViewHolder {
    ImageView icon;
    TextView amountText;
    TextView validText;
    TextView limitText;

    CouponViewHolder() {}
}
