/*
 * Loads the coupons usable for this purchase. Both coupon lists are cleared, the reply's "array"
 * is turned into Voucher objects in getSelectedCoupons, and that list is copied into getCouponList
 * and passed to the adapter. The coupon row is hidden when no coupon arrives, and with exactly one
 * coupon the chooser button and icon are hidden. The entry at couponIndex fills the amount, expiry
 * and minimum-spend views.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListResponseHandler extends JsonHttpResponseHandler {
    final PurchaseDeActivity activity;

    public CouponListResponseHandler(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Cleared before parsing, so an error reply or a parse failure leaves both lists empty
        // rather than stale.
        PurchaseDeActivity.getSelectedCoupons(this.activity).clear();
        PurchaseDeActivity.getCouponList(this.activity).clear();
        LogUtils.i("xiao", "couponPurchaseListServlet response:" + response.toString());
        try {
            // The code is read from the string form of the reply through JsonUtils.getCode; only a
            // positive code is parsed.
            if (JsonUtils.getCode(response.toString()) > 0) {
                JSONArray jsonArray = response.getJSONArray("array");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject couponObject = jsonArray.getJSONObject(i);
                    // use_limit is read as an int and the other fields as strings, passed in this
                    // order to the Voucher constructor.
                    PurchaseDeActivity.getSelectedCoupons(this.activity).add(new Voucher(couponObject.getString("coupon_key"), couponObject.getString("coupon_code"), couponObject.getString("valid_end_time"), couponObject.getString("coupon_money"), couponObject.getString("coupon_id"), couponObject.getString("status"), couponObject.getInt("use_limit")));
                }
                if (PurchaseDeActivity.getSelectedCoupons(this.activity).size() == 0) {
                    PurchaseDeActivity.getCouponListLayout(this.activity).setVisibility(View.GONE);
                } else {
                    // getCouponList receives the same entries; CouponItemClickListener2 indexes
                    // this list by the clicked position.
                    PurchaseDeActivity.getCouponList(this.activity).addAll(PurchaseDeActivity.getSelectedCoupons(this.activity));
                    if (PurchaseDeActivity.getSelectedCoupons(this.activity).size() == 1) {
                        PurchaseDeActivity.getCouponButton(this.activity).setVisibility(View.GONE);
                        PurchaseDeActivity.getCouponIcon(this.activity).setVisibility(View.GONE);
                    } else {
                        PurchaseDeActivity.getCouponButton(this.activity).setVisibility(View.VISIBLE);
                        PurchaseDeActivity.getCouponIcon(this.activity).setVisibility(View.VISIBLE);
                    }
                    PurchaseDeActivity.getCouponListLayout(this.activity).setVisibility(View.VISIBLE);
                    // couponIndex must be below the new list size. For example, a previous pick of
                    // index 2 followed by a reply with two coupons throws here and ends in the
                    // catch-all toast.
                    PurchaseDeActivity.getCouponAmountView(this.activity).setText(((Voucher) PurchaseDeActivity.getSelectedCoupons(this.activity).get(this.activity.couponIndex)).getCoupon_money());
                    PurchaseDeActivity.getCouponCountView(this.activity).setText(((Voucher) PurchaseDeActivity.getSelectedCoupons(this.activity).get(this.activity.couponIndex)).getValid_end_time() + "前有效");
                    PurchaseDeActivity.getCouponTipView(this.activity).setText("单次投资额满" + ((Voucher) PurchaseDeActivity.getSelectedCoupons(this.activity).get(this.activity.couponIndex)).getUseLimit() + "元才可使用");
                    PurchaseDeActivity.getCouponAdapter(this.activity).updataList(PurchaseDeActivity.getSelectedCoupons(this.activity));
                }
            } else {
                CommonUtil.getToast(JsonUtils.getMessage(response.toString()), PurchaseDeActivity.getContext(this.activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", PurchaseDeActivity.getContext(this.activity));
        }
    }

    /**
     * Failures are ignored: no toast is shown and no dialog is dismissed.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
