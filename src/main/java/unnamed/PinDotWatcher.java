/*
 * Shows the six-digit payment password field as six dot images and submits the deposit purchase
 * when the sixth digit arrives. Only afterTextChanged acts, and it reads the length of the
 * activity's password field rather than the Editable it is given. The coupon it sends comes from
 * the activity's coupon list and selectedCouponIndex, the same index the coupon adapter uses to
 * mark the chosen row.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.ixvovan.market.activitys.PurchaseActivity;

public class PinDotWatcher implements TextWatcher {
    final PurchaseActivity activity;
    /**
     * The dots run left to right, and dot n is selected exactly when the field holds at least n
     * characters.
     */
    final ImageView dot1;
    final ImageView dot2;
    final ImageView dot3;
    final ImageView dot4;
    final ImageView dot5;
    final ImageView dot6;

    public PinDotWatcher(PurchaseActivity activity, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, ImageView dot5, ImageView dot6) {
        this.activity = activity;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.dot6 = dot6;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // One dot per entered digit; the purchase is submitted once all six are entered.
    @Override
    public void afterTextChanged(Editable editable) {
        // Each case sets all six dots, so deleting a digit clears the dots after it; going from 4
        // characters to 3 deselects dot4. A length above six matches no case and changes nothing.
        switch (PurchaseActivity.getPasswordEdit(activity).getText().toString().length()) {
            case 0:
                dot1.setSelected(false);
                dot2.setSelected(false);
                dot3.setSelected(false);
                dot4.setSelected(false);
                dot5.setSelected(false);
                dot6.setSelected(false);
                break;
            case 1:
                dot1.setSelected(true);
                dot2.setSelected(false);
                dot3.setSelected(false);
                dot4.setSelected(false);
                dot5.setSelected(false);
                dot6.setSelected(false);
                break;
            case 2:
                dot1.setSelected(true);
                dot2.setSelected(true);
                dot3.setSelected(false);
                dot4.setSelected(false);
                dot5.setSelected(false);
                dot6.setSelected(false);
                break;
            case 3:
                dot1.setSelected(true);
                dot2.setSelected(true);
                dot3.setSelected(true);
                dot4.setSelected(false);
                dot5.setSelected(false);
                dot6.setSelected(false);
                break;
            case 4:
                dot1.setSelected(true);
                dot2.setSelected(true);
                dot3.setSelected(true);
                dot4.setSelected(true);
                dot5.setSelected(false);
                dot6.setSelected(false);
                break;
            case 5:
                dot1.setSelected(true);
                dot2.setSelected(true);
                dot3.setSelected(true);
                dot4.setSelected(true);
                dot5.setSelected(true);
                dot6.setSelected(false);
                break;
            case 6:
                dot1.setSelected(true);
                dot2.setSelected(true);
                dot3.setSelected(true);
                dot4.setSelected(true);
                dot5.setSelected(true);
                dot6.setSelected(true);
                // The purchase goes through without a coupon when the list is empty, coupon use is
                // off, or the coupon panel is not visible; empty strings then fill the four coupon
                // arguments.
                if (PurchaseActivity.getCouponList(activity).size() <= 0 || !PurchaseActivity.isUseCoupon(activity) || PurchaseActivity.getCouponLayout(activity).getVisibility() != View.VISIBLE) {
                    // Reaching six characters again, after a delete and a retype, submits again.
                    activity.sinaPurchase("depositPurchase", PurchaseActivity.getUserCode(activity), "", "", "", "");
                } else {
                    // Otherwise the selected coupon's money, id, code and key are sent, so
                    // selectedCouponIndex must lie inside the list.
                    Voucher coupon = (Voucher) PurchaseActivity.getCouponList(activity).get(activity.selectedCouponIndex);
                    activity.sinaPurchase("depositPurchase", PurchaseActivity.getUserCode(activity), coupon.getCoupon_money(), coupon.getCoupon_id(), coupon.getCoupon_code(), coupon.getCoupon_key());
                }
        }
    }
}
