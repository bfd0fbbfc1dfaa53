/*
 * Handles the JSON reply to a current-product page request. On success it dismisses the loading
 * dialog and stores the total page count. For status 10000 it turns each element of array into a
 * ProductInfo, collects them in extraList, appends them to productList and notifies the adapter.
 * Any other status, or a JSONException while parsing, shows the sort dialog with an error text,
 * and a failed request gives a network toast instead.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductSortCurrActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSortCurrResponseHandler extends JsonHttpResponseHandler {

	final ProductSortCurrActivity activity;

	public ProductSortCurrResponseHandler(ProductSortCurrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		ProductSortCurrActivity.getLogger(this.activity).v("onSuccess:" + response.toString());
		ProductSortCurrActivity.getLoadingDialog(this.activity).dismiss();
		try {
			int status = response.getInt("status_code");
			// The page count is stored before the status check, so even an error reply changes the
			// limit that the next-page task and the scroll listener compare pageNumber against.
			ProductSortCurrActivity.setArrListSize(response
					.getInt("page_all_number"));
			if (status == 10000) {
				// On a first load the old rows are dropped; later pages are appended after them.
				if (ProductSortCurrActivity.isFirstLoad()) {
					activity.productList.clear();
				}
				ProductSortCurrActivity.setJsonArray(this.activity,
						response.getJSONArray("array"));
				// Products are staged in extraList and reach productList only after every element
				// has parsed, so one bad element adds none of this page.
				activity.extraList.clear();
				for (int i = 0; i < ProductSortCurrActivity.getJsonArray(
						this.activity).length(); i++) {
					JSONObject json = ProductSortCurrActivity.getJsonArray(
							this.activity).getJSONObject(i);
					// A missing required field throws JSONException, while the three opt fields
					// fall back to 0. starting_amount is built from the value's string form rather
					// than from a double.
					ProductInfo product = new ProductInfo(
							json.getString("product_id"),
							json.getInt("product_series_id"),
							json.getString("series"),
							json.getString("product_name"),
							json.getDouble("annual_rate"),
							json.getInt("period"),
							json.getString("repayment_type"),
							new BigDecimal(json.get("starting_amount")
									.toString()),
							json.getString("operation_tag"),
							json.optInt("trade_status_id"),
							json.optInt("product_type_id"),
							json.optInt("person_amount"));
					activity.extraList.add(product);
				}
				activity.productList.addAll(activity.extraList);
				ProductSortCurrActivity.getAdapter(this.activity)
						.notifyDataSetChanged();
			} else {
				ProductSortCurrActivity.getLogger(this.activity).e(
						"服务器出现错误，请稍后重试:" + response.toString());
				ProductSortCurrActivity.getDialogText(this.activity).setText(
						"未知错误，请稍后重试。");
				ProductSortCurrActivity.getSortDialog(this.activity).show();
			}
		} catch (JSONException e) {
			// A first load may already have cleared productList before the error, so the adapter
			// is notified to show that state.
			ProductSortCurrActivity.getAdapter(this.activity).notifyDataSetChanged();
			ProductSortCurrActivity.getLogger(this.activity).e(
					"服务器出现错误，请稍后重试:" + response.toString());
			e.printStackTrace();
			ProductSortCurrActivity.getDialogText(this.activity).setText(
					"服务器错误，请稍后重试。");
			ProductSortCurrActivity.getSortDialog(this.activity).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		ProductSortCurrActivity.getLoadingDialog(this.activity).dismiss();
		CommonUtil.getToast(ProductSortCurrActivity.getSelf(this.activity)
				.getString(R.string.hint_network_not_connected),
				ProductSortCurrActivity.getSelf(this.activity));
	}
}
