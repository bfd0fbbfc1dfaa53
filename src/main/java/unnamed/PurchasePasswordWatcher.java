/*
 * Drives six dot indicators from the length of the purchase password field and submits the
 * purchase once six characters are entered. Only afterTextChanged acts, and it reads the length
 * from the activity's password field rather than from the Editable it receives. For each length
 * from 0 to 6 it sets every indicator, selecting the first n and clearing the rest. At six it
 * sends a deposit purchase, with the chosen coupon's details when a coupon applies and empty
 * strings otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class PurchasePasswordWatcher implements TextWatcher {
    final PurchaseDeActivity activity;
    /**
     * Indicators in display order; indicator n is selected once at least n characters are typed.
     */
    final ImageView indicator1;
    final ImageView indicator2;
    final ImageView indicator3;
    final ImageView indicator4;
    final ImageView indicator5;
    final ImageView indicator6;

    public PurchasePasswordWatcher(PurchaseDeActivity activity, ImageView indicator1, ImageView indicator2,
                                   ImageView indicator3, ImageView indicator4, ImageView indicator5, ImageView indicator6) {
        this.activity = activity;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.indicator5 = indicator5;
        this.indicator6 = indicator6;
    }

    /**
     * Required by TextWatcher; the work is done in afterTextChanged once the edit is applied.
     */
    @Override
    public void onTextChanged(CharSequence text,
                              int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text,
                                  int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Typing a third character gives length 3, which selects indicators 1 to 3 and clears 4 to
        // 6. Deleting back to 2 clears indicator 3 again.
        switch (PurchaseDeActivity.getPasswordEdit(this.activity).getText().toString().length()) {
            case 0:
                this.indicator1.setSelected(false);
                this.indicator2.setSelected(false);
                this.indicator3.setSelected(false);
                this.indicator4.setSelected(false);
                this.indicator5.setSelected(false);
                this.indicator6.setSelected(false);
                break;
            case 1:
                this.indicator1.setSelected(true);
                this.indicator2.setSelected(false);
                this.indicator3.setSelected(false);
                this.indicator4.setSelected(false);
                this.indicator5.setSelected(false);
                this.indicator6.setSelected(false);
                break;
            case 2:
                this.indicator1.setSelected(true);
                this.indicator2.setSelected(true);
                this.indicator3.setSelected(false);
                this.indicator4.setSelected(false);
                this.indicator5.setSelected(false);
                this.indicator6.setSelected(false);
                break;
            case 3:
                this.indicator1.setSelected(true);
                this.indicator2.setSelected(true);
                this.indicator3.setSelected(true);
                this.indicator4.setSelected(false);
                this.indicator5.setSelected(false);
                this.indicator6.setSelected(false);
                break;
            case 4:
                this.indicator1.setSelected(true);
                this.indicator2.setSelected(true);
                this.indicator3.setSelected(true);
                this.indicator4.setSelected(true);
                this.indicator5.setSelected(false);
                this.indicator6.setSelected(false);
                break;
            case 5:
                this.indicator1.setSelected(true);
                this.indicator2.setSelected(true);
                this.indicator3.setSelected(true);
                this.indicator4.setSelected(true);
                this.indicator5.setSelected(true);
                this.indicator6.setSelected(false);
                break;
            // Reaching six submits at once, with no confirm step. Any later edit that brings the
            // length back to six submits again.
            case 6:

                this.indicator1.setSelected(true);
                this.indicator2.setSelected(true);
                this.indicator3.setSelected(true);
                this.indicator4.setSelected(true);
                this.indicator5.setSelected(true);
                this.indicator6.setSelected(true);
                //输入完成直接提交
                if (PurchaseDeActivity.getCouponList(this.activity).size() > 0
                        && PurchaseDeActivity.isCouponEnabled(this.activity) && PurchaseDeActivity.getCouponListLayout(this.activity).getVisibility() == View.VISIBLE) {
                    // couponIndex must lie within the coupon list, or get throws; no range check
                    // is made here.
                    Voucher coupon = (Voucher) PurchaseDeActivity.getCouponList(this.activity).get(this.activity.couponIndex);
                    LogUtils.i("xiao", "if listVoucherCurr.size()");
                    this.activity.sinaPurchase("depositPurchase", PurchaseDeActivity.getUserCode(this.activity),
                            coupon.getCoupon_money(), coupon.getCoupon_id(),
                            coupon.getCoupon_key(), coupon.getCoupon_code());
                } else {
                    LogUtils.i("xiao", "else ");
                    // Without a coupon, the coupon money, id, key and code are all sent as empty
                    // strings.
                    this.activity.sinaPurchase("depositPurchase", PurchaseDeActivity.getUserCode(this.activity), "", "", "", "");
                }
                break;
            // Lengths above six land here and leave the indicators as they were.
            default:

                break;
        }
    }
}
