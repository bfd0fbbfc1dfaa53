/*
 * Handles the JSON reply to a product detail request. On status_code 10000 it stores the reply's
 * "map" object as the static planData, which the buy listener later reads, builds a ProductInfo
 * from it and asks the activity to bind it. Any other status, a JSONException or a failed request
 * stops the refresh indicator and shows a toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductDetailDeActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailResponseHandler2 
	extends JsonHttpResponseHandler {

	final ProductDetailDeActivity activity;

	public ProductDetailResponseHandler2(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			LogUtils.i("dev","detail response:"+response.toString());
			// Only 10000 counts as success; the refresh indicator is stopped in the success,
			// error-status, JSONException and failure branches alike.
			if (response.getInt("status_code") == 10000) {
				ProductDetailDeActivity.getRefreshView(activity)
						.finishRefresh(false);
				JSONObject plan = response.getJSONObject("map");
				// planData and the loaded id are set before ProductInfo is built, so if a required
				// key is missing they already hold the new plan while the bound product stays as
				// it was.
				ProductDetailDeActivity.planData = plan;
				// The stored loaded id is the whole plan's JSON text, not its product_id field.
				ProductDetailDeActivity.setLoadedProductId(activity, plan.toString());
				// getString, getInt and getDouble throw JSONException on a missing key, while the
				// opt calls fall back to defaults. Amounts go through the value's text into
				// BigDecimal, so a reply of 0.1 stays exactly 0.1 rather than a nearby double.
				ProductDetailDeActivity.setProduct(activity, new ProductInfo(
							plan.getString("product_id"),
							plan.getString("product_name"),
							new BigDecimal(
									plan.get("amount_raised")
											.toString()),
							new BigDecimal(plan.get("selling_amount").toString()),
							plan.getDouble("annual_rate"),
							new BigDecimal(plan.get(
											"starting_amount").toString()),
							plan.getString("standard_tag"),
							plan.getInt("person_amount"),
							plan.getString("guarantee_summary"),
							plan.getString("project_summary"),
							plan.getString("borrower_summary"),
							plan.getString("button_title"),
							plan.getInt("term"),
							plan.getString("repayment_type"),
							new BigDecimal(plan.get("accumulative_amount").toString()),
							ProductDetailDeActivity.formatDateOf(activity, plan.getString("value_date")),
							ProductDetailDeActivity.formatDateOf(activity, plan.getString("fake_repayment_time")),
							plan.getInt("trade_status_id"),
							plan.optString("promote_image_url"),
							plan.optString("standard_tag_images"),
							plan.optString("activity_tag"),
							plan.optString("activity_detail"),
							plan.optString("activity_link"),
							plan.optInt("repayment_status_id"),
							plan.optString("repayment_desc"),
							ProductDetailDeActivity.formatDateOf(activity, plan.getString("latsDate")),
							plan.getString("BenefitsFor"), plan.getString("productFixedpay")));
				ProductDetailDeActivity.triggerBindProduct(activity);
			} else {
				ProductDetailDeActivity.getRefreshView(activity)
						.finishRefresh(false);
				ProductDetailDeActivity.getLogger(activity).e(
						"\u670d\u52a1\u5668\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5:"
								+ response.toString());
				CommonUtil.getToast("\u670d\u52a1\u5668\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
						ProductDetailDeActivity.getHostActivity(activity));
			}

		} catch (JSONException e) {
			ProductDetailDeActivity.getRefreshView(activity)
					.finishRefresh(false);
			e.printStackTrace();
			ProductDetailDeActivity.getLogger(activity).e(
					"\u670d\u52a1\u5668\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5:" + response.toString());
			CommonUtil.getToast("\u670d\u52a1\u5668\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
					ProductDetailDeActivity.getHostActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		ProductDetailDeActivity.getRefreshView(activity).finishRefresh(false);
		CommonUtil.getToast(ProductDetailDeActivity
				.getHostActivity(activity).getString(R.string.network_error),
				ProductDetailDeActivity.getHostActivity(activity));
	}
}
