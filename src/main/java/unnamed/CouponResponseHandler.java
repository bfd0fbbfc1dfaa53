/*
 * Handles the coupon list response. On success it rebuilds the voucher list from the "array"
 * entries and copies it into the coupon list. It then shows or hides the coupon section and fills
 * the coupon texts and adapter from the entry at selectedCouponIndex. An error code or any
 * exception shows a toast. An HTTP failure does nothing.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CouponResponseHandler extends JsonHttpResponseHandler {
    final PurchaseActivity activity;

    public CouponResponseHandler(PurchaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves both lists and all views as they were.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Both lists are cleared first, so a repeated response replaces entries rather than
        // appending to them.
        PurchaseActivity.getVoucherList(activity).clear();
        PurchaseActivity.getCouponList(activity).clear();
        try {
            // A positive code counts as success; otherwise the server's message is shown.
            if (JsonUtils.getCode(response.toString()) > 0) {
                JSONArray arrays = response.getJSONArray("array");
                int i = 0;
                while (i < arrays.length()) {
                    JSONObject object = arrays.getJSONObject(i);
                    // A missing key throws, and the catch below shows the busy toast with only the
                    // earlier vouchers added.
                    Voucher voucher = new Voucher(object.getString("coupon_key"), object.getString("coupon_code"), object.getString("valid_end_time"), object.getString("coupon_money"), object.getString("coupon_id"), object.getString("status"), object.getInt("use_limit"));
                    PurchaseActivity.getVoucherList(activity).add(voucher);
                    i++;
                }
                if (PurchaseActivity.getVoucherList(activity).size() == 0) {
                    PurchaseActivity.getCouponLayout(activity).setVisibility(View.GONE);
                } else {
                    // The coupon list starts as a full copy; AmountTextWatcher2 later narrows it
                    // by amount.
                    PurchaseActivity.getCouponList(activity).addAll(PurchaseActivity.getVoucherList(activity));
                    if (PurchaseActivity.getVoucherList(activity).size() == 1) {
                        PurchaseActivity.getVoucherButton(activity).setVisibility(View.GONE);
                        PurchaseActivity.getCouponArrowImage(activity).setVisibility(View.GONE);
                    } else {
                        PurchaseActivity.getVoucherButton(activity).setVisibility(View.VISIBLE);
                        PurchaseActivity.getCouponArrowImage(activity).setVisibility(View.VISIBLE);
                    }
                    PurchaseActivity.getCouponLayout(activity).setVisibility(View.VISIBLE);
                    // selectedCouponIndex must be below the new list size; otherwise get throws
                    // and the generic toast appears.
                    PurchaseActivity.getCouponAmountText(activity).setText(((Voucher) PurchaseActivity.getVoucherList(activity).get(activity.selectedCouponIndex)).getCoupon_money());
                    PurchaseActivity.getCouponHintText(activity).setText("" + ((Voucher) PurchaseActivity.getVoucherList(activity).get(activity.selectedCouponIndex)).getValid_end_time() + "前有效");
                    PurchaseActivity.getCouponCountText(activity).setText("单次投资额满" + ((Voucher) PurchaseActivity.getVoucherList(activity).get(activity.selectedCouponIndex)).getUseLimit() + "元才可使用");
                    PurchaseActivity.getCouponAdapter(activity).updataList(PurchaseActivity.getVoucherList(activity));
                }
            } else {
                CommonUtil.getToast(JsonUtils.getMessage(response.toString()), PurchaseActivity.getActivity(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", PurchaseActivity.getActivity(activity));
        }
    }
}
